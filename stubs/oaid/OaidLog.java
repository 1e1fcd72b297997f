/* Stand-in for the OAID (device advertising id) SDK's log switch. */
package oaid;

public final class OaidLog {
    private static boolean enabled;

    private OaidLog() {
    }

    public static void enable() {
        enabled = true;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
