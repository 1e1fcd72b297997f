/*
 * Pairs an Int type, for which the companion names the values 1 to 7, with a payload of a
 * CommonStatus subtype; OrderHead and OrderTail are two such payloads.
 */
package com.zenvetia.yiyunguess.order.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
class MultiOrderBean<T : CommonStatus>(var type: Int) : IKeepEntity {
    companion object {
        const val head = 1
        const val body = 2
        const val tail = 3
        const val address = 4
        const val Shops = 5
        const val price = 6
        const val time = 7
    }

    /**
     * The constructor does not set this, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: T

    class OrderHead : CommonStatus() {
        var createTime: Long? = 0L
        var paidTime: Long? = 0L
    }

    class OrderTail : CommonStatus() {
        var orderMem: String? = null
        var totalOfferAmount : Double ?= null
        var expressAmount  : Double ?= null
    }

}
