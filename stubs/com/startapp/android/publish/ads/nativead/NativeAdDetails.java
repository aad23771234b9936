// Stand-in for the StartApp ad network SDK's NativeAdDetails (com.startapp:inapp-sdk), not available here:
// one native ad, made by a test and given to StartAppNativeAd.addAd().
package com.startapp.android.publish.ads.nativead;

import android.graphics.Bitmap;

public class NativeAdDetails {
    public final String title;
    public final String description;
    public final Bitmap imageBitmap;
    public final Bitmap secondaryImageBitmap;
    public final float rating;
    public final String installs;

    public NativeAdDetails(String title, String description, Bitmap imageBitmap, Bitmap secondaryImageBitmap,
                           float rating, String installs) {
        this.title = title;
        this.description = description;
        this.imageBitmap = imageBitmap;
        this.secondaryImageBitmap = secondaryImageBitmap;
        this.rating = rating;
        this.installs = installs;
    }
}
