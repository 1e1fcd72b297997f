/*
 * Gathers int constants under drawable-style names for dialogs, tabs, toasts, sharing, cropping,
 * avatars and placeholders, all read by name from one final class. Every field is a static final
 * int with a literal initializer, so it is a constant expression. That means it can label a switch
 * case, and its value is inlined into callers, which must be recompiled after any value here
 * changes. Values run from 2131230805 to 2131231347, above ColorRes and below IdRes. Some names
 * also appear in IdRes with different numbers, so the class prefix decides which value is used.
 */
package app.res;

/**
 * Final and never instantiated in practice, since every member is static; nothing guards against
 * passing one of these ints where an IdRes or LayoutRes int is expected.
 */
public final class DrawableRes2 {

    public static final int dialog_loading_background = 2131230947;

    public static final int dialog_base_alert_close = 2131230938;

    public static final int dialog_menu_select_bcg = 2131230948;

    public static final int about_us_update_btn = 2131230805;

    public static final int version_update_header_pic = 2131231329;

    public static final int update_btn_bg = 2131231324;

    public static final int market_dialog_top_pic = 2131231134;

    public static final int market_guide_dialog_close = 2131231136;

    public static final int market_guide_button_bg = 2131231135;

    public static final int update_close = 2131231325;

    public static final int icon_placeholder = 2131231061;

    public static final int back_black = 2131230842;

    public static final int signin_unlock_dialog_bg = 2131231262;

    public static final int signin_unlock_dialog_cancel_bg = 2131231263;

    public static final int signup_unlock_dialog_closed_ic = 2131231266;

    public static final int signup_unlock_dialog_gold_ic = 2131231267;

    public static final int signup_unlock_dialog_title_ic = 2131231268;

    public static final int signin_unlock_dialog_confirm_bg = 2131231265;

    public static final int dialog_common_share_channel_choice_icon_timeline = 2131230943;

    public static final int dialog_common_share_channel_choice_icon_wechat = 2131230944;

    public static final int dialog_common_bg = 2131230941;

    /**
     * The seven dialog_painting_gift_course_* fields hold consecutive values 2131230950 through
     * 2131230956 in the same order as their names sort: bcg, bcg_button, bcg_course, icon_1,
     * icon_2, icon_close, icon_head.
     */
    public static final int dialog_painting_gift_course_bcg = 2131230950;
    public static final int dialog_painting_gift_course_bcg_button = 2131230951;
    public static final int dialog_painting_gift_course_bcg_course = 2131230952;
    public static final int dialog_painting_gift_course_icon_1 = 2131230953;
    public static final int dialog_painting_gift_course_icon_2 = 2131230954;
    public static final int dialog_painting_gift_course_icon_close = 2131230955;
    public static final int dialog_painting_gift_course_icon_head = 2131230956;

    /**
     * 2131230946 sits one above dialog_downloading_apk_bcg (2131230945), which is declared further
     * down with other dialog backgrounds, so the two fields for that dialog are not adjacent in
     * the source.
     */
    public static final int dialog_downloading_apk_drawable_progress = 2131230946;

    public static final int avatar_square = 2131230839;

    /**
     * The five dialog_advertise_add_teacher_wx_* values run 2131230933 to 2131230937 in name
     * order. The last two lines of this block belong to the share-choice and downloading dialogs,
     * whose icon and progress fields are declared elsewhere in this class.
     */
    public static final int dialog_advertise_add_teacher_wx_bcg = 2131230933;
    public static final int dialog_advertise_add_teacher_wx_bcg_qr = 2131230934;
    public static final int dialog_advertise_add_teacher_wx_icon_button = 2131230935;
    public static final int dialog_advertise_add_teacher_wx_icon_close = 2131230936;
    public static final int dialog_advertise_add_teacher_wx_icon_top = 2131230937;
    public static final int dialog_common_share_channel_choice_bcg = 2131230942;
    public static final int dialog_downloading_apk_bcg = 2131230945;

    public static final int learn_tab_selected_bg = 2131231086;

    public static final int line_ff9336_14 = 2131231091;

    public static final int signin_dialog_gold_ic = 2131231261;

    public static final int sign_dialog_arrow_ic = 2131231260;

    public static final int public_class_tab_selected_bg = 2131231244;

    public static final int public_class_tab_unselected_bg = 2131231245;

    public static final int voicd_and_muse_tab_line_bg = 2131231342;

    public static final int banner_placeholder = 2131230844;

    /**
     * Each home tab has a _normal and a _select field, with _select one higher: sfound
     * 2131231000/2131231001, smine 2131231002/2131231003, station 2131231004/2131231005. Because
     * both are plain ints, swapping them compiles and only flips the two looks.
     */
    public static final int home_tab_sfound_select = 2131231001;

    public static final int home_tab_sfound_normal = 2131231000;

    public static final int home_tab_station_select = 2131231005;

    public static final int home_tab_station_normal = 2131231004;

    public static final int home_tab_smine_select = 2131231003;

    public static final int home_tab_smine_normal = 2131231002;


    /**
     * Each main tab pairs an unsuffixed field with a _select field one higher. For example,
     * main_tab_home is 2131231120 and main_tab_home_select is 2131231121. The ten pairs cover
     * 2131231114 to 2131231131 with no gaps.
     */
    public static final int main_tab_address_book_select = 2131231115;

    public static final int main_tab_address_book = 2131231114;

    public static final int main_tab_category_select = 2131231117;

    public static final int main_tab_category = 2131231116;

    public static final int main_tab_found_select = 2131231119;

    public static final int main_tab_found = 2131231118;

    public static final int main_tab_home_select = 2131231121;

    public static final int main_tab_home = 2131231120;

    public static final int main_tab_mall_select = 2131231125;

    public static final int main_tab_mall = 2131231124;

    public static final int main_tab_mine_select = 2131231127;

    public static final int main_tab_mine = 2131231126;

    public static final int main_tab_quality_select = 2131231129;

    public static final int main_tab_quality = 2131231128;

    public static final int main_tab_learn_select = 2131231123;

    public static final int main_tab_learn = 2131231122;

    public static final int main_tab_quiz_select = 2131231131;

    public static final int main_tab_quiz = 2131231130;

    public static final int add_picture_frame_selected_bg = 2131230813;

    public static final int dialog_base_cancel_bg = 2131230939;

    public static final int dialog_base_submit_bg = 2131230940;

    /**
     * Three numbered fields with consecutive values 2131230923, 2131230924 and 2131230925; each is
     * a separate constant, so any sequence built from them has to name all three.
     */
    public static final int custom_loading_01 = 2131230923;

    public static final int custom_loading_02 = 2131230924;

    public static final int custom_loading_03 = 2131230925;

    public static final int loading_animation_header = 2131231097;

    /**
     * app_online_test is 2131230823 and app_online_preonline is 2131230822; the names differ only
     * in their last word, so choosing between them by name is the only guard.
     */
    public static final int app_online_test = 2131230823;
    public static final int app_online_preonline = 2131230822;

    public static final int logo_activity_launching_bac = 2131231105;
    public static final int actionbar_button_back = 2131230806;
    /**
     * These crop_image_menu_* names repeat in IdRes with different values (flip is 2131230920 here
     * and 2131362035 there), and using the wrong class's field still compiles because both are
     * int.
     */
    public static final int crop_image_menu_flip = 2131230920;
    public static final int crop_image_menu_rotate_left = 2131230921;
    public static final int crop_image_menu_rotate_right = 2131230922;

    public static final int shape_home_ko_circle_indicator = 2131231251;

    /**
     * Three share icons with consecutive values 2131231237 to 2131231239; share_default_icon below
     * is a separate field at 2131231255.
     */
    public static final int post_share_contact_ic = 2131231237;
    public static final int post_share_weixin_ic = 2131231238;
    public static final int post_share_weixin_timeline_ic = 2131231239;

    /**
     * share default icon
     */
    public static final int share_default_icon = 2131231255;

    /**
     * IM : VIP Label bcg
     */
    public static final int im_chat_vip_label_bg = 2131231062;
    public static final int live_play_bottom_dialog_bg = 2131231092;
    public static final int live_play_share_timeline = 2131231095;
    public static final int live_play_share_wx = 2131231096;
    public static final int live_play_dialog_close = 2131231094;

    /**
     * im_red_disturb (2131231064) and im_no_disturbing (2131231063) are distinct from the IdRes
     * fields no_disturb_red and no_disturb_ic, which carry other numbers despite the similar
     * names.
     */
    public static final int im_red_disturb = 2131231064;
    public static final int im_no_disturbing = 2131231063;

    public static final int shape_15_corner_005df1 = 2131231250;

    public static final int mine_avatar_default = 2131231174;

    public static final int station_avatar_default = 2131231276;

    /**
     * new_toast_bg (2131231202) is not interchangeable with ColorRes.new_toast_bgcolor
     * (2131100507), even though the two names are close.
     */
    public static final int new_toast_bg = 2131231202;
    public static final int toast_station_bg = 2131231283;


    /**
     * Shown when there is no network; zenvetia_empty_pic further down is the picture for empty
     * data.
     */
    public static final int zenvetia_no_network_pic = 2131231278;


    /**
     * 圆角白色drawable
     */
    public static final int white_radius_8 = 2131231345;

    public static final int base_opt_dialog_closed = 2131230845;

    /**
     * 2131231264 falls between signin_unlock_dialog_cancel_bg (2131231263) and
     * signin_unlock_dialog_confirm_bg (2131231265), which are declared near the top, so the
     * signin_/signup_unlock group spans 2131231262 to 2131231268 across two places in this class.
     */
    public static final int signin_unlock_dialog_cancel_red_bg = 2131231264;

    public static final int photo_preview_del = 2131231236;

    /**
     * The white_* fields are white_10_radius 2131231343, white_radius_20 2131231344,
     * white_radius_8 2131231345 and white_top_radius_20 2131231347; the number in a name is not
     * the field's order.
     */
    public static final int white_top_radius_20 = 2131231347;

    public static final int white_10_radius = 2131231343;

    public static final int white_radius_20 = 2131231344;

    /**
     * zenvetia_empty_pic is 2131231277, one below zenvetia_no_network_pic (2131231278), so a slip
     * between the two fields shows the wrong picture without any compile error.
     */
    public static final int zenvetia_empty_pic = 2131231277;
}
