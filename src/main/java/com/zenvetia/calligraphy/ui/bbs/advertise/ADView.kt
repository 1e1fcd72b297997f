/*
 * Shows a looping ad banner and turns ad clicks into navigation. The constructor reads XML
 * attributes, inflates the layout and sets up the banner's constraints and margins. defaultReqAd
 * fetches a list through AdvertiseViewModel and passes it to showAds. showAds toggles visibility,
 * reports it through actionVisible, and picks a ratio and one of two indicators from the first
 * item's style. Clicks go through clickAdListener, where each action callback may take over the
 * default handling. The view owns its own ViewModelStore, so its view model lives until the store
 * is cleared on detach.
 */
package com.zenvetia.calligraphy.ui.bbs.advertise

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.calligraphy.utils.Tracker
import com.zenvetia.calligraphy.utils.isSameContent
import com.zenvetia.module.core.databinding.AdViewLayoutBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import launcher.ShareLauncher
import app.res.StyleableAttributes

@SuppressLint("ResourceType")
class ADView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ViewModelStoreOwner {

    lateinit var binding: AdViewLayoutBinding
    /**
     * Ratio from ad_ratio, applied when the first ad's style is not 2.
     */
    var ratioStr: String? = null
    /**
     * Ratio from ad_ratio_twopic for style 2 lists. It falls back to ratioStr when that attribute
     * is empty.
     */
    var ratioStrTwo: String? = null
    val bannerAdapter = CommonBannerAdapter()
    /**
     * Owning the store lets ViewModelProvider(this) and clickAdListener, which gets this view as
     * owner, share one AdvertiseViewModel instance.
     */
    override val viewModelStore: ViewModelStore = ViewModelStore()
    /**
     * 8dp in pixels, so a density of 3 gives 24px. The layout preview skips DensityUtils and uses
     * 16.
     */
    private val defaultMargin = if (isInEditMode) 16 else (DensityUtils.density() * 8).toInt()
    private var viewModel: AdvertiseViewModel

    //click调用
    var actionH5: ((AdvertiseDataObject) -> Boolean)? = null
    /**
     * Each action callback returns true when it has handled the click. Null or false lets
     * clickAdListener run its default navigation.
     */
    var actionNative: ((AdvertiseDataObject) -> Boolean)? = null
    var actionSign: ((AdvertiseDataObject, SignExperienceCourseDataObject?) -> Boolean)? = null
    var actionProd: ((AdvertiseDataObject) -> Boolean)? = null
    /**
     * Called on every showAds call, with (false, null) when hidden or (true, first ad) when shown.
     */
    var actionVisible: ((Boolean, AdvertiseDataObject?) -> Unit)? = null

    init {
        setupView(context, attrs, defStyleAttr)

        viewModel = ViewModelProvider(this)[AdvertiseViewModel::class.java]
    }

    @SuppressLint("ResourceType")
    private fun setupView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        var loopTime = 3000  // 默认3秒
        var twoMarginTop: Int = defaultMargin
        var oneMarginBottom: Int = defaultMargin
        attrs?.let {
            val a = context.obtainStyledAttributes(
                it, StyleableAttributes.ADView, defStyleAttr, 0
            )
            ratioStr = a.getString(StyleableAttributes.ADView_ad_ratio)
            ratioStrTwo = a.getString(StyleableAttributes.ADView_ad_ratio_twopic)
            // Interval in milliseconds, later passed to setLoopTime as a Long.
            loopTime = a.getInteger(StyleableAttributes.ADView_ad_loop_time, 3000)
            twoMarginTop = a.getDimensionPixelSize(
                StyleableAttributes.ADView_ad_twopic_margintop, defaultMargin
            )
            oneMarginBottom = a.getDimensionPixelSize(
                StyleableAttributes.ADView_ad_onepic_marginbottom, defaultMargin
            )
            if (ratioStrTwo.isNullOrEmpty()) {
                ratioStrTwo = ratioStr
            }
            // The typed array is recycled only after every attribute has been read.
            a.recycle()
        }
        binding = AdViewLayoutBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        // With no ratio set, the banner keeps its layout height. Otherwise, height 0 with the
        // bottom constraint cleared lets the ratio set later by applyRatio decide the height.
        if (ratioStr.isNullOrEmpty() && ratioStrTwo.isNullOrEmpty()) {
            //不使用设置的宽高比
        } else {
            //使用设置的宽高比
            val layoutParams = binding.banner.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = 0
            binding.banner.layoutParams = layoutParams
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.banner.parent as ConstraintLayout)
            constraintSet.clear(binding.banner.id, ConstraintSet.BOTTOM)
            constraintSet.applyTo(binding.banner.parent as ConstraintLayout)
        }

        //动态设置margin
        val constraintSet = ConstraintSet()
        // The clone comes from indicatorOne's parent but is applied to the banner's parent, so
        // both must be the same ConstraintLayout.
        constraintSet.clone(binding.indicatorOne.parent as ConstraintLayout)
        constraintSet.setMargin(
            binding.indicatorOne.id, ConstraintSet.BOTTOM, oneMarginBottom
        )
        // The gone margin keeps the same spacing when the view the indicator is anchored to is
        // GONE.
        constraintSet.setGoneMargin(
            binding.indicatorOne.id, ConstraintSet.BOTTOM, oneMarginBottom
        )

        constraintSet.setMargin(
            binding.indicatorTwo.id, ConstraintSet.TOP, twoMarginTop
        )
        constraintSet.setGoneMargin(
            binding.indicatorTwo.id, ConstraintSet.TOP, twoMarginTop
        )
        constraintSet.applyTo(binding.banner.parent as ConstraintLayout)

        //初始化banner
        binding.banner.setLoopTime(loopTime.toLong())
        // The preview has no FragmentActivity to observe, so the lifecycle observer and adapter
        // are attached only at runtime.
        if (!isInEditMode) {
            // Outside the preview, the context must be a FragmentActivity, or this cast throws.
            binding.banner.addBannerLifecycleObserver(
                (context as? Fragment)?.viewLifecycleOwner ?: context as FragmentActivity
            ).setAdapter(bannerAdapter)
        }

        //点击广告位
        bannerAdapter.setOnItemClickListener { item ->
            findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
                clickAdListener(
                    item,
                    scope,
                    this@ADView,
                    context,
                    actionH5,
                    actionNative,
                    actionSign,
                    actionProd
                )
            }
        }
    }

    /**
     * A null or blank ratio returns early, so the last ratio applied stays in force. A value such
     * as "16:9" gives the banner a height of 9/16 of its width.
     */
    private fun applyRatio(ratio: String?) {
        if (ratio.isNullOrBlank()) return
        val constraintSet = ConstraintSet().apply {
            clone(binding.root)
            setDimensionRatio(binding.banner.id, ratio)
            applyTo(binding.root)
        }
    }

    /**
     * Uses the given scope, or else the view tree's lifecycle scope. If neither exists, no request
     * is made. A null result is treated as empty, which hides the view, and exceptions go to the
     * shared handler.
     */
    fun defaultReqAd(type: AdPosition, skuId: String, scope: CoroutineScope?, map: Map<String, Int>?) {
        scope?.launch(KotlinExt.getExceptionHandler()) {
            val list = viewModel.getAdvertiseListReq(type, skuId, map)
            showAds(list ?: emptyList())
        } ?: findViewTreeLifecycleOwner()?.lifecycleScope?.launch(KotlinExt.getExceptionHandler()) {
            val list = viewModel.getAdvertiseListReq(type, skuId, map)
            showAds(list ?: emptyList())
        }
    }

    //由外部自行判断是否显示 source
    fun showAds(source: List<AdvertiseDataObject>?) {
        // A null or empty list hides the whole view instead of showing an empty banner.
        if (source.isNullOrEmpty()) {
            visibility = GONE
            actionVisible?.invoke(false, null)
        } else {
            actionVisible?.invoke(true, source[0])
            visibility = VISIBLE
            // Same content means the banner, ratio and indicator are already set up, so this
            // returns early and avoids resetting the current page. The view is shown and the
            // visibility callback above has fired for every call.
            if (bannerAdapter.originalList.isSameContent(source)) {
                return
            }
            // The whole list is replaced and redrawn, with no item-level diff.
            bannerAdapter.submitAdvertiseList(source)
            bannerAdapter.notifyDataSetChanged()
            // The first ad's style picks the ratio and indicator for the whole list, so mixed
            // styles all follow item 0.
            if (source[0].style != 2) {
                applyRatio(ratioStr)
                binding.banner.setIndicator(binding.indicatorOne, false)
                // A single ad hides its indicator. Two or more show it.
                binding.indicatorOne.visibility =
                    if (bannerAdapter.itemCount > 1) View.VISIBLE else View.GONE
                binding.indicatorTwo.visibility = GONE

            } else {
                applyRatio(ratioStrTwo)
                binding.banner.setIndicator(binding.indicatorTwo, false)
                binding.indicatorTwo.visibility =
                    if (bannerAdapter.itemCount > 1) View.VISIBLE else View.GONE
                binding.indicatorOne.visibility = GONE

            }
            // Every new list moves the banner to item 1. The same-content check above keeps an
            // unchanged list from resetting the page.
            binding.banner.setCurrentItem(1)
        }
    }

    /**
     * Returns 0 while the banner has no adapter, as in the layout preview.
     */
    val adPagerSize: Int
        get() = binding.banner.adapter?.itemCount ?: 0

    companion object {

        /**
         * Needs only a scope, an owner and a context, so it runs without an ADView instance. Each
         * branch first offers the item to its callback and falls back to built-in navigation
         * unless the callback returns true.
         */
        fun clickAdListener(
            adItem: AdvertiseDataObject,
            scope: CoroutineScope,
            viewModelStoreOwner: ViewModelStoreOwner,
            context: Context,
            actionH5: ((AdvertiseDataObject) -> Boolean)? = null,
            actionNative: ((AdvertiseDataObject) -> Boolean)? = null,
            actionSign: ((AdvertiseDataObject, SignExperienceCourseDataObject?) -> Boolean)? = null,
            actionProd: ((AdvertiseDataObject) -> Boolean)? = null,
            actionTrial: ((AdvertiseDataObject) -> Boolean)? = null,
        ) {
            // Tracked on every click, before any callback or request.
            Tracker.track("click_adver_pic", "home_page", arrayOf(adItem.id.toString()))
            val viewModel = ViewModelProvider(viewModelStoreOwner)[AdvertiseViewModel::class.java]
            // The click report is launched and not awaited, so navigation below goes ahead at
            // once. No exception handler is passed here.
            scope.launch {
                viewModel.clickAdvertiseReq(adItem)
            }
            viewModel.handleAdClick(
                context,
                adItem,
                onType3 = { item ->
                    if (actionH5?.invoke(item) != true) {
                        // A null h5Url opens the share launcher with an empty URL.
                        ShareLauncher().setUrl(
                            adItem.h5Url ?: ""
                        ).launch()
                    }
                },
                onSignAd = { item, signUrl ->
                    if (actionSign?.invoke(item, signUrl) != true) {
                        // An Application context has no fragment manager, so the dialog is skipped
                        // there.
                        if (context !is Application) {
                            // Uses a fragment's child manager when available, otherwise the
                            // activity's manager.
                            val fragmentManager =
                                (context as? Fragment)?.childFragmentManager
                                    ?: (context as FragmentActivity).supportFragmentManager
                            AdvertiseAddTeacherWXDialog.newInstance(
                                fragmentManager, signUrl
                            )
                        }
                    }
                },
                onType2 = { item ->
                    if (actionNative?.invoke(item) != true) {
                        // Default native handling is left to AdvertiseViewModel.openAdPage.
                        AdvertiseViewModel.openAdPage(context, adItem)
                    }
                },
                onType5 = { item ->
                    if (actionProd?.invoke(item) != true) {
                        // Same route as onType6 except for the courseType value. The clicked item
                        // is passed as the parcelable "adItem".
                        ARouter.getInstance()
                            .build("/dailylogic/PublicCourseDetailActivity")
                            .withInt("courseType", 1001)
                            .withParcelable("adItem", item)
                            .navigation(context)
                    }
                },
                onType6 = { item ->
                    if (actionTrial?.invoke(item) != true) {
                        ARouter.getInstance()
                            .build("/dailylogic/PublicCourseDetailActivity")
                            .withInt("courseType", 1002)
                            .withParcelable("adItem", item)
                            .navigation(context)
                    }
                }
            )
        }
    }

    override fun onDetachedFromWindow() {
        // Clearing the store clears the view models it holds, which cancels their viewModelScope
        // work before the view leaves the window.
        viewModelStore.clear()
        super.onDetachedFromWindow()
    }
}
