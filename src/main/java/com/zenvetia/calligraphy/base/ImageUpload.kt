package com.zenvetia.calligraphy.base

import app.res.StringIds
import com.zenvetia.calligraphy.base.bean.BfUploadImageBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ServiceFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import java.io.File

interface BfImageUploadApi {
    @Multipart
    @Headers("gateway: 1", "Unsafe: True")
    @POST("/userApi/api/bfUser/uploadImage")
    suspend fun uploadImage(@Part file: MultipartBody.Part): RespDataJavaBean<BfUploadImageBean>
}

/** Uploads a picture of the user's (the avatar) as a file part; the answer's linkUrl is where it is kept. */
object ImageUpload {
    suspend fun uploadBfImage(image: ImageBean): RespDataJavaBean<BfUploadImageBean> = withContext(Dispatchers.IO) {
        // A null validPath becomes an empty path, which names no file, so it takes the failure
        // branch below.
        val file = File(image.validPath.orEmpty())
        if (!file.isFile) {
            return@withContext RespDataJavaBeanError(AppHolder.getInstance().getString(StringIds.ImageUpload_string_upload_failed))
        }
        try {
            val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaType()))
            ServiceFactory.create(BfImageUploadApi::class.java).uploadImage(part)
        } catch (e: Exception) {
            RespDataJavaBeanError(AppHolder.getInstance().getString(StringIds.ImageUpload_string_network_error), e)
        }
    }
}
