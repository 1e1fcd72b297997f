/*
 * Updates the user's profile fields on the server and copies accepted values into UserInfoStore.
 * updateUserInfoSuspend builds a JSON body from only the supplied, non-empty arguments and calls
 * updateUserInfo on the IO dispatcher. It converts the response with toResult and, only on
 * Success, writes the changed fields locally.
 */
package com.zenvetia.yiyunguess.mine.person

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.prefs.UserInfoStore
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.utils.toResult
import network.ServiceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.RespResult

class UserInterestViewModel : ViewModel() {

    private val updateResult = MutableLiveData<RespResult<Boolean>>()



    companion object {
        /**
         * 更新用户信息（挂起函数）
         *
         * @param birthday 生日（ageAreaName）
         * @param ageAreaCode 年龄区域代码
         * @param gender 性别
         * @param nickName 昵称
         * @param headImgUrl 头像URL
         * @param cityName 城市名称
         * @param cityCode 城市代码
         * @param sourceTable 源表（默认"bf_user"）
         * @return RespResult<Boolean> 操作结果
         */
        suspend fun updateUserInfoSuspend(
            birthday: String? = null,
            ageAreaCode: String? = null,
            gender: Int? = null,
            nickName: String? = null,
            headImgUrl: String? = null,
            cityName: String? = null,
            cityCode: String? = null,
            sourceTable: String = "bf_user"
        ): RespResult<Boolean> {
            // 构建请求参数
            val param = JsonObject().apply {
                // 可选字段 - 只有非空时才添加
                birthday?.takeIf { it.isNotEmpty() }?.let {
                    // The birthday argument is sent under the key ageAreaName, not birthday.
                    addProperty("ageAreaName", it)
                }

                ageAreaCode?.takeIf { it.isNotEmpty() }?.let {
                    addProperty("ageAreaCode", it)
                }
                // Gender has no emptiness check, so 0 is sent like any other value; only null is
                // omitted.
                gender?.let {
                    addProperty("gender", it)
                }

                nickName?.takeIf { it.isNotEmpty() }?.let {
                    addProperty("nickName", it)
                }

                headImgUrl?.takeIf { it.isNotEmpty() }?.let {
                    addProperty("headImgUrl", it)
                }

                cityName?.takeIf { it.isNotEmpty() }?.let {
                    addProperty("cityName", it)
                }

                cityCode?.takeIf { it.isNotEmpty() }?.let {
                    addProperty("cityCode", it)
                }

                // Always sent. For example, passing only nickName "Li" and gender 1 sends gender
                // 1, nickName "Li" and sourceTable "bf_user".
                addProperty("sourceTable", sourceTable)

            }

            // 调用API
            val result = (updateUserInfo(param).toResult())

            // 更新成功后更新本地存储
            if (result is RespResult.Success) {
                // Only birthday, gender, nickName, headImgUrl and cityName are stored locally;
                // ageAreaCode and cityCode go only to the server. Empty strings are skipped here
                // just as they are in the request.
                birthday?.takeIf { it.isNotEmpty() }?.let {
                    UserInfoStore.birthday.set(it)
                }
                gender?.let {
                    UserInfoStore.sex.set(it)
                }
                nickName?.takeIf { it.isNotEmpty() }?.let {
                    UserInfoStore.nickName.set(it)
                }

                headImgUrl?.takeIf { it.isNotEmpty() }?.let {
                    UserInfoStore.avatar.set(it)
                }
                cityName?.takeIf { it.isNotEmpty() }?.let {
                    UserInfoStore.cityName.set(it)
                }
            }

            return result
        }

        // API请求方法
        private suspend fun updateUserInfo(param: JsonObject): RespDataJavaBean<Boolean> {
            // Any Exception from creating the service or making the call is caught and returned as
            // a RespDataJavaBeanError carrying the exception. Callers therefore receive a response
            // object rather than a thrown error.
            return withContext(Dispatchers.IO) {
                try {
                    // Uses UserExtendInfoApi's extended-info endpoint, not UserInfoApi's update
                    // endpoint.
                    ServiceFactory.create(UserExtendInfoApi::class.java).updateUserExtendInfo(param)
                } catch (e: Exception) {
                    // 返回错误响应
                    RespDataJavaBeanError(
                        "网络请求异常",
                        e
                    )
                }
            }
        }

    }
}
