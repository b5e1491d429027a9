/* Stand-in for Google Play services' AdListener (com.google.android.gms.ads), which no registry serves:
   ad events, which the stand-in ads never fire. */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
