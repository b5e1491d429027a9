/* Stand-in for the Android Support Library's ContextCompat (android.support.v4.content), which no registry serves:
   hands on to the framework Context. */
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    /**
     * Needs API 21, unlike the library.
     */
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
