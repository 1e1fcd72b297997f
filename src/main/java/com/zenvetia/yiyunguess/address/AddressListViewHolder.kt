/*
 * Fills one address row from an entity and forwards its taps to the listener. The checkbox appears
 * only in selection mode and is ticked when the row's id matches the current one, and the phone
 * number is masked before display.
 */
package com.zenvetia.yiyunguess.address

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.yiyunguess.address.entity.AddressListEntity
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.AddressListItemBinding

class AddressListViewHolder(
    private val binding: AddressListItemBinding,
    private val listener: AddressListener
) : RecyclerView.ViewHolder(binding.root) {


    // Hides digits 4 to 7 of the phone number.
    private fun maskTelNumber(telNumber: String?): String {
        // Null, empty or shorter than seven characters is returned unchanged, with null turned
        // into an empty string.
        if (telNumber.isNullOrEmpty() || telNumber.length < 7) {
            return telNumber ?: ""
        }
        // Example: 13812345678 becomes 138****5678, while a seven-character number keeps only its
        // first three characters.
        return telNumber.replaceRange(3, 7, "****")
    }

    @SuppressLint("SetTextI18n")
    fun bind(entity: AddressListEntity, canSelectAddress: Boolean, currentAddressId: Int) {
        if (canSelectAddress) {
            binding.checkBox.visibility = View.VISIBLE
            binding.checkBox.isChecked = entity.id == currentAddressId
        } else {
            binding.checkBox.visibility = View.GONE
        }

        binding.namePhoneText.text =
            "${entity.userName.orEmpty()}  ${maskTelNumber(entity.telNumber)}"
        binding.defaultText.visibility = if (entity.isDefault == 1) View.VISIBLE else View.GONE

        // The parts are joined with no separator, and any missing part becomes empty.
        binding.addressText.text =
            "${entity.provinceName.orEmpty()}${entity.cityName.orEmpty()}${entity.countyName.orEmpty()}${entity.detailInfo.orEmpty()}"

        binding.editIcon.setOnClickListener {
            listener.onEditAddress(entity)
        }

        itemView.setOnClickListener {
            listener.onSelectAddress(entity)
        }

    }
}
