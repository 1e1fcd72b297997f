/*
 * Test helpers that put activity routes straight into ARouter's route table and point its launcher
 * at the current test application.
 */
package com.alibaba.android.arouter.core

import android.content.Context
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta

/** For tests: a route to an activity of the test, for a target that is not in this build. */
object TestRoutes {
    fun activity(path: String, destination: Class<*>) {
        // The group is the first path segment: "/app/BuyVipActivity" splits into "", "app" and
        // "BuyVipActivity", so the group is app. A path without a slash throws
        // IndexOutOfBoundsException.
        Warehouse.routes[path] =
            RouteMeta.build(RouteType.ACTIVITY, destination, path, path.split('/')[1], -1, Int.MIN_VALUE)
    }

    /**
     * ARouter is set up once per process, but each Robolectric test has its own Application:
     * navigation without a context must start from this test's one.
     */
    fun startFrom(application: Context) {
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply { isAccessible = true }.set(null, application)
    }
}
