// Stand-in for the StartApp SDK's NativeAdDetails: one made-up ad; impressions and clicks are
// only logged.
package com.startapp.android.publish.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

public class NativeAdDetails {
    private final String title;
    private final Bitmap image;

    NativeAdDetails(String title, Bitmap image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() { return title; }

    public Bitmap getImageBitmap() { return image; }

    public void sendImpression(Context context) { Log.i("StartAppStandIn", "impression: " + title); }

    public void sendClick(Context context) { Log.i("StartAppStandIn", "click: " + title); }
}
