/* Stand-in for Google Play services' AdSize (com.google.android.gms.ads), which no registry serves: the banner size. */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
