/*
 * Requests cancellation of the stored user's account and publishes the outcome as a boolean
 * LiveData. logOff builds a JSON body with the user id and sends it through the AccountApi service
 * on the IO dispatcher. It then turns the response code into true or false in logOffState, which
 * the screen observes.
 */
package com.zenvetia.yiyunguess.mine.setting

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.prefs.UserInfoStore
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import network.ServiceFactory as ServiceRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AccountInfoViewModel(application: Application) : AndroidViewModel(application) {
    private val isLoading = MutableLiveData<Boolean>()
    /**
     * This is the only LiveData this class writes: true after a 200 response, and false for any
     * other result.
     */
    private val logOffState = MutableLiveData<Boolean>()
    private val isRefreshing = MutableLiveData<Boolean>()
    private val showError = MutableLiveData<Boolean>()
    private val isEnabled = MutableLiveData<Boolean>()
    private val message = MutableLiveData<String>()

    fun getLogOffState():LiveData<Boolean>{
        return logOffState
    }
    fun logOff(){
        viewModelScope.launch {
            // The request runs off the main thread. The coroutine resumes on viewModelScope's main
            // dispatcher before it sets the LiveData value.
            val result = withContext(Dispatchers.IO) {
                try {
                    val json = JSONObject().apply {
                        put(
                            "userId",
                            UserInfoStore.userId.get()
                        )
                    }
                    ServiceRegistry.create(AccountApi::class.java)
                        .logOff(json)

                } catch (e: Exception) {
                    // Any thrown exception becomes an error response, so a failed request still
                    // reaches the code check below.
                    RespDataJavaBeanError<Boolean>("用户注销失败")
                }

            }
            // Only code 200 counts as success. An error bean or any other code posts false.
            if (result.code == 200) {
                logOffState.value = true
            } else {
                logOffState.value = false
            }
        }
    }
}
