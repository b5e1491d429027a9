/* Stand-in for the Android Support Library's AppCompatActivity (android.support.v7.app), which no registry serves:
   a framework Activity whose support action bar and fragment manager wrap the framework ones. */
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public class AppCompatActivity extends Activity {

    /**
     * A new wrapper on each call; the library reuses one.
     */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new ActionBar(actionBar);
    }

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
