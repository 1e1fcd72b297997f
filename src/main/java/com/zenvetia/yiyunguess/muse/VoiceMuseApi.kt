/*
 * Declares the Retrofit endpoints for the muse section as suspend functions. They cover a paged
 * course list, the category list for a given type, the chapter list of one course, and a
 * play-record upload. The three GET calls return RespDataJavaBean wrappers, which the view model
 * unwraps through isSuccess and value. The POST sends a raw JSONObject body and gets back
 * RespDataJsonObj.
 */
package com.zenvetia.yiyunguess.muse

import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObj
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface VoiceMuseApi {
    /**
     * 播课列表
     */
    @GET("/joint/sound/muse/pageCourseList")
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    suspend fun pageCourseList(
        @Query("courseType") courseType: String, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int
    ): RespDataJavaBean<VoiceEntity>

    /**
     * 获取分类
     */
    @GET("/joint/sound/muse/category")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun category(
        @Query("type") type: String
    ): RespDataJavaBean<List<VoiceCourseTypeEntity>>

    /**
     * 获取课程章节信息(播课详情)
     */
    @GET("/joint/sound/muse/getCourseChapterInfo")
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    suspend fun getCourseChapterInfo(
        @Query("courseId") courseId: Int
    ): RespDataJavaBean<List<MuseDetailList>>
    /**
     * 添加播放记录
     */
    @POST("/joint/sound/muse/addUserPlayRecord")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun addUserPlayRecord(@Body body: JSONObject): RespDataJsonObj
}
