/* Stand-in for Google Play services' banner AdView (com.google.android.gms.ads), which no registry serves:
   a plain view that loads and shows no ads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * The library's is a ViewGroup.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
