/*
 * Stand-in for the pre-AndroidX support-library class that arouter-api 1.5.2 calls to start an
 * activity (Gradle's Jetifier would rewrite that call to androidx; Maven has none). It hands on
 * to androidx.core.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Only two calls exist here; the support library's ActivityCompat has many more.
 */
public final class ActivityCompat {
    private ActivityCompat() {
    }

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
