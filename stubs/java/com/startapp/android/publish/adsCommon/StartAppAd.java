// Plain stand-in for the StartApp ad SDK's interstitial: no ad service, so asking for an ad only
// logs that it was asked for, and the lifecycle calls do nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    /**
     * Always false here, while the real SDK returns true once it shows one.
     */
    public static boolean showAd(Context context) {
        Log.i("StartAppAd", "interstitial asked for; the stand-in has none to show");
        return false;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onBackPressed(Context context) {
    }
}
