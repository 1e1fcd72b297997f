/*
 * Holds the profile screen's state and makes its user-info calls: WeChat binding, partial profile
 * updates and avatar upload. Values start from UserInfoStore and are written back to it only after
 * the server reports success; observers are then told through LiveData. bindWx and uploadAvatar
 * launch on viewModelScope and show their own toasts. updateUserInfo is a suspend call that hands
 * the response back to the caller. Network calls run on Dispatchers.IO, and their exceptions are
 * turned into error response objects instead of being thrown.
 */
package com.zenvetia.yiyunguess.mine.person

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.prefs.UserInfoStore
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.base.ImageUpload
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataGsonObjError
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.yiyunguess.app_yiyun_native.R
import network.ServiceFactory as ServiceRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class PersonInfoModel(application: Application) : AndroidViewModel(application) {

    private val appContext: Context = getApplication()

    val api: UserInfoApi = ServiceRegistry.create(UserInfoApi::class.java)

    /** 微信绑定状态 */
    private val wxBound = MutableLiveData<Boolean>()
    /**
     * Read-only view of wxBound; the only value it ever receives is true, after a successful bind.
     */
    val wxBoundLive: LiveData<Boolean>
        get() = wxBound

    /** 性别文案 */
    val sexText: String
        get() = when (UserInfoStore.sex.get()) {
            // Computed again on every read from the stored code, so it follows later changes to
            // UserInfoStore.sex; any code other than 1 or 2 gives an empty string.
            1 -> appContext.getString(R.string.option_menu_man_text)
            2 -> appContext.getString(R.string.option_menu_woman_text)
            else -> ""
        }

    /** 头像 URL */
    private val avatarUrl = MutableLiveData(UserInfoStore.avatar.get())
    /**
     * Starts with the stored avatar at construction and changes only in uploadAvatar, once the
     * server accepts the new URL.
     */
    val avatarUrlLive: LiveData<String?>
        get() = avatarUrl

    /** 绑定微信 */
    fun bindWx(code: String) {
        viewModelScope.launch {
            try {
                // The request body carries the stored user id and bind type together with the code
                // passed in.
                val j = JSONObject().apply {
                    put("userId", UserInfoStore.userId.get())
                    put("code", code)
                    put("userBindType", UserInfoStore.userBindType.get())
                }
                // requestBindWx returns network failures as an error response rather than
                // throwing, so the outer catch only sees other exceptions.
                val resp = requestBindWx(j)
                // Only code 200 counts as success: the store is updated first and observers then
                // get true; any other code shows the server's msg.
                if (resp.code == 200) {
                    UserInfoStore.wxBind.set(true)
                    wxBound.postValue(true)
                } else {
                    ToastUtils.showToast(getApplication(), resp.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showToast(getApplication(), "绑定失败")
            }
        }
    }

    private suspend fun requestBindWx(j: JSONObject) =
        withContext(Dispatchers.IO) {
            try { api.perfectUserInfo(j) } catch (e: Exception) {
                RespDataGsonObjError("网络请求异常", e)
            }
        }

    /** 更新用户信息（部分字段） */
    suspend fun updateUserInfo(
        nickName: String? = null,
        gender: Int? = null,
        headImgUrl: String? = null,
        birthday: String? = null
    ): RespDataJavaBean<Boolean> {
        // Only supplied values go into the body: null or empty strings are dropped, while gender
        // is kept for any non-null value, including 0. For example, updateUserInfo(headImgUrl =
        // "a.png") sends {"headImgUrl":"a.png"}, and a call with no arguments sends an empty
        // object.
        val bodyJson = JsonObject().apply {
            birthday?.let { if (it.isNotEmpty()) addProperty("birthday", it) }
            headImgUrl?.let { if (it.isNotEmpty()) addProperty("headImgUrl", it) }
            gender?.let { addProperty("gender", it) }
            nickName?.let { if (it.isNotEmpty()) addProperty("nickName", it) }
        }
        return updateUserInfoRequest(bodyJson)
    }

    suspend fun updateUserInfoRequest(bodyJson: JsonObject): RespDataJavaBean<Boolean> {
        // Runs on IO and returns RespDataJavaBeanError instead of throwing, so callers check
        // isSuccess rather than catching.
        return withContext(Dispatchers.IO) {
            try {
                ServiceRegistry.create(UserInfoApi::class.java).updateUserInfo(bodyJson)
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJavaBeanError("网络请求异常", e)
            }
        }
    }

    /** 上传头像并更新用户信息 */
    fun uploadAvatar(filePath: String) {
        // viewModelScope dispatches on the main thread, which is why avatarUrl.value can be
        // assigned directly below.
        viewModelScope.launch {
            try {
                val img = ImageBean(null, filePath)
                val uploadResultModel = ImageUpload.uploadBfImage(img)
                // The upload must succeed with non-null data before the profile update is
                // attempted.
                if (!uploadResultModel.isSuccessDataNotNull) {
                    ToastUtils.showToast(getApplication(), "上传失败")
                    return@launch
                }
                // A missing data or linkUrl ends the coroutine without any toast.
                val uploadResult = uploadResultModel.data ?: return@launch
                val imageUrl = uploadResult.linkUrl ?: return@launch
                val resp = updateUserInfo(headImgUrl = imageUrl)
                if (!resp.isSuccess) {
                    ToastUtils.showToast(getApplication(), "上传失败")
                    return@launch
                }
                // The local store and the LiveData change only after the server has accepted the
                // new headImgUrl.
                UserInfoStore.avatar.set(imageUrl)
                avatarUrl.value = imageUrl
                ToastUtils.showToast(getApplication(), "上传成功")
            } catch (e: Exception) {
                // Any exception during the upload or the update shows the same failure toast.
                ToastUtils.showToast(getApplication(), "上传失败")
            }
        }
    }

    /** 加载状态 */
    private val loading = MutableLiveData(false)

    /** 昵称 */
    private val nickName = MutableLiveData(UserInfoStore.nickName.get())

    /** 更新结果 LiveData */
    private val updateResult = MutableLiveData<Boolean>()
}
