/*
 * Loads one order's status on the IO dispatcher and exposes it as read-only LiveData. Only
 * successful responses are published; failures and exceptions leave the previous value untouched.
 */
package com.zenvetia.yiyunguess.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.zenvetia.yiyunguess.order.entity.OrderStatusBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.ServiceFactory as ServiceRegistry
import app.prefs.AppInfoStore
import app.prefs.UserInfoStore

class OrderStatusViewModel: ViewModel() {

    private val statusLiveData = MutableLiveData<OrderStatusBean>()
    val orderStatus: LiveData<OrderStatusBean>
        get() = statusLiveData

    fun fetchOrderDetail(orderNo: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // The body carries the stored mall user and brand ids plus orderNo; a null orderNo is
            // sent as JSON null.
            val json = JsonObject().apply {
                addProperty("userId", UserInfoStore.mallUserId.get())
                addProperty("brandId", AppInfoStore.apiMallBrandId.get())
                addProperty("orderNo", orderNo)
            }
            try {
                val apiWrapper = ServiceRegistry.create(OrderApi::class.java)
                val response = apiWrapper.getOrderDetail(json)
                if (response.isSuccess) {
                    // postValue is needed because this runs off the main thread.
                    statusLiveData.postValue(response.value)
                }
            } catch (e: Exception) {
                // ignore
            }
        }
    }
}
