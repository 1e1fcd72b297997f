/*
 * Holds int constants named after colors, kept in one final class so callers can refer to them by
 * name instead of by number. Each field is a static final int with a literal initializer, so Java
 * treats it as a constant expression. Its value is copied into every class that reads it at
 * compile time, and those classes must be recompiled after a value here changes. The values run
 * from 2131099685 to 2131100598, which is below every value in the other resource classes, so a
 * bare number shows which class it came from.
 */
package app.res;

/**
 * Final with no declared constructor, so it cannot be subclassed but still has Java's implicit
 * public constructor; no instance is needed because every member is static.
 */
public final class ColorRes {

    public static final int color_value_17181a = 2131099724;

    public static final int black = 2131099685;

    public static final int color_value_1a1a1c = 2131099727;

    public static final int color_value_141414 = 2131099722;

    /**
     * #aeb2ba
     */
    public static final int color_value_aeb2ba = 2131099808;

    /**
     * #999999
     */
    public static final int color_value_999999 = 2131099795;

    /**
     * #fce0bb
     */
    public static final int color_value_fce0bb = 2131099881;

    /**
     * #f44044
     */
    public static final int color_value_f44044 = 2131099857;

    /**
     * #f3f3f3
     */
    public static final int color_value_f3f3f3 = 2131099856;

    /**
     * #7b5d3a
     */
    public static final int color_value_7b5d3a = 2131099780;

    /**
     * #fa4a0a
     */
    public static final int color_value_fa4a0a = 2131099875;

    /**
     * #ff4c38
     */
    public static final int color_value_ff4c38 = 2131099902;

    /**
     * #db3438
     */
    public static final int color_value_db3438 = 2131099827;

    /**
     * #28272c
     */
    public static final int color_value_28272c = 2131099736;

    /**
     * #c3c3ca
     */
    public static final int color_value_c3c3ca = 2131099816;

    /**
     * 白色
     */
    public static final int white = 2131100598;

    /**
     * 透明色
     */
    public static final int transparent = 2131100570;

    /**
     * The hex digits exist only in the name, and this name has eight of them where most siblings
     * have six; 2131099765 is not that hex, so the value cannot stand in for the color itself.
     */
    public static final int color_value_60fffefe = 2131099765;

    public static final int new_toast_bgcolor = 2131100507;

    /**
     * toast_icon_textcolor, toast_text_textcolor and toast_textcolor hold 2131100564, 2131100565
     * and 2131100566, so mixing up these near-identical names still compiles and yields a
     * neighbouring entry.
     */
    public static final int toast_text_textcolor = 2131100565;

    public static final int toast_icon_textcolor = 2131100564;

    public static final int toast_textcolor = 2131100566;

    public static final int header_smart_refresh_textcolor = 2131100020;

    public static final int header_smart_refresh_bcgcolor = 2131100019;

    /**
     * #40000000
     */
    public static final int color_value_40000000 = 2131099751;

    /**
     * #30000000
     */
    public static final int color_value_30000000 = 2131099739;

    /**
     * #50000000
     */
    public static final int color_value_50000000 = 2131099756;

    public static final int photo_preview_del_text = 2131100511;


}
