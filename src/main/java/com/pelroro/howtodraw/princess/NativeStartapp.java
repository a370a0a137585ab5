/*
 * Wraps a StartApp native ad for the list's ad row. The constructor initialises the SDK and
 * creates the loader. createNew stores the caller's listener and asks for one ad with its image
 * downloaded at 150x150. On arrival, each ad with an image is reported to the listener, and each
 * one without an image triggers another request. A failed request is retried at once, and
 * getNative returns the last ad looked at.
 */
package com.pelroro.howtodraw.princess;

import android.graphics.Bitmap;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.NativeAdPreferences;
import com.startapp.android.publish.nativead.StartAppNativeAd;

import java.util.ArrayList;

public class NativeStartapp {

    StartAppAd startApp;
    /**
     * Static, so the listener from the latest createNew serves every instance.
     */
    private static OnEventListener callback;

    public NativeStartapp(MainActivity m) {
        StartAppSDK.init(m, m.getResources().getString(R.string.startapp), false);
        startAppNativeAd = new StartAppNativeAd(m);
    }

    public void createNew(OnEventListener clback) {
        callback = clback;
        loadNativeStartapp();
    }

    private void loadNativeStartapp() {
        startAppNativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true).setImageSize(NativeAdPreferences.NativeAdBitmapSize.SIZE150X150), nativeAdListener);
    }

    public interface OnEventListener {
        void onAdReceived(Bitmap bmp, String title);

        void onAdFailed();
    }

    private StartAppNativeAd startAppNativeAd;
    private NativeAdDetails nativeAd = null;

    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> nativeAdsList;
            nativeAdsList = startAppNativeAd.getNativeAds();
            if (nativeAdsList.size() > 0) {
                nativeAd = nativeAdsList.get(0);
            }
            // nativeAd ends as the last entry, and every entry lacking an image starts a new load.
            for (int i = 0; i < nativeAdsList.size(); i++) {
                nativeAd = nativeAdsList.get(i);
                if (nativeAd != null && nativeAd.getImageBitmap() != null) {
                    callback.onAdReceived(nativeAd.getImageBitmap(), nativeAd.getTitle());
                } else loadNativeStartapp();
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            loadNativeStartapp();
        }
    };
    /**
     * Null until the first ad is received.
     */
    public NativeAdDetails getNative() {
        return nativeAd;
    }
}
