/* Stand-in for the Android Support Library's FragmentManager (android.support.v4.app), which no registry serves:
   wraps the activity's framework android.app.FragmentManager. */
package android.support.v4.app;

/**
 * No methods, unlike the library's.
 */
public class FragmentManager {
    final android.app.FragmentManager mManager;

    public FragmentManager(android.app.FragmentManager manager) {
        mManager = manager;
    }
}
