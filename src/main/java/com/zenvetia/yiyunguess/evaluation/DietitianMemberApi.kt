/*
 * Declares the Retrofit suspend calls for listing, typing, adding and updating the members linked
 * to the current user, each sent as a POST to a path under /joint/social/dietitian/member. Every
 * call carries the static headers "gateway: 1", "Unsafe: True" and "common_header:app_brandid".
 * Only add and update also carry "common_params: userId". Callers build the JsonObject bodies
 * themselves.
 */
package com.zenvetia.yiyunguess.evaluation

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObj
import com.zenvetia.yiyunguess.evaluation.entity.FamilyMemberEntity
import com.zenvetia.yiyunguess.evaluation.entity.MemberType

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The list, types and add calls unwrap typed data from RespDataJavaBean, while update returns a
 * RespDataJsonObj. queryMemberTypes sends no body at all.
 */
interface DietitianMemberApi {

    //查询关联用户
    @POST("/joint/social/dietitian/member/list")
    @Headers("gateway: 1","Unsafe: True" ,"common_header:app_brandid")
    suspend fun queryMemberList(@Body body: JsonObject?): RespDataJavaBean<List<FamilyMemberEntity>>

    //查询关联为用户类型
    @POST("/joint/social/dietitian/member/typeList")
    @Headers("gateway: 1","Unsafe: True" ,"common_header:app_brandid")
    suspend fun queryMemberTypes(): RespDataJavaBean<List<MemberType>>

    //添加关联用户
    @POST("/joint/social/dietitian/member/add")
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId" ,"common_header:app_brandid")
    suspend fun addMember(@Body body: JsonObject?): RespDataJavaBean<FamilyMemberEntity>

    //更新关联用户
    @POST("/joint/social/dietitian/member/update")
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId" ,"common_header:app_brandid")
    suspend fun updateMember(@Body body: JsonObject?): RespDataJsonObj
}
