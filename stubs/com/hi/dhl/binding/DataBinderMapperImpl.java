// Stand-in for com.hi.dhl.binding.DataBinderMapperImpl (the hi-dhl binding library; not served).
package com.hi.dhl.binding;

/**
 * The binding library has no data-binding layouts; like the adapters library's mapper, its only
 * binding id is _all (0).
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
