/*
 * Lists int constants under view-id names for dialogs, toolbars, previews, tabs, toasts, sign-in
 * screens and cropping, all read by name. Each is a static final int with a literal initializer,
 * so it is a compile-time constant that can label a switch case and is inlined into readers.
 * Values run from 2131361796 to 2131363020, above DrawableRes2 and below LayoutRes. Names such as
 * toolbar, no_data and crop_image_menu_flip recur in other classes with different numbers, so the
 * class must match the lookup being made.
 */
package app.res;

/**
 * 资源id
 */
public final class IdRes {

    /**
     * The no_data_* family here is no_data 2131362482, no_data_action 2131362483, no_data_img
     * 2131362484 and no_data_text 2131362486, spread over this class rather than grouped.
     */
    public static final int no_data_img = 2131362484;

    public static final int fitCenter = 2131362139;

    public static final int centerInside = 2131361980;

    public static final int rectangle = 2131362569;

    public static final int user_http = 2131362980;

    public static final int oval = 2131362518;

    public static final int share_cancel = 2131362641;

    /**
     * no_disturb_ic (2131362487) and no_disturb_red (2131362488) differ from
     * DrawableRes2.im_no_disturbing and im_red_disturb; only these IdRes values belong with other
     * IdRes ids.
     */
    public static final int no_disturb_ic = 2131362487;

    public static final int no_disturb_red = 2131362488;

    /**
     * center, centerCrop and centerInside hold 2131361978, 2131361979 and 2131361980, and
     * fitCenter holds 2131362139, so near-synonyms sit one apart and a wrong pick still compiles.
     */
    public static final int centerCrop = 2131361979;

    public static final int dialog_loading_tv_loading = 2131362077;

    /**
     * preview_title_back, _del, _save and _text hold 2131362539 to 2131362542 in name order,
     * though they are declared in separate places here.
     */
    public static final int preview_title_back = 2131362539;

    public static final int iv_top = 2131362294;

    public static final int iv_qr = 2131362282;

    public static final int iv_close = 2131362241;

    public static final int layout_course = 2131362312;

    public static final int layout_qr = 2131362317;

    public static final int btn_copy = 2131361963;

    public static final int btn_save = 2131361965;

    public static final int right_submit_img = 2131362583;

    public static final int right_submit_text = 2131362584;

    /**
     * The base_* ids run base_close_btn 2131361922, base_content 2131361923, base_left_btn
     * 2131361924, base_mid_line 2131361925, base_right_btn 2131361926, base_sec_title 2131361927
     * and base_title 2131361928.
     */
    public static final int base_left_btn = 2131361924;

    public static final int base_right_btn = 2131361926;

    public static final int btn_close = 2131361962;

    public static final int iv_cover_course = 2131362246;

    public static final int tv_timeline = 2131362941;

    public static final int tv_wx = 2131362965;

    public static final int btn_no_network_refresh = 2131361964;

    public static final int btn_update = 2131361966;

    /**
     * headerRightCountTv, headerRightImage and headerRightText hold 2131362182, 2131362183 and
     * 2131362184.
     */
    public static final int headerRightText = 2131362184;

    public static final int view_pager = 2131362995;

    public static final int btn_barrier = 2131361960;

    public static final int iv_no_network_picture = 2131362269;

    public static final int share_menu = 2131362642;

    public static final int headerRightImage = 2131362183;

    /**
     * indicator_container 2131362211, indicator_one 2131362212 and indicator_two 2131362213 are
     * consecutive.
     */
    public static final int indicator_one = 2131362212;

    public static final int no_data_text = 2131362486;

    public static final int indicator_two = 2131362213;

    public static final int preview_title_save = 2131362541;

    public static final int item_text = 2131362225;

    public static final int tv_course_name = 2131362846;

    public static final int ad_clyt = 2131361882;

    public static final int ad_two_pic_first = 2131361885;

    public static final int ad_two_pic_second = 2131361886;

    public static final int tv_no_network_tips = 2131362889;

    public static final int base_title = 2131361928;

    public static final int close_btn = 2131362006;

    public static final int tv_share = 2131362922;

    public static final int toast_title = 2131362771;

    /**
     * This id, 2131362775, shares its name with LayoutRes.toolbar (2131558710); the two values are
     * not interchangeable.
     */
    public static final int toolbar = 2131362775;

    public static final int base_close_btn = 2131361922;

    public static final int center = 2131361978;

    public static final int loading_anim = 2131362342;

    public static final int loading_text = 2131362343;

    /**
     * on is 2131362498 and off is 2131362497, one apart, so reversing them compiles silently.
     */
    public static final int on = 2131362498;

    public static final int off = 2131362497;

    public static final int headerRightCountTv = 2131362182;

    public static final int tv_unread = 2131362959;

    public static final int tv_last_msg = 2131362876;

    public static final int banner = 2131361917;

    public static final int base_mid_line = 2131361925;

    public static final int tv_update_content = 2131362960;

    public static final int tv_cancel = 2131362823;

    public static final int root_view = 2131362587;

    public static final int title_container = 2131362766;

    public static final int lav_toast = 2131362306;

    public static final int content = 2131362015;

    public static final int cur_userid = 2131362040;

    public static final int userid_update = 2131362986;

    public static final int upload_use_online = 2131362975;

    public static final int scroll_view = 2131362623;

    public static final int indicator_container = 2131362211;

    public static final int progress = 2131362547;

    public static final int onTouch = 2131362502;

    public static final int tv_tips = 2131362942;

    /**
     * Same name as LayoutRes.no_data (2131558658) but a different value; this one is 2131362482.
     */
    public static final int no_data = 2131362482;

    public static final int input_userid = 2131362218;

    public static final int no_data_action = 2131362483;

    public static final int webview_open_url = 2131363020;

    public static final int top_submit_text = 2131362788;

    public static final int base_content = 2131361923;

    public static final int ll_toast_icon_bg = 2131362339;

    public static final int ll_buttons = 2131362335;


    /**
     * actionbarAppOnline, actionbarButtonBack and actionbarTitle hold 2131361875 to 2131361877 in
     * name order.
     */
    public static final int actionbarAppOnline = 2131361875;

    public static final int actionbarTitle = 2131361877;

    public static final int tv_text = 2131362937;

    public static final int tv_title = 2131362945;

    public static final int ad_one_pic = 2131361884;

    public static final int line = 2131362327;

    public static final int input_url = 2131362217;

    public static final int photo_view = 2131362534;

    public static final int actionbarButtonBack = 2131361876;

    public static final int cropImageView = 2131362033;

    /**
     * CropOverlayView (2131361796) and CropProgressBar (2131361797) are the lowest values in this
     * class, well apart from cropImageView at 2131362033.
     */
    public static final int CropOverlayView = 2131361796;

    public static final int CropProgressBar = 2131361797;

    /**
     * The six crop_image_menu_* ids run 2131362034 to 2131362039. DrawableRes2 has three fields
     * with matching names and other values, and the whole menu is MenuRes.crop_image_menu.
     */
    public static final int crop_image_menu_crop = 2131362034;
    public static final int crop_image_menu_flip = 2131362035;
    public static final int crop_image_menu_flip_horizontally = 2131362036;
    public static final int crop_image_menu_flip_vertically = 2131362037;
    public static final int crop_image_menu_rotate_left = 2131362038;
    public static final int crop_image_menu_rotate_right = 2131362039;

    public static final int ll_update = 2131362340;

    public static final int tv_comment = 2131362826;

    public static final int signin_submit_top = 2131362662;

    public static final int layout_round = 2131362321;

    public static final int ImageView_image = 2131361801;

    public static final int recycler = 2131362571;

    public static final int base_sec_title = 2131361927;

    /**
     * The sign-in ids run from signin_bg 2131362654 through signin_title 2131362663 in name order,
     * with signup_title_ic at 2131362664, even though they are declared out of that order.
     */
    public static final int signin_bg = 2131362654;

    public static final int signup_title_ic = 2131362664;

    public static final int signin_ic = 2131362657;

    public static final int signin_num_left = 2131362659;

    public static final int signin_num = 2131362658;

    public static final int signin_num_right = 2131362660;

    public static final int signin_submit = 2131362661;

    public static final int signin_title = 2131362663;

    public static final int iv_share_cover = 2131362290;

    public static final int signin_bottom = 2131362655;

    public static final int signin_cancel = 2131362656;

    public static final int preview_title_del = 2131362540;

    public static final int preview_title_text = 2131362542;

    public static final int item_img = 2131362224;

    public static final int item_avatar = 2131362223;

    public static final int top_submit_img = 2131362787;

    public static final int full_image = 2131362160;

    /**
     * toast_avatar, toast_desc and toast_title hold 2131362769, 2131362770 and 2131362771.
     */
    public static final int toast_desc = 2131362770;
    public static final int tv_wxid = 2131362966;
    public static final int toast_avatar = 2131362769;

}
