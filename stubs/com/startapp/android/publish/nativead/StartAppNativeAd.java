// Stand-in for the StartApp SDK's StartAppNativeAd: no network; it makes the asked number of ads,
// each with a solid image of the asked size when a bitmap download is asked, and reports them on
// the main looper.
package com.startapp.android.publish.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> ads = new ArrayList<NativeAdDetails>();

    public StartAppNativeAd(Context context) { }

    public void loadAd(final NativeAdPreferences preferences, final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                ads.clear();
                for (int i = 1; i <= preferences.adsNumber; i++) {
                    Bitmap image = null;
                    if (preferences.autoBitmapDownload) {
                        image = Bitmap.createBitmap(preferences.imageSize.width,
                                preferences.imageSize.height, Bitmap.Config.ARGB_8888);
                        image.eraseColor(Color.rgb(255, 152, 0));
                    }
                    ads.add(new NativeAdDetails("Sponsored " + i, image));
                }
                listener.onReceiveAd(StartAppNativeAd.this);
            }
        });
    }

    public ArrayList<NativeAdDetails> getNativeAds() { return ads; }
}
