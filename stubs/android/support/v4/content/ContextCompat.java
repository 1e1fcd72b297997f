/*
 * Stand-in for the pre-AndroidX support-library type that SmartRefreshLayout 2.0.5 uses (its AAR
 * is not jetified, and Maven has no Jetifier). It hands on to androidx.core.
 */
package android.support.v4.content;

import android.content.Context;

/**
 * Only getColor exists here, unlike the support class.
 */
public final class ContextCompat {
    private ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
