/*
 * Declares the Retrofit suspend calls behind the psychological evaluation screens: question list,
 * submission, result, score intervals, evaluation lists, detail, guide page, recommendations and
 * product detail. Reads are GET requests that take @Query parameters. Submission and product
 * detail are POSTs that take an org.json JSONObject body. The question and result calls share the
 * same key of psyId, userId, familyMemberId and orderNo. In queryEvaluationResult, familyMemberId
 * may be null.
 */
package com.zenvetia.yiyunguess.evaluation

import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObj
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationDetailEntity
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationGuideEntity
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationItemEntity
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationListEntity
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationQuestionListEntity
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationResultEntity
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationResultScoreEntity

import org.json.JSONObject

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every method carries "gateway: 1" and "Unsafe: True". Only queryMyselfList and
 * queryProductDetail add "common_header:app_brandid". The list, detail and recommendation calls
 * pass brandId explicitly as a query parameter instead. Paths sit under two prefixes, psyEval and
 * psyEvaluation, so check the exact path when adding a call. Retrofit omits a query parameter
 * whose value is null. As a result, queryEvaluateList sends no id unless one is given, since id
 * defaults to null. queryEvaluationResult likewise sends no familyMemberId when it is null.
 */
interface PsyEvaluationApi {

    //查询问题列表
    @GET("/miniMallFreeStudy/h5/psyEval/questionList")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun queryQuestionList(
        @Query("psyId") psyId: Int,
        @Query("userId") userId: Int,
        @Query("familyMemberId") familyMemberId: Int,
        @Query("orderNo") orderNo: String,
        @Query("vipProductSkuId") vipProductSkuId: Int,
    ): RespDataJavaBean<EvaluationQuestionListEntity>

    //查询测评本人列表
    @GET("/miniMallFreeStudy/h5/psyEval/myselfList")
    @Headers("gateway: 1", "Unsafe: True","common_header:app_brandid")
    suspend fun queryMyselfList(
        @Query("userId") userId: Int,
        @Query("questionType") questionType: Int
    ): RespDataJavaBean<List<EvaluationItemEntity>?>

    //提交测评
    @POST("/miniMallFreeStudy/h5/psyEval/rtSaveQuestion")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun saveQuestion(
        @Body body: JSONObject
    ): RespDataJsonObj

    //查询测评列表
    @GET("/miniMallFreeStudy/h5/psyEvaluation/queryEvaluateList")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun queryEvaluateList(
        @Query("userId") userId: Int,
        @Query("questionType") questionType: Int,
        @Query("listType") listType: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("brandId") brandId: Int,
        @Query("id") id: Int? = null
    ): RespDataJavaBean<EvaluationListEntity>

    //查询商品详情
    @POST("/miniMallFreeStudy/h5/psyEvaluation/queryProductDetail")
    @Headers("gateway: 1", "Unsafe: True","common_header:app_brandid")
    suspend fun queryProductDetail(
        @Body body: JSONObject
    ): RespDataJavaBean<String?>

    //查询测评详情
    @GET("/miniMallFreeStudy/h5/psyEvaluation/queryEvaluateDetail")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun queryEvaluateDetail(
        @Query("id") id: Int,
        @Query("userId") userId: Int,
        @Query("questionType") questionType: Int,
        @Query("productId") productId: Int,
        @Query("brandId") brandId: Int
    ): RespDataJavaBean<EvaluationDetailEntity>

    //查询引导页
    @GET("/miniMallFreeStudy/h5/psyEvaluation/queryGuidePage")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun queryGuidePage(
        @Query("id") id: Int,
        @Query("userId") userId: Int,
        @Query("questionType") questionType: Int
    ): RespDataJavaBean<EvaluationGuideEntity>

    //查询测评推荐
    @GET("/miniMallFreeStudy/h5/psyEvaluation/queryRecommend")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun queryRecommendList(
        @Query("userId") userId: Int,
        @Query("questionType") questionType: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("id") id: Int,
        @Query("brandId") brandId: Int
    ): RespDataJavaBean<EvaluationListEntity>

    //查询测评结果
    @GET("/miniMallFreeStudy/h5/psyEval/getEvaluationResult")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun queryEvaluationResult(
        @Query("psyId") psyId: Int,
        @Query("userId") userId: Int,
        @Query("familyMemberId") familyMemberId: Int?,
        @Query("orderNo") orderNo: String
    ): RespDataJavaBean<EvaluationResultEntity>

    //获取测评结果分区间
    @GET("/miniMallFreeStudy/h5/psyEvaluation/fractionalInterval")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun getScoreIntervals(
        @Query("psyId") psyId: Int
    ): RespDataJavaBean<List<EvaluationResultScoreEntity>>

}
