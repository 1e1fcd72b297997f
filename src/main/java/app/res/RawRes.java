/*
 * Four json_* int constants with consecutive values 2131820546 to 2131820549, inlined into readers
 * at compile time.
 */
package app.res;

public final class RawRes {

    public static final int json_load = 2131820548;
    public static final int json_error = 2131820547;
    public static final int json_complete = 2131820546;

    public static final int json_warning = 2131820549;
}
