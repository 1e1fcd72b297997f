package com.zenvetia.calligraphy.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

/** The inflater of a parent's context, for inflating its children. */
object LayoutInflaters {
    @JvmStatic
    fun from(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)

    @JvmStatic
    fun inflater(parent: ViewGroup): LayoutInflater = from(parent)
}

/** `LayoutInflater.from(context)`. */
val ViewGroup.layoutInflater: LayoutInflater get() = LayoutInflaters.from(this)

val ViewGroup.inflaterWhenMvvmLoad: LayoutInflater get() = LayoutInflaters.from(this)

fun ViewGroup.inflaterOf(): LayoutInflater = LayoutInflaters.from(this)

fun Context.getLayoutInflate(): LayoutInflater = LayoutInflater.from(this)
