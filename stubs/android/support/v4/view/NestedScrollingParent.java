/*
 * Stand-in for the pre-AndroidX support-library type that SmartRefreshLayout 2.0.5 uses (its AAR
 * is not jetified, and Maven has no Jetifier). It hands on to androidx.core.
 */
package android.support.v4.view;

/**
 * Unlike the support-library interface, this one extends the androidx interface.
 */
public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
