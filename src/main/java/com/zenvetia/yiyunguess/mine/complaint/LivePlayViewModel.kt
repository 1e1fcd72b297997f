/*
 * Loads the complaint list and submits a complaint, each in a viewModelScope coroutine that runs
 * the network call on Dispatchers.IO. The result is then written to a SingleLiveData back on the
 * main dispatcher. Any exception inside the IO block becomes a RespDataJavaBeanError, so the
 * coroutine does not fail and observers get null or false.
 */
package com.zenvetia.yiyunguess.mine.complaint

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.utils.SingleLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ServiceFactory as ServiceRegistry
import org.json.JSONObject
import app.prefs.UserInfoStore

class LivePlayViewModel : ViewModel() {

    /**
     * Null here signals a failed load, unlike an empty list.
     */
    private val complaintListData = SingleLiveData<List<ComplaintItemEntity>?>()
    val complaintListLiveData: LiveData<List<ComplaintItemEntity>?> get() = complaintListData

    private val submitResultData = SingleLiveData<Boolean>()
    val submitResult: LiveData<Boolean> get() = submitResultData

    fun getComplaintList() {
        viewModelScope.launch {
            // withContext hands the response back to the main dispatcher, where setting the
            // LiveData value is allowed.
            val result = withContext(Dispatchers.IO) {
                try {
                    // The request body is an empty JSON object.
                    ServiceRegistry.create(ComplaintApi::class.java).getComplaintList(JSONObject())
                } catch (e: Exception) {
                    RespDataJavaBeanError<List<ComplaintItemEntity>>()
                }
            }
            if (result.isSuccess) {
                complaintListData.value = result.value
            } else {
                complaintListData.value = null
            }
        }
    }

    fun submitComplaint(problemId: Int, content: String, complaintType: String, consultId: Int) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val json = JSONObject().apply {
                        // An exception while building the body, such as from toInt, is caught
                        // below just like a network failure.
                        put("userId", UserInfoStore.userId.get().toInt())
                        put("nickName", UserInfoStore.nickName.get())
                        put("mobile", UserInfoStore.phone.get())
                        put("problemId", problemId)
                        put("content", content)
                        put("complaintType", complaintType)
                        // consultId goes to the server under the key liveId.
                        put("liveId", consultId)
                    }
                    ServiceRegistry.create(ComplaintApi::class.java).submitComplaint(json)
                } catch (e: Exception) {
                    RespDataJavaBeanError<Boolean>()
                }
            }
            if (result.isSuccess) {
                // Comparing with true turns a null value into false.
                submitResultData.setValue(result.value == true)
            } else {
                submitResultData.setValue(false)
            }
        }
    }
}
