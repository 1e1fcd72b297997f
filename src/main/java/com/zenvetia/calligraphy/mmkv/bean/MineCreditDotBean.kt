/*
 * Holds a user id and a Long last-show time, both copied from the constructor into mutable
 * properties.
 */
package com.zenvetia.calligraphy.mmkv.bean

import com.zenvetia.calligraphy.base.IKeepEntity

class MineCreditDotBean constructor(userId:Int,lastShowTime:Long):IKeepEntity {
      var userId:Int =0
    var lastShowTime:Long =0
    init {
        this.userId = userId
        this.lastShowTime = lastShowTime
    }
}
