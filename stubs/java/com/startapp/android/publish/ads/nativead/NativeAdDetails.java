// Plain stand-in for one StartApp native ad: a placeholder image and title, no ad service behind it.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;

public class NativeAdDetails {

    private final Bitmap image;
    private final String title;

    NativeAdDetails(Bitmap image, String title) {
        this.image = image;
        this.title = title;
    }

    public void sendImpression(Context context) {
    }

    public Bitmap getImageBitmap() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
