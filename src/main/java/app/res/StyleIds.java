/*
 * Holds the int ids of style resources as public static final constants that other code reads by
 * name. As compile-time constants, they are copied into the reading classes when those classes
 * compile.
 */
package app.res;

/**
 * Style resource ids.
 */
public final class StyleIds {
    public static final int commonDialogTheme = 2131952732;
    public static final int dialogAnim = 2131952738;
    public static final int dafault_dialog = 2131952737;
    public static final int loadingDialogTheme = 2131952740;
    public static final int shareDialogTheme = 2131952746;
    public static final int mystyle = 2131952742;
    public static final int common_notlogin_style_image = 2131952733;
    public static final int common_notlogin_style_message = 2131952734;


    public static final int CustomSizeGravityDialogStyle = 2131951899;

    public static final int AppBottomSheet = 2131951627;

    public static final int BottomSheetFragmentTheme = 2131951893;
    public static final int AppBottomSheetStyle = 2131951628;

    /**
     * TabLayoutBoldTextSize (2131952030) is one below TabLayoutNormalTextSize, though it is
     * declared after it.
     */
    public static final int TabLayoutNormalTextSize = 2131952031;
    public static final int TabLayoutBoldTextSize = 2131952030;

    public static final int PaintingGiftCourseDialogStyle = 2131951946;
}
