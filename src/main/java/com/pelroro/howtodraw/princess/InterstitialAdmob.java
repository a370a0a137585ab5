/*
 * Drives one static interstitial ad for the app. startCicle binds it to an activity and starts
 * loading. While the ad-free period runs, loadAd polls every 5 seconds; otherwise it schedules a
 * request. show only displays a loaded ad outside the period and otherwise calls noAd at once.
 * Closing an ad starts the next load before the caller is told.
 */
package com.pelroro.howtodraw.princess;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class InterstitialAdmob {

    private static InterstitialAd mInterstitial;
    private static OnEventListener callback;
    static Activity act;
    static Random gen = new Random();

    public interface OnEventListener {
        void noAd();
        void onAdClosed();
    }

    public static void startCicle(Activity activity) {
        act = activity;
        mInterstitial = new InterstitialAd(activity);
        mInterstitial.setAdUnitId(act.getResources().getString(R.string.admob_interstitial));
        mInterstitial.setAdListener(listener);
        loadAd();
    }

    static void loadAd(){
        // This one-shot timer cancels itself and re-enters loadAd, so the check repeats until the
        // period ends.
        if(AdFree.isTrue(act)) {final Timer timer = new Timer(); timer.schedule(new TimerTask() {
            @Override
            public void run() { timer.cancel(); loadAd(); }
        }, 5000);
    } else {
        // May be reached from the timer thread, so post to the main looper
        Handler handler = new Handler(Looper.getMainLooper());
        // The delay is 30000 plus 0 to 90000 ms, so the request goes out 30 to 120 seconds later,
        // and only if no ad is loaded by then.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (!mInterstitial.isLoaded()) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitial.loadAd(adRequest);
                }
            }
        }, 30000 + gen.nextInt(90000 + 1));}
    }

    public static void show(OnEventListener listener){
        if(mInterstitial.isLoaded() && !AdFree.isTrue(act)) {
            // Stored only when an ad is actually shown, so onAdClosed reports to the caller of the
            // last show.
            callback = listener;
            mInterstitial.show();
        } else listener.noAd();
    }

    static AdListener listener = new AdListener(){
        @Override
        public void onAdClosed() {
            loadAd();
            if(callback!=null) callback.onAdClosed();
        }
    };
}
