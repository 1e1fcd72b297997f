/*
 * Stand-in for a pre-AndroidX support-library type that SmartRefreshLayout 2.0.5 (built against
 * the support library; Gradle's Jetifier would rewrite it to androidx, Maven has none) refers to.
 * It is the androidx type under the old name.
 */
package android.support.v4.content;

import android.content.Context;

public final class ContextCompat {
    private ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
