/*
 * Wraps the rewarded-video ad of the Google Mobile Ads library for one activity. loadAd queues a
 * request on the handler, and show and isLoaded pass straight to the ad. The activity's lifecycle
 * calls go to resume, pause and destroy. Loaded, closed, rewarded and failed-to-load callbacks are
 * relayed to the listener from setOnEventListener; opened, started and left-application are
 * dropped.
 */
package com.pelroro.howtodraw.princess;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardAdmob {

    private RewardedVideoAd rewardAd;
    /**
     * May be null; every relay checks it, so events that arrive before setOnEventListener are
     * lost.
     */
    private OnEventListener mOnEventListener;
    Activity act;
    // Built with the activity on the main thread; onDestroy drops its pending loads.
    private Handler handler = new Handler();

    public interface OnEventListener {
        void onRewarded();
        void onRewardedVideoAdClosed();
        void onRewardedVideoAdLoaded();
        void onRewardedVideoAdFailedToLoad();
    }

    public RewardAdmob(Activity act) {
        this.act = act;
        rewardAd = MobileAds.getRewardedVideoAdInstance(act);
        rewardAd.setRewardedVideoAdListener(rewardListener);
    }

    public void loadAd(final String id) {
        // Each call queues its own load 30 seconds later, even if one is already pending.
        handler.postDelayed(new Runnable() {
            public void run() {
                rewardAd.loadAd(id, new AdRequest.Builder().build());
            }
        }, 30000);
    }

    public void show() {
        rewardAd.show();
    }

    public boolean isLoaded() {
        return rewardAd.isLoaded();
    }

    public void setOnEventListener(OnEventListener listener) {
        mOnEventListener = listener;
    }

    public void onResume() {
        rewardAd.resume();
    }

    public void onPause() {
        rewardAd.pause();
    }

    public void onDestroy() {
        // Pending delayed loads are removed first, so none reaches the ad after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        rewardAd.destroy();
    }

    private RewardedVideoAdListener rewardListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            if (mOnEventListener != null) {
                mOnEventListener.onRewardedVideoAdLoaded();
            }
        }

        @Override
        public void onRewardedVideoAdOpened() { }

        @Override
        public void onRewardedVideoStarted() { }

        @Override
        public void onRewardedVideoAdClosed() {
            if (mOnEventListener != null) {
                mOnEventListener.onRewardedVideoAdClosed();
            }
        }

        @Override
        public void onRewarded(RewardItem reward) {
            if (mOnEventListener != null) {
                mOnEventListener.onRewarded();
            }
        }

        @Override
        public void onRewardedVideoAdLeftApplication() { }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            if (mOnEventListener != null) {
                mOnEventListener.onRewardedVideoAdFailedToLoad();
            }
        }
    };
}
