/*
 * A view model that adds, edits and lists family members through a remote member API and publishes
 * the results as LiveData for the screen to observe. Each public action launches a coroutine in
 * viewModelScope and builds a JSON body from stored user and brand values plus entity fields. It
 * then awaits a private request helper that runs the call on the IO dispatcher and turns thrown
 * exceptions into error response objects. Back on the main dispatcher it either sets a LiveData
 * value or shows a toast. Nothing loads by itself, so callers must observe the getters and call
 * the load or edit methods.
 */
package com.zenvetia.yiyunguess.evaluation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObj
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObjError
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.evaluation.entity.FamilyMemberEntity
import com.zenvetia.yiyunguess.evaluation.entity.MemberType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ServiceFactory as ServiceRegistry
import app.prefs.AppInfoStore
import app.prefs.UserInfoStore

class MembersModel(application: Application) : AndroidViewModel(application) {
    /**
     * Written by both addMember and updateMember, so an observer receives the latest member from
     * either action and cannot tell which one produced it.
     */
    private val memberInfo: MutableLiveData<FamilyMemberEntity> = MutableLiveData()
    private val memberTypes: MutableLiveData<List<MemberType>> = MutableLiveData()
    private val memberList: MutableLiveData<List<FamilyMemberEntity>> = MutableLiveData()

    /**
     * A new service proxy is created on every call; any exception thrown by the call becomes an
     * error bean, so the caller sees isSuccess false instead of a throw. Unlike the other helpers,
     * this one uses a literal message rather than a string resource.
     */
    private suspend fun addMemberReq(params: JsonObject?): RespDataJavaBean<FamilyMemberEntity> {
        return withContext(Dispatchers.IO) {
            try {
                val service = ServiceRegistry.create(DietitianMemberApi::class.java)
                service.addMember(params)
            } catch (e: Exception) {
                RespDataJavaBeanError("网络请求异常", e)
            }
        }
    }

    /**
     * The request body is supplied by loadMemberList with userId, brandId and photo; failures map
     * to the shared network-error string.
     */
    private suspend fun getMemberListReq(params: JsonObject?): RespDataJavaBean<List<FamilyMemberEntity>> {
        return withContext(Dispatchers.IO) {
            try {
                val service =
                    ServiceRegistry.create(DietitianMemberApi::class.java)
                service.queryMemberList(params)
            } catch (e: Exception) {
                RespDataJavaBeanError(
                    AppGlobals.application.getString(StringResourceIds.bf_network_error),
                    e
                )
            }
        }
    }

    /**
     * Takes no parameters, so the type list is requested without any user or brand context.
     */
    private suspend fun getMemberTypeListReq(): RespDataJavaBean<List<MemberType>> {
        return withContext(Dispatchers.IO) {
            try {
                val service =
                    ServiceRegistry.create(DietitianMemberApi::class.java)
                service.queryMemberTypes()
            } catch (e: Exception) {
                RespDataJavaBeanError(
                    AppGlobals.application.getString(StringResourceIds.bf_network_error),
                    e
                )
            }
        }
    }

    /**
     * The response is a plain JSON wrapper with no member entity, which is why updateMember
     * publishes the caller's object instead of server data.
     */
    private suspend fun updateMemberReq(params: JsonObject?): RespDataJsonObj {
        return withContext(Dispatchers.IO) {
            try {
                val service = ServiceRegistry.create(DietitianMemberApi::class.java)
                service.updateMember(params)
            } catch (e: Exception) {
                RespDataJsonObjError(
                    AppGlobals.application.getString(StringResourceIds.bf_network_error),
                    e
                )
            }
        }
    }

    /**
     * On success, memberInfo receives the entity the server returned, not infoBean. On failure,
     * the server's msg is toasted. Exceptions from the network call are already converted by
     * addMemberReq, so the outer catch mainly covers errors from reading the stores or building
     * the body.
     */
    fun addMember(infoBean: FamilyMemberEntity) {
        viewModelScope.launch {
            try {
                val params = JsonObject().apply {
                    addProperty("userId", UserInfoStore.userId.get())
                    addProperty("name", infoBean.name)
                    addProperty("memberType", infoBean.memberType)
                    addProperty("gender", infoBean.gender)
                    // The birth value sent is updateBirthDay, the same field updateMember uses.
                    addProperty("birth", infoBean.updateBirthDay)
                    addProperty("height", infoBean.height)
                    addProperty("weight", infoBean.weight)
                    // brandId comes from the app-wide store rather than the entity, so every
                    // member added from this device is tagged with the current brand.
                    addProperty("brandId", AppInfoStore.jointMallBrandId.get())
                    addProperty("sport", infoBean.sport)
                }
                val beanResult = addMemberReq(params)
                if (beanResult.isSuccess) {
                    memberInfo.value = beanResult.value
                } else {
                    ToastUtils.showToast(getApplication(), beanResult.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showToast(
                    getApplication(),
                    AppGlobals.application.getString(StringResourceIds.al_Interface_exception)
                )
            }
        }

    }

    /**
     * Exposes the mutable field only as read-only LiveData, so views can observe it but only this
     * model can write it.
     */
    fun getMemberInfo(): LiveData<FamilyMemberEntity> {
        return memberInfo
    }

    fun getMemberList(): LiveData<List<FamilyMemberEntity>> {
        return memberList
    }

    /**
     * A successful response replaces the whole list in one assignment. A failed response shows a
     * generic failure string instead of the server's message.
     */
    fun loadMemberList() {
        viewModelScope.launch {
            try {
                val params = JsonObject().apply {
                    addProperty("userId", UserInfoStore.userId.get())
                    addProperty("brandId", AppInfoStore.jointMallBrandId.get())
                    addProperty("photo", UserInfoStore.avatar.get())
                }
                val beanResult = getMemberListReq(params)
                if (beanResult.isSuccess) {
                    memberList.value = beanResult.value
                } else {
                    ToastUtils.showToast(
                        getApplication(),
                        AppGlobals.application.getString(StringResourceIds.al_interface_failed)
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showToast(
                    getApplication(),
                    AppGlobals.application.getString(StringResourceIds.al_interface_exception)
                )
            }
        }
    }

    fun getMemberTypes(): LiveData<List<MemberType>> {
        return memberTypes
    }

    /**
     * Follows the same pattern as loadMemberList. On success, memberTypes is replaced with the
     * server list; on failure, a generic string is toasted.
     */
    fun loadMemberTypeList() {
        viewModelScope.launch {
            try {
                val response = getMemberTypeListReq()
                if (response.isSuccess) {
                    memberTypes.value = response.value
                } else {
                    ToastUtils.showToast(
                        getApplication(),
                        AppGlobals.application.getString(StringResourceIds.al_interface_failed)
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showToast(
                    getApplication(),
                    AppGlobals.application.getString(StringResourceIds.al_interface_exception)
                )
            }
        }
    }

    /**
     * The member is identified only by memberId taken from infoBean.id; unlike addMember, no
     * userId or brandId is sent.
     */
    fun updateMember(infoBean: FamilyMemberEntity) {
        viewModelScope.launch {
            try {
                val params = JsonObject().apply {
                    addProperty("memberId", infoBean.id)
                    addProperty("name", infoBean.name)
                    addProperty("memberType", infoBean.memberType)
                    addProperty("gender", infoBean.gender)
                    addProperty("birth", infoBean.updateBirthDay)
                    addProperty("height", infoBean.height)
                    addProperty("weight", infoBean.weight)
                    addProperty("sport", infoBean.sport)
                }
                val beanResult = updateMemberReq(params)
                if (beanResult.isSuccess) {
                    // The update response carries no entity, so the edited infoBean is published
                    // as-is once the server reports success.
                    memberInfo.value = infoBean
                } else {
                    // Shows the error text from the JSON wrapper, whereas addMember shows msg from
                    // its bean.
                    ToastUtils.showToast(getApplication(), beanResult.error)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showToast(
                    getApplication(),
                    AppGlobals.application.getString(StringResourceIds.al_Interface_exception)
                )
            }
        }

    }
}
