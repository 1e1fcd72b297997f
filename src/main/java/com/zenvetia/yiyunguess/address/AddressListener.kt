/*
 * Callbacks through which an address row reports edit and select taps.
 */
package com.zenvetia.yiyunguess.address

import com.zenvetia.yiyunguess.address.entity.AddressListEntity

interface AddressListener {
    fun onEditAddress(entity: AddressListEntity)
    fun onSelectAddress(entity: AddressListEntity)
}
