// Plain stand-in for the StartApp ad SDK's native ad request settings.
package com.startapp.android.publish.ads.nativead;

public class NativeAdPreferences {

    public enum NativeAdBitmapSize {
        SIZE340X340(340);

        final int pixels;

        NativeAdBitmapSize(int pixels) {
            this.pixels = pixels;
        }
    }

    int adsNumber = 1;
    NativeAdBitmapSize imageSize = NativeAdBitmapSize.SIZE340X340;

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setImageSize(NativeAdBitmapSize imageSize) {
        this.imageSize = imageSize;
        return this;
    }
}
