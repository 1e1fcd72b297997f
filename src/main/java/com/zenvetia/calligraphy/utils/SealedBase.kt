/*
 * Sealed root type with a covariant, non-null type parameter T.
 */
package com.zenvetia.calligraphy.utils

sealed class SealedBase<out T : Any>
