/*
 * Holds one country entry as three non-null mutable strings, so all three must be present.
 */
package com.zenvetia.yiyunguess.mine.person.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
class CountryCodeEntity(
    var short : String,
    var name : String,
    var tel : String
) : IKeepEntity
