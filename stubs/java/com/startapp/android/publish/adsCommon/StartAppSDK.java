// Plain stand-in for the StartApp ad SDK's entry point: there is no ad service to sign in to, so
// init keeps nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
