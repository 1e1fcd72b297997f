/*
 * Groups custom attribute resource ids into one int array per widget, each array followed by int
 * constants that give the position of every attribute within it. The arrays and constants work as
 * pairs: the array picks which attributes to resolve, and each constant is the slot where that
 * attribute's value lands, as with Android's obtainStyledAttributes and the TypedArray it returns,
 * whose indices follow the array's order. Nothing is computed at runtime, since the class holds
 * only static final data. An array and its index constants must therefore always be edited
 * together.
 */
package app.res;

/**
 * Contains all arrays and fields for Styleable attributes.
 */
public final class StyleableAttributes {

    /**
     * Five attribute ids in alphabetical order by name. The order fixes the indices below, so
     * ADView_ad_ratio (2) reads the third entry, R.attr.ad_ratio.
     */
    public static final int[] ADView = {
            R.attr.ad_loop_time,
            R.attr.ad_onepic_marginbottom,
            R.attr.ad_ratio,
            R.attr.ad_ratio_twopic,
            R.attr.ad_twopic_margintop
    };
    /**
     * Each constant equals its attribute's position in ADView, running 0 to 4, one less than the
     * array length. An index of 5 or more would fall outside the five entries.
     */
    public static final int ADView_ad_loop_time = 0;
    public static final int ADView_ad_onepic_marginbottom = 1;
    public static final int ADView_ad_ratio = 2;
    public static final int ADView_ad_ratio_twopic = 3;
    public static final int ADView_ad_twopic_margintop = 4;

    /**
     * A single id still goes in an array, because the styled-attribute lookup takes a set of ids
     * rather than one id.
     */
    public static final int[] BBSRefreshHeaderView = {
            R.attr.color
    };
    /**
     * Always 0, since the array has exactly one entry.
     */
    public static final int BBSRefreshHeaderView_color = 0;

    /**
     * Seven ids, sorted by name. The indicator attributes sit between autoScrollTime and
     * useInRecyclerView.
     */
    public static final int[] BannerV = {
            R.attr.autoScrollTime,
            R.attr.indicator_circle_size,
            R.attr.indicator_margin,
            R.attr.indicator_normal,
            R.attr.indicator_select,
            R.attr.indicator_select_width,
            R.attr.useInRecyclerView
    };
    /**
     * Indices run 0 to 6 in array order. Inserting an attribute that sorts between
     * indicator_margin and indicator_normal would push indicator_normal, indicator_select,
     * indicator_select_width and useInRecyclerView up by one, and each of their constants would
     * need renumbering.
     */
    public static final int BannerV_autoScrollTime = 0;
    public static final int BannerV_indicator_circle_size = 1;
    public static final int BannerV_indicator_margin = 2;
    public static final int BannerV_indicator_normal = 3;
    public static final int BannerV_indicator_select = 4;
    public static final int BannerV_indicator_select_width = 5;
    public static final int BannerV_useInRecyclerView = 6;

    /**
     * The largest array here, with 32 ids in alphabetical order. That order places
     * cropMaxCropResultHeightPX ahead of cropMaxCropResultWidthPX and cropMaxZoom.
     */
    public static final int[] CropImageView = {
            R.attr.cropAspectRatioX,
            R.attr.cropAspectRatioY,
            R.attr.cropAutoZoomEnabled,
            R.attr.cropBackgroundColor,
            R.attr.cropBorderCornerColor,
            R.attr.cropBorderCornerLength,
            R.attr.cropBorderCornerOffset,
            R.attr.cropBorderCornerThickness,
            R.attr.cropBorderLineColor,
            R.attr.cropBorderLineThickness,
            R.attr.cropFixAspectRatio,
            R.attr.cropFlipHorizontally,
            R.attr.cropFlipVertically,
            R.attr.cropGuidelines,
            R.attr.cropGuidelinesColor,
            R.attr.cropGuidelinesThickness,
            R.attr.cropInitialCropWindowPaddingRatio,
            R.attr.cropMaxCropResultHeightPX,
            R.attr.cropMaxCropResultWidthPX,
            R.attr.cropMaxZoom,
            R.attr.cropMinCropResultHeightPX,
            R.attr.cropMinCropResultWidthPX,
            R.attr.cropMinCropWindowHeight,
            R.attr.cropMinCropWindowWidth,
            R.attr.cropMultiTouchEnabled,
            R.attr.cropSaveBitmapToInstanceState,
            R.attr.cropScaleType,
            R.attr.cropShape,
            R.attr.cropShowCropOverlay,
            R.attr.cropShowProgressBar,
            R.attr.cropSnapRadius,
            R.attr.cropTouchRadius
    };
    /**
     * Constants 0 through 31 follow the array one to one. For example, cropMaxZoom is the
     * twentieth entry, so its index is 19, and cropTouchRadius, the last of 32, is 31.
     */
    public static final int CropImageView_cropAspectRatioX = 0;
    public static final int CropImageView_cropAspectRatioY = 1;
    public static final int CropImageView_cropAutoZoomEnabled = 2;
    public static final int CropImageView_cropBackgroundColor = 3;
    public static final int CropImageView_cropBorderCornerColor = 4;
    public static final int CropImageView_cropBorderCornerLength = 5;
    public static final int CropImageView_cropBorderCornerOffset = 6;
    public static final int CropImageView_cropBorderCornerThickness = 7;
    public static final int CropImageView_cropBorderLineColor = 8;
    public static final int CropImageView_cropBorderLineThickness = 9;
    public static final int CropImageView_cropFixAspectRatio = 10;
    public static final int CropImageView_cropFlipHorizontally = 11;
    public static final int CropImageView_cropFlipVertically = 12;
    public static final int CropImageView_cropGuidelines = 13;
    public static final int CropImageView_cropGuidelinesColor = 14;
    public static final int CropImageView_cropGuidelinesThickness = 15;
    public static final int CropImageView_cropInitialCropWindowPaddingRatio = 16;
    public static final int CropImageView_cropMaxCropResultHeightPX = 17;
    public static final int CropImageView_cropMaxCropResultWidthPX = 18;
    public static final int CropImageView_cropMaxZoom = 19;
    public static final int CropImageView_cropMinCropResultHeightPX = 20;
    public static final int CropImageView_cropMinCropResultWidthPX = 21;
    public static final int CropImageView_cropMinCropWindowHeight = 22;
    public static final int CropImageView_cropMinCropWindowWidth = 23;
    public static final int CropImageView_cropMultiTouchEnabled = 24;
    public static final int CropImageView_cropSaveBitmapToInstanceState = 25;
    public static final int CropImageView_cropScaleType = 26;
    public static final int CropImageView_cropShape = 27;
    public static final int CropImageView_cropShowCropOverlay = 28;
    public static final int CropImageView_cropShowProgressBar = 29;
    public static final int CropImageView_cropSnapRadius = 30;
    public static final int CropImageView_cropTouchRadius = 31;

    /**
     * Six ids, sorted by name, so the two image-size attributes sit between no_data_img and
     * no_data_text.
     */
    public static final int[] NoDataView = {
            R.attr.action_text,
            R.attr.no_data_img,
            R.attr.no_data_img_height,
            R.attr.no_data_img_width,
            R.attr.no_data_text,
            R.attr.text_img_padding
    };
    /**
     * Indices run 0 to 5. no_data_img_height (2) comes before no_data_img_width (3) only because
     * of the name order.
     */
    public static final int NoDataView_action_text = 0;
    public static final int NoDataView_no_data_img = 1;
    public static final int NoDataView_no_data_img_height = 2;
    public static final int NoDataView_no_data_img_width = 3;
    public static final int NoDataView_no_data_text = 4;
    public static final int NoDataView_text_img_padding = 5;

    /**
     * Nine ids. The corner flags, the two radius attributes and rlClipBackground are interleaved
     * by name, so the flags do not form one contiguous range of indices.
     */
    public static final int[] RoundCornerLayout = {
            R.attr.bottomEnabled,
            R.attr.bottomLeftEnabled,
            R.attr.bottomRightEnabled,
            R.attr.cornerRadius,
            R.attr.rlClipBackground,
            R.attr.rlRadius,
            R.attr.topEnabled,
            R.attr.topLeftEnabled,
            R.attr.topRightEnabled
    };
    /**
     * Indices run 0 to 8. The bottom flags take 0 to 2, cornerRadius, rlClipBackground and
     * rlRadius take 3 to 5, and the top flags take 6 to 8.
     */
    public static final int RoundCornerLayout_bottomEnabled = 0;
    public static final int RoundCornerLayout_bottomLeftEnabled = 1;
    public static final int RoundCornerLayout_bottomRightEnabled = 2;
    public static final int RoundCornerLayout_cornerRadius = 3;
    public static final int RoundCornerLayout_rlClipBackground = 4;
    public static final int RoundCornerLayout_rlRadius = 5;
    public static final int RoundCornerLayout_topEnabled = 6;
    public static final int RoundCornerLayout_topLeftEnabled = 7;
    public static final int RoundCornerLayout_topRightEnabled = 8;

    /**
     * Thirteen ids. tab_select_blod sorts after tabTextSize because the underscore comes after
     * uppercase letters in character order.
     */
    public static final int[] SimpleTabLayout = {
            R.attr.indicatorBottomLineColor,
            R.attr.indicatorBottomLineWith,
            R.attr.indicatorBottomMargin,
            R.attr.indicatorSrc,
            R.attr.tabBackground,
            R.attr.tabLastTextPaddingEnd,
            R.attr.tabSelectedBackground,
            R.attr.tabSelectedTextColor,
            R.attr.tabSelectedTextSize,
            R.attr.tabTextColor,
            R.attr.tabTextSize,
            R.attr.tab_select_blod,
            R.attr.wrap_width
    };
    /**
     * Indices 0 to 12 mirror the array. SimpleTabLayout_tab_select_blod is 11, and wrap_width, the
     * last entry, is 12.
     */
    public static final int SimpleTabLayout_indicatorBottomLineColor = 0;
    public static final int SimpleTabLayout_indicatorBottomLineWith = 1;
    public static final int SimpleTabLayout_indicatorBottomMargin = 2;
    public static final int SimpleTabLayout_indicatorSrc = 3;
    public static final int SimpleTabLayout_tabBackground = 4;
    public static final int SimpleTabLayout_tabLastTextPaddingEnd = 5;
    public static final int SimpleTabLayout_tabSelectedBackground = 6;
    public static final int SimpleTabLayout_tabSelectedTextColor = 7;
    public static final int SimpleTabLayout_tabSelectedTextSize = 8;
    public static final int SimpleTabLayout_tabTextColor = 9;
    public static final int SimpleTabLayout_tabTextSize = 10;
    public static final int SimpleTabLayout_tab_select_blod = 11;
    public static final int SimpleTabLayout_wrap_width = 12;

    /**
     * Five ids. The two star image attributes are split by starSize, which sorts between
     * starSelect and starUnSelect.
     */
    public static final int[] StarBar = {
            R.attr.starCount,
            R.attr.starDistance,
            R.attr.starSelect,
            R.attr.starSize,
            R.attr.starUnSelect
    };
    /**
     * Indices run 0 to 4. starSelect is 2 and starUnSelect is 4, so code reading both must not
     * assume they are adjacent.
     */
    public static final int StarBar_starCount = 0;
    public static final int StarBar_starDistance = 1;
    public static final int StarBar_starSelect = 2;
    public static final int StarBar_starSize = 3;
    public static final int StarBar_starUnSelect = 4;

    /**
     * Twenty-one ids. The camelCase thumb attributes come before the underscore ones, so
     * thumbPressedColor (13) precedes thumb_height (14).
     */
    public static final int[] SwitchButton = {
            R.attr.animationVelocity,
            R.attr.insetBottom,
            R.attr.insetLeft,
            R.attr.insetRight,
            R.attr.insetTop,
            R.attr.measureFactor,
            R.attr.offColor,
            R.attr.offDrawable,
            R.attr.onColor,
            R.attr.onDrawable,
            R.attr.radius1,
            R.attr.thumbColor,
            R.attr.thumbDrawable,
            R.attr.thumbPressedColor,
            R.attr.thumb_height,
            R.attr.thumb_margin,
            R.attr.thumb_marginBottom,
            R.attr.thumb_marginLeft,
            R.attr.thumb_marginRight,
            R.attr.thumb_marginTop,
            R.attr.thumb_width
    };
    /**
     * Indices run 0 to 20 in array order. SwitchButton_radius1 is 10, between onDrawable and
     * thumbColor, and thumb_width, the last entry, is 20.
     */
    public static final int SwitchButton_animationVelocity = 0;
    public static final int SwitchButton_insetBottom = 1;
    public static final int SwitchButton_insetLeft = 2;
    public static final int SwitchButton_insetRight = 3;
    public static final int SwitchButton_insetTop = 4;
    public static final int SwitchButton_measureFactor = 5;
    public static final int SwitchButton_offColor = 6;
    public static final int SwitchButton_offDrawable = 7;
    public static final int SwitchButton_onColor = 8;
    public static final int SwitchButton_onDrawable = 9;
    public static final int SwitchButton_radius1 = 10;
    public static final int SwitchButton_thumbColor = 11;
    public static final int SwitchButton_thumbDrawable = 12;
    public static final int SwitchButton_thumbPressedColor = 13;
    public static final int SwitchButton_thumb_height = 14;
    public static final int SwitchButton_thumb_margin = 15;
    public static final int SwitchButton_thumb_marginBottom = 16;
    public static final int SwitchButton_thumb_marginLeft = 17;
    public static final int SwitchButton_thumb_marginRight = 18;
    public static final int SwitchButton_thumb_marginTop = 19;
    public static final int SwitchButton_thumb_width = 20;

    /**
     * A single id, resolved through a one-element array like the others.
     */
    public static final int[] UnreadCountView = {
            R.attr.block_disturb_ic
    };
    /**
     * Always 0, the only valid index into UnreadCountView.
     */
    public static final int UnreadCountView_block_disturb_ic = 0;

    /**
     * Five ids sorted by name. The two size attributes, item_height and item_width, sit between
     * intercept_click_if_vip and the show_ flags.
     */
    public static final int[] UserVip = {
            R.attr.intercept_click_if_vip,
            R.attr.item_height,
            R.attr.item_width,
            R.attr.show_buy_vip,
            R.attr.show_custom_data
    };
    /**
     * Indices run 0 to 4. The two show_ flags are the last two slots, 3 and 4.
     */
    public static final int UserVip_intercept_click_if_vip = 0;
    public static final int UserVip_item_height = 1;
    public static final int UserVip_item_width = 2;
    public static final int UserVip_show_buy_vip = 3;
    public static final int UserVip_show_custom_data = 4;

    /**
     * Ten ids. The four text attributes share a prefix and so sort to the end of the array.
     */
    public static final int[] VerticalTextView = {
            R.attr.atMostHeight,
            R.attr.columnLength,
            R.attr.columnSpacing,
            R.attr.isCharCenter,
            R.attr.maxColumns,
            R.attr.rowSpacing,
            R.attr.text,
            R.attr.textColor,
            R.attr.textSize,
            R.attr.textStyle
    };
    /**
     * Indices run 0 to 9. text, textColor, textSize and textStyle occupy slots 6 through 9, so
     * VerticalTextView_textStyle reads the tenth and final value.
     */
    public static final int VerticalTextView_atMostHeight = 0;
    public static final int VerticalTextView_columnLength = 1;
    public static final int VerticalTextView_columnSpacing = 2;
    public static final int VerticalTextView_isCharCenter = 3;
    public static final int VerticalTextView_maxColumns = 4;
    public static final int VerticalTextView_rowSpacing = 5;
    public static final int VerticalTextView_text = 6;
    public static final int VerticalTextView_textColor = 7;
    public static final int VerticalTextView_textSize = 8;
    public static final int VerticalTextView_textStyle = 9;

    /**
     * One id, R.attr.maxWidth, in its own array, so it can be resolved without any other
     * attribute.
     */
    public static final int[] max_width_style = {
            R.attr.maxWidth
    };
    /**
     * Always 0, the only index into max_width_style.
     */
    public static final int max_width_style_maxWidth = 0;
}
