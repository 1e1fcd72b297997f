/*
 * Lets an activity draw under the system bars and sets the bars' colors and icon appearance. When
 * decor fitting is turned off, immerse posts applyInsetPadding, which pads the content frame with
 * the bar heights. Both height getters read the root window insets and return 0 while those are
 * not yet available.
 */
package com.zenvetia.calligraphy.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 绘制到系统装饰区域的帮助类
 */
object ImmersiveBarHelper {

    @JvmStatic
    fun Activity.immerse(
        type: Int = WindowInsetsCompat.Type.statusBars(),
        decorFitsSystemWindows: Boolean = true,
        lightStatusBars: Boolean = true,
        lightNavigationBars: Boolean = true,
        @ColorInt color: Int = Color.WHITE,
        onStatusBarHeight: ((Int) -> Unit)? = null
    ) {
        val wic = WindowCompat.getInsetsController(window, window.decorView)

        //通过添加内边距实现沉浸式地适配。
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
        if (!decorFitsSystemWindows) {
            val contentView = findViewById<FrameLayout>(android.R.id.content)!!
            // Posted so the insets are read after the content view is attached and laid out. Read
            // any earlier, the height getters could return 0.
            contentView.post {
                applyInsetPadding(this@immerse, onStatusBarHeight, contentView)
            }
        }

        // Only the exact masks systemBars(), statusBars() or navigationBars() match. Any other
        // value changes no bar color or appearance.
        when (type) {
            WindowInsetsCompat.Type.systemBars() -> {
                window.statusBarColor = color
                window.navigationBarColor = color
                // The divider color setter exists only from API 28.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    window.navigationBarDividerColor = Color.TRANSPARENT
                }
                // A light appearance means dark icons, which suits the white default color.
                wic.isAppearanceLightStatusBars = lightStatusBars
                wic.isAppearanceLightNavigationBars = lightNavigationBars
            }
            WindowInsetsCompat.Type.statusBars() -> {
                window.statusBarColor = color
                wic.isAppearanceLightStatusBars = lightStatusBars
            }
            WindowInsetsCompat.Type.navigationBars() -> {
                window.navigationBarColor = color
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    window.navigationBarDividerColor = Color.TRANSPARENT
                }
                wic.isAppearanceLightNavigationBars = lightNavigationBars
            }
        }
    }

    private fun applyInsetPadding(
        activity: Activity,
        onStatusBarHeight: ((Int) -> Unit)?,
        contentView: FrameLayout
    ) {
        val statusBarHeight = activity.getStatusBarHeight()
        //导航栏高度
        val navigationBarHeight = activity.getNavigationBarHeight()

        "状态栏高度：$statusBarHeight"
        "导航栏高度：$navigationBarHeight"
        // Without a callback, the status bar height becomes top padding. With a callback, the top
        // stays 0 and the caller receives the height. For a 24px status bar and a 48px navigation
        // bar this gives padding (0, 24, 0, 48) or (0, 0, 0, 48).
        if (onStatusBarHeight == null) {
            contentView.setPadding(0, statusBarHeight, 0, navigationBarHeight)
        } else {
            contentView.setPadding(0, 0, 0, navigationBarHeight)
            onStatusBarHeight(statusBarHeight)
        }
    }

    fun Activity.getNavigationBarHeight(): Int {
        val rootWindowInsets = ViewCompat.getRootWindowInsets(window.decorView) ?: return 0
        //导航栏高度
        return rootWindowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
    }

    fun Activity.getStatusBarHeight(): Int {
        val rootWindowInsets = ViewCompat.getRootWindowInsets(window.decorView) ?: return 0
        //状态栏高度
        return rootWindowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
    }
}
