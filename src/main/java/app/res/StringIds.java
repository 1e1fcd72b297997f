/*
 * Holds the int ids of the program's string resources as public static final constants, grouped by
 * region markers. Nothing here is computed or changed at run time. Each field has a constant
 * initializer, so Java copies its value into every class that reads it at compile time. A changed
 * value reaches those classes only after they are recompiled.
 */
package app.res;

/**
 * String resource ids.
 */
public final class StringIds {
   //region UtilsExt
    public static final int UtilsExt_string_tips = 2131886142;

    /**
     * The three UtilsExt ids are not in declaration order: tips is 2131886142, cancel is
     * 2131886140 and sure is 2131886141. Code must pick these constants by name, never by offset
     * from a neighbour.
     */
    public static final int UtilsExt_string_cancel = 2131886140;

    public static final int UtilsExt_string_sure = 2131886141;
    //endregion


    //region Res
    public final static int Utils_string_app_name = 2131886143;
    /**
     * Utils_string_image_saved (2131886144) and AdvertiseAddTeacherWxDialog_string_image_saved
     * (2131886085) are separate ids. Changing the resource behind one leaves the other as it is.
     */
    public final static int Utils_string_image_saved = 2131886144;

    public final static int ZenvetiaNoDataLayout_string_no_data = 2131886139;

    //endregion

    //region Advertise
    public final static int AdvertiseViewModel_string_network_error = 2131886090;
    /**
     * The ten AdvertiseAddTeacherWxDialog ids step by one in declaration order, from 2131886080
     * for because_no_right to 2131886089 for weixin_not_fount.
     * AdvertiseViewModel_string_network_error, declared above them, comes next at 2131886090.
     */
    public final static int AdvertiseAddTeacherWxDialog_string_because_no_right = 2131886080;
    public final static int AdvertiseAddTeacherWxDialog_string_cancel = 2131886081;
    public final static int AdvertiseAddTeacherWxDialog_string_copy_success = 2131886082;
    public final static int AdvertiseAddTeacherWxDialog_string_image_path_error = 2131886083;
    public final static int AdvertiseAddTeacherWxDialog_string_image_save_failed = 2131886084;
    public final static int AdvertiseAddTeacherWxDialog_string_image_saved = 2131886085;
    public final static int AdvertiseAddTeacherWxDialog_string_please_grant_right = 2131886086;
    public final static int AdvertiseAddTeacherWxDialog_string_sure = 2131886087;
    public final static int AdvertiseAddTeacherWxDialog_string_we_need_right = 2131886088;
    public final static int AdvertiseAddTeacherWxDialog_string_weixin_not_fount = 2131886089;

    //endregion

    //region ApkDownloadManager
    public final static int ApkDownloadManager_string_update_verstion = 2131886091;
    //endregion

    //region BasePayActivity
    public final static int BasePayActivity_string_pay_failed = 2131886092;
    //endregion

    //region BasePay
    public final static int BasePay_string_alipay_not_install = 2131886093;
    public final static int BasePay_string_money_can_not_be_0 = 2131886094;
    /**
     * BasePay_string_network_error is 2131886095, distinct from the other network_error ids, such
     * as AdvertiseViewModel's 2131886090 and ImViewModel's 2131886100. Each one names its own
     * resource, so editing one message leaves the others unchanged.
     */
    public final static int BasePay_string_network_error = 2131886095;
    public final static int BasePay_string_weixin_not_install = 2131886096;
    //endregion

    //region CommonConfigManager
    public final static int CommonConfigManager_string_api_post_failed = 2131886097;
    public final static int CommonConfigManager_string_network_error = 2131886098;
    //endregion

    //region CommonShareDialog
    public final static int CommonShareDialog_string_invite = 2131886099;
    //endregion

    //region ImageUpload
    public final static int ImageUpload_string_network_error = 2131886101;
    public final static int ImageUpload_string_upload_failed = 2131886102;
    //endregion

    //region MainTabType
    public final static int MainTabType_string_AddressBook = 2131886103;
    /**
     * Starting with AddressBook at 2131886103, the ten MainTabType ids run in declaration order to
     * Quiz at 2131886112. A new tab label needs its own id and cannot take the next number,
     * because 2131886113 is already MarketGuideDialog_string_app_market_not_found.
     */
    public final static int MainTabType_string_BBS = 2131886104;
    public final static int MainTabType_string_Category = 2131886105;
    public final static int MainTabType_string_Find = 2131886106;
    public final static int MainTabType_string_Home = 2131886107;
    public final static int MainTabType_string_Learn = 2131886108;
    public final static int MainTabType_string_Mall = 2131886109;
    public final static int MainTabType_string_Mine = 2131886110;
    public final static int MainTabType_string_Quality = 2131886111;
    public final static int MainTabType_string_Quiz = 2131886112;
    //endregion

    //region MarketGuideDialog
    public final static int MarketGuideDialog_string_app_market_not_found = 2131886113;
    //endregion

    //region MediaPlayerHelper
    public final static int MediaPlayerHelper_string_play_failed = 2131886114;
    //endregion

    //region PhotoPreviewOriginActivity
    public final static int PhotoPreviewOriginActivity_string_already_delete = 2131886121;
    public final static int PhotoPreviewOriginActivity_string_ask_delete = 2131886122;
    public final static int PhotoPreviewOriginActivity_string_ask_save_right = 2131886123;
    public final static int PhotoPreviewOriginActivity_string_because_no_right = 2131886124;
    /**
     * PhotoPreviewOriginActivity has its own cancel and ok ids (2131886125 and 2131886127), apart
     * from UtilsExt_string_cancel (2131886140). Its eleven ids run from 2131886121 to 2131886131
     * in declaration order.
     */
    public final static int PhotoPreviewOriginActivity_string_cancel = 2131886125;
    public final static int PhotoPreviewOriginActivity_string_delete = 2131886126;
    public final static int PhotoPreviewOriginActivity_string_ok = 2131886127;
    public final static int PhotoPreviewOriginActivity_string_save_failed = 2131886128;
    public final static int PhotoPreviewOriginActivity_string_save_success = 2131886129;
    public final static int PhotoPreviewOriginActivity_string_saving = 2131886130;
    public final static int PhotoPreviewOriginActivity_string_we_need_save_right = 2131886131;
    //endregion

    //region ProtocolViewModel
    public final static int ProtocolViewModel_string_network_error = 2131886132;
    //endregion

    //region PushInternalLogic
    public final static int PushInternalLogic_string_push_error = 2131886133;
    //endregion

    //region RespDataJavaBeanError
    public final static int RespDataJavaBeanError_string_network_error = 2131886134;
    //endregion

    //region SecurityInterceptor
    public final static int SecurityInterceptor_string_login_another_device = 2131886135;
    //endregion

    //region VerstionUpdateDialog
    public final static int VerstionUpdateDialog_string_update_url_error = 2131886145;
    //endregion

    //region WxAuthUtil
    public final static int WxAuthUtil_string_please_install_weixin = 2131886146;
    //endregion

    //region core


    public static final int core_no_permission_prompt = 2131886490;

    /**
     * The core ids are not sorted: core_no_permission_prompt is 2131886490 while core_install is
     * 2131886485. download_submit and download_cancel (2131886615 and 2131886614) sit in this
     * region without the core_ prefix.
     */
    public static final int core_not_install_wechat_tips = 2131886491;

    public static final int core_start_download = 2131886494;

    public static final int download_submit = 2131886615;

    public static final int download_cancel = 2131886614;

    public static final int core_install = 2131886485;

    public static final int core_zenvetia = 2131886496;

    public static final int core_file_already_exist = 2131886483;


    public static final int core_warm_prompt = 2131886498;

    public static final int core_please_install = 2131886492;

    public static final int core_start_download_exception = 2131886495;

    public static final int core_is_allow_not_wifi_download = 2131886486;

    public static final int core_login = 2131886487;

    public static final int core_zenvetia_slogan = 2131886497;

    public static final int core_img_alreday_save = 2131886484;

    //endregion

    //region AdvertiseAddTeacherWxDialog
    public final static int dialog_advertise_add_teacher_wxcode = 2131886608;
    //endregion

    //region PaintingGiftCourseDialog
    public final static int dialog_painting_gift_course_signup_count = 2131886611;

    //endregion


    //region PaintingGiftCourseViewModel
    public final static int PaintingGiftCourseViewModel_string_network_error = 2131886115;

    //endregion

    //region ImViewModel
    public final static int ImViewModel_string_network_error = 2131886100;
    /**
     * From here to the end of the class, the ImViewModel region also holds ids with other
     * prefixes, such as crop_image_, market_guide_ and more core_ ones. Find their users by
     * constant name rather than by region.
     */
    public final static int ask_again = 2131886408;
    public final static int init_new_ver_name = 2131886673;
    /**
     * one_hundred_percent (2131886783) and zero_percent (2131886910) are string ids like the rest,
     * not the numbers 100 and 0. Arithmetic on them gives nothing meaningful.
     */
    public final static int one_hundred_percent = 2131886783;
    public final static int zero_percent = 2131886910;
    public final static int new_apk_name = 2131886779;
    public final static int download = 2131886613;
    public final static int update_dialog_title = 2131886894;
    public final static int update_tips = 2131886895;

    public final static int update_button = 2131886893;

    public final static int recent_watch_right_cancel = 2131886823;

    /**
     * The StationTabType ids are out of declaration order: mine is 2131886137, find is 2131886136
     * and station is 2131886138.
     */
    public final static int StationTabType_string_mine = 2131886137;
    public final static int StationTabType_string_find = 2131886136;
    public final static int StationTabType_string_station = 2131886138;
    public static final int pick_image_intent_chooser_title = 2131886805;

    /**
     * The crop_image_ ids step by one in declaration order, from
     * crop_image_activity_no_permissions at 2131886501 to crop_image_menu_rotate_right at
     * 2131886508.
     */
    public static final int crop_image_activity_no_permissions = 2131886501;

    public static final int crop_image_activity_title = 2131886502;

    public static final int crop_image_menu_crop = 2131886503;

    public static final int crop_image_menu_flip = 2131886504;

    public static final int crop_image_menu_flip_horizontally = 2131886505;

    public static final int crop_image_menu_flip_vertically = 2131886506;

    public static final int crop_image_menu_rotate_left = 2131886507;

    public static final int crop_image_menu_rotate_right = 2131886508;

    public static final int app_online_test = 2131886406;

    public final static int market_guide_tips = 2131886700;

    public final static int market_guide_comment = 2131886699;

    public static final int core_new_package_dialog_tip = 2131886489;

    public static final int network_unavailable = 2131886778;

    public static final int core_dialog_loading = 2131886481;

    /**
     * core_elapsed_time_short_format_h_mm_ss holds the id 2131886482, not a pattern. The text it
     * names has to be looked up through the id before it can be used for formatting.
     */
    public static final int core_elapsed_time_short_format_h_mm_ss = 2131886482;

    public static final int core_login_kicked_tip = 2131886488;

    /**
     * By value, core_please_update (2131886493) falls between core_please_install (2131886492) and
     * core_start_download (2131886494), even though it is declared last.
     */
    public static final int core_please_update = 2131886493;
    //endregion
}
