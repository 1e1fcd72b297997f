/*
 * Re-exposes the module's R.layout ids under one class, so code can refer to layouts through
 * LayoutIds instead of R.layout. Each field holds the same int as the R.layout field of the same
 * name.
 */
package com.zenvetia.yiyunguess.app_yiyun_native;

/**
 * The layout ids of this module's screens, dialogs and list items, one per layout of the same name.
 */
public final class LayoutIds {
    /**
     * The fields are in alphabetical order of layout name, so a new layout goes in its sorted
     * place.
     */
    public static final int activity_add_members = R.layout.activity_add_members;

    public static final int activity_address_edit = R.layout.activity_address_edit;

    public static final int activity_address_list = R.layout.activity_address_list;

    public static final int activity_audio_player = R.layout.activity_audio_player;

    public static final int activity_bind_phone = R.layout.activity_bind_phone;

    public static final int activity_buy_vip = R.layout.activity_buy_vip;

    public static final int activity_cancel_account = R.layout.activity_cancel_account;

    public static final int activity_complaint = R.layout.activity_complaint;

    public static final int activity_country_code = R.layout.activity_country_code;

    public static final int activity_evaluation = R.layout.activity_evaluation;

    public static final int activity_evaluation_guide = R.layout.activity_evaluation_guide;

    public static final int activity_evaluation_result = R.layout.activity_evaluation_result;

    public static final int activity_feedback = R.layout.activity_feedback;

    public static final int activity_health_evaluation_list = R.layout.activity_health_evaluation_list;

    public static final int activity_mind_evaluation_detail = R.layout.activity_mind_evaluation_detail;

    public static final int activity_mind_evaluation_guide = R.layout.activity_mind_evaluation_guide;

    public static final int activity_mind_evaluation_result = R.layout.activity_mind_evaluation_result;

    public static final int activity_modify_nick_name = R.layout.activity_modify_nick_name;

    public static final int activity_muse_course = R.layout.activity_muse_course;

    public static final int activity_my_evaluation = R.layout.activity_my_evaluation;

    public static final int activity_native_with_flutter_view = R.layout.activity_native_with_flutter_view;

    public static final int activity_order_status = R.layout.activity_order_status;

    public static final int activity_person_info_new = R.layout.activity_person_info_new;

    public static final int activity_setting = R.layout.activity_setting;

    public static final int activity_shop_order_detail = R.layout.activity_shop_order_detail;

    public static final int activity_signature = R.layout.activity_signature;

    public static final int activity_voice_muse_home = R.layout.activity_voice_muse_home;

    public static final int activity_web = R.layout.activity_web;

    public static final int add_member_item = R.layout.add_member_item;

    public static final int address_list_item = R.layout.address_list_item;

    public static final int answer_progress_item = R.layout.answer_progress_item;

    public static final int buy_vip_coupon = R.layout.buy_vip_coupon;

    public static final int complaint_item = R.layout.complaint_item;

    public static final int country_code_item = R.layout.country_code_item;

    public static final int dialog_answer_progress = R.layout.dialog_answer_progress;

    public static final int dialog_audio_list = R.layout.dialog_audio_list;

    public static final int dialog_buy_vip_guide = R.layout.dialog_buy_vip_guide;

    public static final int dialog_evaluation_share = R.layout.dialog_evaluation_share;

    public static final int dialog_healthy_setting = R.layout.dialog_healthy_setting;

    public static final int dialog_muse_share = R.layout.dialog_muse_share;

    public static final int dialog_order_coupons = R.layout.dialog_order_coupons;

    public static final int dialog_order_score = R.layout.dialog_order_score;

    public static final int dialog_order_service = R.layout.dialog_order_service;

    public static final int dialog_pay_item = R.layout.dialog_pay_item;

    public static final int dialog_pay_select = R.layout.dialog_pay_select;

    public static final int dialog_vip_coupon = R.layout.dialog_vip_coupon;

    public static final int evaluation_cal_progress = R.layout.evaluation_cal_progress;

    public static final int evaluation_detail_tab = R.layout.evaluation_detail_tab;

    public static final int evaluation_guide_member_item = R.layout.evaluation_guide_member_item;

    public static final int evaluation_option_item = R.layout.evaluation_option_item;

    public static final int fragment_evaluation_question = R.layout.fragment_evaluation_question;

    public static final int fragment_order_center = R.layout.fragment_order_center;

    public static final int health_evaluation_list_item = R.layout.health_evaluation_list_item;

    public static final int item_all_order_body = R.layout.item_all_order_body;

    public static final int item_all_order_head = R.layout.item_all_order_head;

    public static final int item_all_order_tail = R.layout.item_all_order_tail;

    public static final int item_buy_vip_coupon = R.layout.item_buy_vip_coupon;

    public static final int item_coupons = R.layout.item_coupons;

    public static final int item_coupons_un = R.layout.item_coupons_un;

    public static final int item_delivery_info = R.layout.item_delivery_info;

    public static final int item_evaluation_suggestion = R.layout.item_evaluation_suggestion;

    public static final int item_healthy_member_add = R.layout.item_healthy_member_add;

    public static final int item_healthy_member_add_min = R.layout.item_healthy_member_add_min;

    public static final int item_healthy_member_info = R.layout.item_healthy_member_info;

    public static final int item_order_customer = R.layout.item_order_customer;

    public static final int item_order_detail_address = R.layout.item_order_detail_address;

    public static final int item_order_detail_note = R.layout.item_order_detail_note;

    public static final int item_order_detail_phone = R.layout.item_order_detail_phone;

    public static final int item_order_detail_price = R.layout.item_order_detail_price;

    public static final int item_order_detail_shop = R.layout.item_order_detail_shop;

    public static final int item_order_shop_item = R.layout.item_order_shop_item;

    public static final int item_order_shop_status_item = R.layout.item_order_shop_status_item;

    public static final int item_order_status_address = R.layout.item_order_status_address;

    public static final int item_order_status_info = R.layout.item_order_status_info;

    public static final int item_order_status_phone = R.layout.item_order_status_phone;

    public static final int item_order_status_price = R.layout.item_order_status_price;

    public static final int item_order_status_shop = R.layout.item_order_status_shop;

    public static final int item_second_suggest = R.layout.item_second_suggest;

    public static final int item_vip_prod_select = R.layout.item_vip_prod_select;

    public static final int layout_audio_notification = R.layout.layout_audio_notification;

    public static final int layout_bottom_other = R.layout.layout_bottom_other;

    public static final int layout_bottom_wait_pay = R.layout.layout_bottom_wait_pay;

    public static final int layout_not_pay_member = R.layout.layout_not_pay_member;

    public static final int layout_pull_header_app = R.layout.layout_pull_header_app;

    public static final int loading_login_layout = R.layout.loading_login_layout;

    public static final int muse_detail_item = R.layout.muse_detail_item;

    public static final int muse_floating_window = R.layout.muse_floating_window;

    public static final int muse_fragment = R.layout.muse_fragment;

    public static final int muse_tab_fragfment = R.layout.muse_tab_fragfment;

    public static final int muse_tab_item = R.layout.muse_tab_item;

    public static final int person_info_list_item = R.layout.person_info_list_item;

    public static final int pop_date_picker = R.layout.pop_date_picker;

    public static final int spinner_text = R.layout.spinner_text;

    public static final int toolbar_web = R.layout.toolbar_web;

    /**
     * This is the layout that VoiceFragmentBinding.inflate passes to the inflater.
     */
    public static final int voice_fragment = R.layout.voice_fragment;
}
