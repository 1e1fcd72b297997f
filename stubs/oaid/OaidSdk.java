/*
 * Stand-in for the OAID (device advertising id) SDK, a device service this host does not have:
 * the device yields no id, so every request answers with an error.
 */
package oaid;

import android.content.Context;

public final class OaidSdk {
    private static boolean initialized;

    private OaidSdk() {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void requestOaid(Context context, OaidListener listener) {
        listener.onOaidError(new IllegalStateException(
                initialized ? "OAID is not supported on this device" : "OaidSdk.init was not called"));
    }
}
