/*
 * Holds the crop menu's single int constant, which Java inlines into readers at compile time.
 */
package app.res;

public final class MenuRes {

    public static final int crop_image_menu = 2131623936;
}
