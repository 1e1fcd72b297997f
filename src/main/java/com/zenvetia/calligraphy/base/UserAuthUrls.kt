/*
 * Two constant path fragments, one per login route, inlined wherever they are used because they
 * are const.
 */
package com.zenvetia.calligraphy.base

/** Path fragments of the login endpoints whose answers carry a new userAuth. */
object UserAuthUrls {
    const val PRIMARY_PATH = "/userCenter/api/login"
    const val SECONDARY_PATH = "/userCenter/api/loginByCode"
}
