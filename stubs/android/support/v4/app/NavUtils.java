/* Stand-in for the Android Support Library's NavUtils (android.support.v4.app), which no registry serves:
   goes up to the parent activity named in the manifest (android:parentActivityName). */
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public class NavUtils {

    public static void navigateUpFromSameTask(Activity activity) {
        // Unlike the library, ignores android.support.PARENT_ACTIVITY meta-data.
        Intent upIntent = activity.getParentActivityIntent();
        if (upIntent == null) {
            throw new IllegalArgumentException("Activity " + activity.getClass().getSimpleName()
                    + " has no android:parentActivityName in the manifest");
        }
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(upIntent);
        activity.finish();
    }
}
