/* Stand-in for the Android Support Library's @NonNull annotation (android.support.annotation), which no registry serves. */
package android.support.annotation;

public @interface NonNull {
}
