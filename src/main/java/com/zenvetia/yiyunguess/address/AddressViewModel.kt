/*
 * Backs the address screens by loading a province list from a bundled asset and by listing,
 * adding, editing and deleting shipping addresses through AddressApi. Each public method launches
 * on viewModelScope, does its I/O on Dispatchers.IO and publishes its outcome through a private
 * MutableLiveData exposed read-only. Request exceptions are caught and replaced by error response
 * objects carrying a localized message, so observers receive false or null instead of a crash.
 */
package com.zenvetia.yiyunguess.address

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.zenvetia.calligraphy.base.AppConstants
import com.zenvetia.calligraphy.base.AppHolder
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObjError
import com.zenvetia.yiyunguess.address.entity.AddressListEntity
import com.zenvetia.yiyunguess.address.entity.Province
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import json.JsonUtils as GsonUtils
import network.ServiceFactory as ServiceRegistry
import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AddressViewModel : ViewModel() {

    /**
     * Null here means the asset could not be opened or parsed.
     */
    private val _provinces = MutableLiveData<List<Province>?>()
    val provinces: LiveData<List<Province>?>
        get() = _provinces

    /**
     * Holds the last fetched list, or null when the request threw or did not report success.
     */
    private val _addressList = MutableLiveData<List<AddressListEntity>?>()
    val addressList: LiveData<List<AddressListEntity>?>
        get() = _addressList

    /**
     * True only when the server answered with code 20000. Any other code, such as 500, gives
     * false.
     */
    private val _deleteResult = MutableLiveData<Boolean?>()
    val deleteResult: LiveData<Boolean?>
        get() = _deleteResult

    /**
     * Shared by saveAddress and modifyAddress, so an observer cannot tell from the value alone
     * which call produced it.
     */
    private val _saveResult = MutableLiveData<Boolean?>()
    val saveResult: LiveData<Boolean?>
        get() = _saveResult

    fun deleteAddress(id: Int) {
        viewModelScope.launch {
            val respResult = withContext(Dispatchers.IO) {
                try {
                    // The request body carries only the address id. The brand id travels as a
                    // separate argument.
                    val json = JSONObject().apply {
                        put("id", id)
                    }
                    ServiceRegistry.create(AddressApi::class.java)
                        .deleteAddress(AppInfoStore.apiMallBrandId.get(), json)
                } catch (ex: Exception) {
                    // Catching here keeps the coroutine alive and routes the failure through the
                    // same code check below.
                    RespDataJsonObjError(
                        AppHolder.getInstance().application
                            .getString(StringResourceIds.daily_delete_address_fail)
                    )
                }
            }
            // Assigning value directly works because withContext returns to viewModelScope's
            // main-thread dispatcher before this line runs.
            _deleteResult.value = respResult.code == 20000
        }
    }

    fun getAddressList() {
        viewModelScope.launch {
            val respResult = withContext(Dispatchers.IO) {
                try {
                    // the brand id is sent both as the first and as the last argument
                    ServiceRegistry.create(AddressApi::class.java).getAddressList(
                        AppInfoStore.apiMallBrandId.get(), UserInfoStore.userId.get(),
                        AppInfoStore.apiMallBrandId.get()
                    )
                } catch (ex: Exception) {
                    // The typed error keeps both branches of the try expression the same response
                    // kind, so isSuccess and value can be read uniformly afterwards.
                    RespDataJavaBeanError<List<AddressListEntity>>(
                        AppHolder.getInstance().application
                            .getString(StringResourceIds.daily_shipping_address_req_fail)
                    )
                }
            }
            if (respResult.isSuccess) {
                // The response value is read only on the success branch.
                _addressList.value = respResult.value
            } else {
                _addressList.value = null
            }
        }
    }

    /**
     * Sends the same fields as saveAddress plus the existing id, but the body omits brandId and
     * appId.
     */
    fun modifyAddress(
        id: Int,
        userName: String,
        phone: String,
        province: String,
        cityName: String,
        area: String,
        address: String,
        sex: Int,
        isDefault: Int
    ) {
        viewModelScope.launch {
            val respResult = withContext(Dispatchers.IO) {
                try {
                    val json = JSONObject().apply {
                        put("id", id)
                        put("userName", userName)
                        // Several JSON keys differ from the parameter names: phone becomes
                        // telNumber, area becomes countyName and address becomes detailInfo.
                        put("telNumber", phone)
                        put("provinceName", province)
                        put("cityName", cityName)
                        put("countyName", area)
                        put("detailInfo", address)
                        put("sex", sex)
                        put("isDefault", isDefault)
                        // The user id comes from the stored session, not from a caller argument.
                        put("userId", UserInfoStore.userId.get())
                    }
                    ServiceRegistry.create(AddressApi::class.java)
                        .modifyAddress(AppInfoStore.apiMallBrandId.get(), json)
                } catch (ex: Exception) {
                    RespDataJsonObjError(
                        AppHolder.getInstance().application
                            .getString(StringResourceIds.daily_mofify_address_fail)
                    )
                }
            }
            _saveResult.value = respResult.code == 20000
        }
    }

    fun parseProvinceJson(context: Context) {
        // This coroutine stays on the IO dispatcher, so results must use postValue rather than
        // assigning value off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val jsonString = context.assets.open("location.json")
                    .bufferedReader()
                    .readText()
                // The anonymous TypeToken subclass captures List<Province> so the element type
                // survives erasure during parsing.
                _provinces.postValue(GsonUtils.fromJson(jsonString, object : TypeToken<List<Province>>() {}))
            } catch (e: Exception) {
                // A missing asset and malformed JSON both end here, as the same null.
                _provinces.postValue(null)
            }
        }
    }

    /**
     * The body has no id field, unlike modifyAddress. It also adds brandId and appId alongside the
     * user id.
     */
    fun saveAddress(
        userName: String,
        phone: String,
        province: String,
        cityName: String,
        area: String,
        address: String,
        sex: Int,
        isDefault: Int
    ) {
        viewModelScope.launch {
            val respResult = withContext(Dispatchers.IO) {
                try {
                    val json = JSONObject().apply {
                        put("userName", userName)
                        put("telNumber", phone)
                        put("provinceName", province)
                        put("cityName", cityName)
                        put("countyName", area)
                        put("detailInfo", address)
                        put("sex", sex)
                        put("isDefault", isDefault)
                        put("userId", UserInfoStore.userId.get())
                        put("brandId", AppInfoStore.apiMallBrandId.get())
                        put("appId", AppConstants.appId)
                    }
                    ServiceRegistry.create(AddressApi::class.java)
                        .saveAddress(AppInfoStore.apiMallBrandId.get(), json)
                } catch (ex: Exception) {
                    RespDataJsonObjError(
                        AppHolder.getInstance().application
                            .getString(StringResourceIds.daily_save_address_fail)
                    )
                }
            }
            // Applies the same check as modifyAddress: code 20000 gives true, and anything else,
            // including the caught error object, gives whatever its code compares to.
            _saveResult.value = respResult.code == 20000
        }
    }
}
