// Stand-in for the StartApp SDK's NativeAdPreferences: what a native ad request asks for.
package com.startapp.android.publish.nativead;

public class NativeAdPreferences {
    int adsNumber = 1;
    boolean autoBitmapDownload;
    NativeAdBitmapSize imageSize = NativeAdBitmapSize.SIZE150X150;

    public enum NativeAdBitmapSize {
        SIZE150X150(150, 150);

        final int width, height;

        NativeAdBitmapSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public NativeAdPreferences setAdsNumber(int number) {
        adsNumber = number;
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean download) {
        autoBitmapDownload = download;
        return this;
    }

    public NativeAdPreferences setImageSize(NativeAdBitmapSize size) {
        imageSize = size;
        return this;
    }
}
