/*
 * Holds int constants named after layouts for dialogs, toasts, lists, previews, cropping and empty
 * or offline states, read by name from one final class. Each value is a compile-time constant
 * inlined into its readers. The values run from 2131558428 to 2131558719, above IdRes and below
 * MenuRes. toolbar and no_data also exist in IdRes with other numbers, so the class prefix picks
 * the value.
 */
package app.res;

public final class LayoutRes {

    public static final int im_unread_count = 2131558538;

    public static final int item_type_unkonow = 2131558581;

    public static final int toolbar = 2131558710;

    public static final int dialog_advertise_add_teacher_wx = 2131558501;

    public static final int common_share_dialog = 2131558475;

    public static final int adapter_common_share_channel = 2131558465;

    public static final int header_smart_refresh = 2131558535;

    public static final int dialog_version_update = 2131558523;

    public static final int dialog_downloading_apk = 2131558508;

    public static final int dialog_core_base = 2131558507;

    /**
     * no_data is 2131558658, with no_network 2131558659 and no_network_wrap 2131558660 directly
     * above it, which are declared further down.
     */
    public static final int no_data = 2131558658;

    /**
     * The two pager navigator layouts differ only in the _no_scroll suffix and sit one apart, at
     * 2131558676 and 2131558677.
     */
    public static final int pager_navigator_layout = 2131558676;

    public static final int pager_navigator_layout_no_scroll = 2131558677;

    public static final int signin_unlock_dialog = 2131558685;

    public static final int crop_image_activity = 2131558478;

    public static final int crop_image_view = 2131558479;


    public static final int no_network = 2131558659;

    public static final int dialog_action_sheet = 2131558500;

    public static final int item_ad_banner_two = 2131558543;

    public static final int item_ad_banner_one = 2131558542;

    public static final int custom_actionbar_home_common = 2131558480;

    public static final int market_guide_dialog = 2131558595;

    public static final int act_photo_preview_origin = 2131558428;

    /**
     * toast_icon 2131558707, toast_station_layout 2131558708 and toast_text 2131558709 are
     * consecutive, with toolbar at 2131558710.
     */
    public static final int toast_station_layout = 2131558708;

    public static final int item_user_vips = 2131558582;

    public static final int dialog_painting_gift_course = 2131558517;

    public static final int common_loading = 2131558474;

    public static final int activity_only_fortest = 2131558452;

    public static final int no_network_wrap = 2131558660;

    public static final int dialog_zenvetia_web_share = 2131558522;

    public static final int dialog_loading = 2131558511;

    public static final int dialog_base_opt = 2131558504;

    public static final int user_vips = 2131558719;

    public static final int item_photo_preview = 2131558572;

    public static final int avatar_overlay_item = 2131558469;

    public static final int dialog_common_share_channel_choice = 2131558506;

    public static final int item_full_image = 2131558555;

    public static final int toast_text = 2131558709;

    public static final int toast_icon = 2131558707;

    public static final int dialog_post_more_share_item = 2131558521;

    public static final int ad_view_layout = 2131558464;
}
