/* Stand-in for the Android Support Library's Fragment (android.support.v4.app), which no registry serves:
   the framework's android.app.Fragment does the work. */
package android.support.v4.app;

/**
 * Unlike the library, subclasses android.app.Fragment.
 */
public class Fragment extends android.app.Fragment {
}
