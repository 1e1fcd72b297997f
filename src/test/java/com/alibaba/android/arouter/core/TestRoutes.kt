package com.alibaba.android.arouter.core

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta

/** For tests: a route to an activity of the test, for a target that is not in this build. */
object TestRoutes {
    fun activity(path: String, destination: Class<*>) {
        Warehouse.routes[path] =
            RouteMeta.build(RouteType.ACTIVITY, destination, path, path.split('/')[1], -1, Int.MIN_VALUE)
    }
}
