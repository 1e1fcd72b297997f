/*
 * Holds two icon constants, ic_launcher and ic_zenvetia_logo, both compile-time ints inlined into
 * readers.
 */
package app.res;

/**
 * 基础module图标
 */
public final class MipmapRes {

    public static final int ic_zenvetia_logo = 2131689478;

    public static final int ic_launcher = 2131689475;
}
