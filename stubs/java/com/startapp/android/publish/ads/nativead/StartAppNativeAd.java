// Plain stand-in for the StartApp ad SDK's native ad loader: there is no ad service, so loadAd
// hands its listener, on the main thread, as many placeholder ads as the preferences ask for.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {

    private final ArrayList<NativeAdDetails> ads = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public boolean loadAd(final NativeAdPreferences preferences, final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ads.clear();
                int pixels = preferences.imageSize.pixels;
                for (int i = 1; i <= preferences.adsNumber; i++) {
                    Bitmap image = Bitmap.createBitmap(pixels, pixels, Bitmap.Config.ARGB_8888);
                    image.eraseColor(0xFFFFF59D);
                    ads.add(new NativeAdDetails(image, "Ad " + i));
                }
                listener.onReceiveAd(StartAppNativeAd.this);
            }
        });
        return true;
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return ads;
    }
}
