/*
 * Runs an address form. An edit intent carries the address as JSON, which fills the fields, while
 * a plain intent starts empty. The three-step area picker writes province, city and area names
 * into fields that the save step reads. save() checks the inputs, then calls saveAddress or
 * modifyAddress depending on whether the address has an id. The view model's LiveData results
 * either close the page or show a failure toast.
 */
package com.zenvetia.yiyunguess.address

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.contrarywind.interfaces.IPickerViewData
import com.zenvetia.calligraphy.base.BaseActivity
import com.zenvetia.calligraphy.base.CoreBaseDialog
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.yiyunguess.address.entity.AddressListEntity
import com.zenvetia.yiyunguess.address.entity.Province
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ActivityAddressEditBinding
import com.zenvetia.yiyunguess.core.utils.RegexUtils
import json.JsonUtils

/**
 * Adds a shipping address, or edits or deletes the one handed in. The area is picked province,
 * city, then area from assets/location.json. A successful save or delete closes the page with
 * RESULT_OK.
 */
class AddressEditActivity : BaseActivity() {

    /**
     * Lazy, so the provider is only asked once the activity exists. The same view model survives
     * configuration changes.
     */
    private val viewModel: AddressViewModel by lazy {
        ViewModelProvider(this).get(AddressViewModel::class.java)
    }
    private lateinit var binding: ActivityAddressEditBinding
    /** The address being edited; null when a new one is added. */
    private var entity: AddressListEntity? = null
    /**
     * The picked area names are kept apart from the shown text because tvArea only shows them
     * joined. save() sends them and requires areaName.
     */
    private var provinceName = ""
    private var cityName = ""
    private var areaName = ""

    companion object IntentFactory {
        private const val KEY_IS_EDIT = "isEdit"
        private const val KEY_ADDRESS = "address"

        fun createIntent(context: Context): Intent = Intent(context, AddressEditActivity::class.java)

        /**
         * The address travels as JSON text. onCreate reads it back only when isEdit is true, so
         * isEdit false with an address still opens an add page.
         */
        fun createIntent(context: Context, isEdit: Boolean, entity: AddressListEntity): Intent =
            createIntent(context)
                .putExtra(KEY_IS_EDIT, isEdit)
                .putExtra(KEY_ADDRESS, JsonUtils.toJson(entity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityAddressEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra(KEY_IS_EDIT, false)) {
            entity = JsonUtils.fromJson(intent.getStringExtra(KEY_ADDRESS), AddressListEntity::class.java)
        }
        // The title and the delete button both follow whether an address was handed in.
        setPageTitle(getString(if (entity == null) StringResourceIds.address_add_text else StringResourceIds.edit_address))
        entity?.let { showAddress(it) }
        binding.tvDelete.visibility = if (entity == null) View.GONE else View.VISIBLE
        // pickArea does nothing until viewModel.provinces has a value.
        viewModel.parseProvinceJson(this)
        binding.tvArea.setOnClickListener { pickArea() }
        binding.tvSave.setOnClickListener { save() }
        binding.tvDelete.setOnClickListener { confirmDelete() }
        // A false or null result keeps the page open and shows the add or the edit failure
        // message, depending on whether an address was handed in.
        viewModel.saveResult.observe(this) { saved ->
            if (saved == true) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                ToastUtils.showToast(this, if (entity == null) StringResourceIds.daily_save_address_fail
                    else StringResourceIds.daily_mofify_address_fail)
            }
        }
        viewModel.deleteResult.observe(this) { deleted ->
            if (deleted == true) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                ToastUtils.showToast(this, StringResourceIds.daily_delete_address_fail)
            }
        }
    }

    private fun showAddress(address: AddressListEntity) {
        binding.etName.setText(address.userName.orEmpty())
        binding.etPhone.setText(address.telNumber.orEmpty())
        binding.etFullAddress.setText(address.detailInfo.orEmpty())
        provinceName = address.provinceName.orEmpty()
        cityName = address.cityName.orEmpty()
        areaName = address.countyName.orEmpty()
        binding.tvArea.text = provinceName + cityName + areaName
        // sex 2 selects woman and any other value selects man; save() writes 2 or 1 back.
        binding.rgSex.check(if (address.sex == 2) binding.rbWoman.id else binding.rbMan.id)
        // isDefault 1 turns the switch on; save() sends 1 or 0.
        binding.sbDefaultSetting.isChecked = address.isDefault == 1
    }

    /** Province, then its cities, then that city's areas, each as a list to tap. */
    private fun pickArea() {
        val provinces: List<Province> = viewModel.provinces.value ?: return
        // Each choice opens the next dialog. The names change only after an area is picked, so
        // backing out midway keeps the old selection.
        choose(provinces) { province ->
            choose(province.children) { city ->
                choose(city.children) { area ->
                    provinceName = province.name
                    cityName = city.name
                    areaName = area.name
                    binding.tvArea.text = provinceName + cityName + areaName
                }
            }
        }
    }

    /**
     * Lists each item's picker text in a plain dialog; the tapped index picks the item from the
     * same list.
     */
    private fun <T : IPickerViewData> choose(items: List<T>, onChosen: (T) -> Unit) {
        AlertDialog.Builder(this)
            .setItems(items.map { it.pickerViewText }.toTypedArray()) { _, which -> onChosen(items[which]) }
            .show()
    }

    private fun save() {
        val name = binding.etName.text.toString().trim()
        val phone = binding.etPhone.text.toString().trim()
        val fullAddress = binding.etFullAddress.text.toString().trim()
        // The first failing check wins: name, then phone format, then area, then street address.
        // For example, a filled name with a bad phone shows only the phone message.
        val refusal = when {
            name.isEmpty() -> StringResourceIds.edit_name_hint
            !RegexUtils.isMobileNumber(phone) -> StringResourceIds.daily_input_correct_phone_number
            areaName.isEmpty() -> StringResourceIds.edit_address_hint
            fullAddress.isEmpty() -> StringResourceIds.edit_full_address_hint
            else -> null
        }
        if (refusal != null) {
            ToastUtils.showToast(this, refusal)
            return
        }
        val sex = if (binding.rbWoman.isChecked) 2 else 1
        val isDefault = if (binding.sbDefaultSetting.isChecked) 1 else 0
        // An address without an id is added as new, even when it came through the edit intent.
        val id = entity?.id
        if (id == null) {
            viewModel.saveAddress(name, phone, provinceName, cityName, areaName, fullAddress, sex, isDefault)
        } else {
            viewModel.modifyAddress(id, name, phone, provinceName, cityName, areaName, fullAddress, sex, isDefault)
        }
    }

    private fun confirmDelete() {
        // Nothing happens for a new address, for which the delete button is hidden.
        val id = entity?.id ?: return
        // Only the second button, confirm, sends the delete; its result arrives through
        // deleteResult.
        CoreBaseDialog.CoreDialogBuilder(this)
            .setMessageRes(StringResourceIds.daily_confirm_delete_address)
            .setFirstTextRes(StringResourceIds.cancel)
            .setActionTextRes(StringResourceIds.confirm)
            .setSecondClickListener { viewModel.deleteAddress(id) }
            .build().show()
    }
}
