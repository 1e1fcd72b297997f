package com.zenvetia.calligraphy.ui.bbs.advertise

/**
 * Ad slot identifiers; the constant names are likely the values sent to the server, so renaming or
 * removing one could change which slot is requested.
 */
enum class AdPosition {
    //发现页顶部广告
    AD_APP_DISCOVERY_TOP_BANNER,
    //帖子详情页广告
    AD_APP_POST_DETAIL_BANNER,
    /**
     * Default ad slot for the mall.
     */
    AD_APP_EC_DEFAULT,
    //大V课页面顶部
    AD_APP_GREAT_COURSE_TOP_BANNER,
    //测试报告页广告位
    AD_APP_HEALTH_TEST_RESULT,
    //心理测试报告页底部的广告
    AD_APP_PSY_TEST_RESULT_BOTTOM_BANNER,
    //职业测试报告页下方广告
    AD_APP_TEST_CALC_RESULT_BOTTOM_OF_ZY,
    //用户中心顶部广告
    AD_APP_UC_PAGE_TOP_BANNER,
    //开屏广告
    AD_APP_OPEN_SCREEN,
    //商城首页顶部
    AD_APP_TOP_BANNER_OF_MALL_INDEX,
    /**
     * Flash ad slot for the app's opening screen.
     */
    AD_APP_FLASH_OPEN_SCREEN,
    //新秀课位置
    AD_APP_OPEN_SHOW_COURSE,
    //首页独立开屏
    AD_APP_INDEX_OPEN_SCREEN,
    //学习页独立开屏
    AD_APP_STUDY_OPEN_SCREEN,
    //课程页独立开屏
    AD_APP_COURSE_OPEN_SCREEN,
    //商城页独立开屏
    AD_APP_MALL_OPEN_SCREEN,
    //用户页独立开屏
    AD_APP_UC_OPEN_SCREEN,
    //帖子页独立开屏
    AD_APP_FP_OPEN_SCREEN,
    //一级主页 首页Banner下方的广告位
    AD_APP_INDEX_BOTTOM_BANNER,
    //社区信息流
    AD_APP_COMMUNITY_INFO_STREAM
}
