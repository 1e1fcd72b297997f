/*
 * Drives the health evaluation screens: a paged list of evaluations, detail, guide, questions,
 * answer saving, results, score ranges and order and payment steps. Most operations launch in
 * viewModelScope, run a request object on Dispatchers.IO, and then, back on the main thread, write
 * the outcome into a private MutableLiveData that a getter exposes. Refresh and load-more share
 * the page counter, the isLoading flag and loadJob, so refreshEvaluateList has to run before
 * loadMoreEvaluateList can page forward. The paged list, "my" list and recommend list all write
 * into the same evaluationList, so the last writer wins. Most failures post null rather than
 * keeping the old value.
 */
package com.zenvetia.yiyunguess.evaluation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObj
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationDetailEntity
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationGuideEntity
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationItemEntity
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationListEntity
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationQuestionEntity
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationResultEntity
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationResultScoreEntity
import com.zenvetia.yiyunguess.evaluation.entity.OptionEntity
import com.zenvetia.yiyunguess.vip.bean.WxPayParams
import json.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HealthEvaluationViewModel(application: Application) : AndroidViewModel(application) {

    /** 是否正在加载数据,避免重复请求 */
    private var isLoading: Boolean = false

    /** 当前列表加载任务 */
    private var loadJob: Job? = null

    private val mApplication: Application = application

    /**
     * Written by refreshEvaluateList, loadMoreEvaluateList, queryMyEvaluationList and
     * queryRecommendList alike, so an observer of getItems sees whichever of them finished last.
     */
    private val evaluationList: MutableLiveData<List<EvaluationItemEntity>> = MutableLiveData()
    /**
     * Once true, loadMoreEvaluateList returns at once; only refreshEvaluateList sets it back to
     * false.
     */
    private val evaluationEndReached: MutableLiveData<Boolean> = MutableLiveData()
    private val evaluationEmpty: MutableLiveData<Boolean> = MutableLiveData()
    private val evaluationLoadFailed: MutableLiveData<Boolean> = MutableLiveData()
    private val evaluationLoadFinished: MutableLiveData<Boolean> = MutableLiveData()

    /** 当前加载的页码 */
    private var mCurrentPage = 1
    val pageSize = 20
    private val mZeroOrderStatus: MutableLiveData<String> = MutableLiveData()
    private val psyGuide: MutableLiveData<EvaluationGuideEntity> = MutableLiveData()
    private val evaluationQuestionList: MutableLiveData<List<EvaluationQuestionEntity>> = MutableLiveData()
    private val saveAnswerUnSuccessQuestionId: MutableLiveData<Int> = MutableLiveData()
    /**
     * This class never fills this list; saveAnswer only removes ids from it, and only when the
     * caller has set a list.
     */
    private val unSaveAnswerQuestionIds: MutableLiveData<MutableList<Int>> = MutableLiveData()
    private val answersSaveSuccess: MutableLiveData<Boolean> = MutableLiveData()
    private val healthEvaluationResult: MutableLiveData<EvaluationResultEntity> = MutableLiveData()
    private val evaluationDetail: MutableLiveData<EvaluationDetailEntity> = MutableLiveData()


    fun getDetail(): LiveData<EvaluationDetailEntity> {
        return evaluationDetail
    }

    /**
     * A suspend helper with no LiveData side effect: the response from PayInfoRequest comes back
     * to the caller unchanged, so it must be awaited from a coroutine.
     */
    suspend fun requestWxPayParams(orderId: String): RespDataJavaBean<WxPayParams> {
        return withContext(Dispatchers.IO) {
            PayInfoRequest(orderId)()
        }
    }

    /**
     * The request object receives this view model itself, unlike the other requests, which receive
     * only plain arguments.
     */
    private suspend fun requestEvaluationList(type: Int): RespDataJavaBean<EvaluationListEntity> {
        return withContext(Dispatchers.IO) {
            EvaluateListRequest(type, this@HealthEvaluationViewModel)()
        }
    }

    suspend fun requestJsonObj(): RespDataJsonObj {
        return withContext(Dispatchers.IO) {
            GoldCoinNumRequest()()
        }
    }

    suspend fun requestEvaluationJson(psyId: Int, productId: Int): RespDataJsonObj {
        return withContext(Dispatchers.IO) {
            CreateEvaOrder(productId, psyId)()
        }
    }

    /**
     * The outcome is posted to healthEvaluationResult, and a failed call posts null, so observers
     * of getResult must handle null.
     */
    fun getEvaluationResult(psyId: Int, familyMemberId: Int?, orderId: String) {
        viewModelScope.launch {
            val respBean = withContext(Dispatchers.IO) {
                EvaluationResultFetch(psyId, familyMemberId, orderId)()
            }
            if (respBean.isSuccess) {
                // appEvaluateContent is parsed as a JSON list; when parsing gives null or an empty
                // list, the suggestionList already in the response is kept.
                val suggestionInfos = JsonUtils.fromJson(respBean.value?.appEvaluateContent, SuggestionListType())
                if (!suggestionInfos.isNullOrEmpty()) {
                    respBean.value?.suggestionList = suggestionInfos
                }
                healthEvaluationResult.value = respBean.value
            } else {
                healthEvaluationResult.value = null
            }
        }
    }

    /**
     * Nothing is posted here: ScoreRangeLoad gets callBack and skuId, so any result reaches the
     * caller only through that callback, within viewModelScope.
     */
    fun fetchResultScores(skuId: Int, callBack: (List<EvaluationResultScoreEntity>?) -> Unit) {
        viewModelScope.launch {
            ScoreRangeLoad(callBack, skuId)()
        }
    }

    fun getCurrentPage(): Int {
        return mCurrentPage
    }

    /**
     * Overrides the counter that refreshEvaluateList resets to 1 and each successful non-empty
     * page load increments.
     */
    fun setCurrentPage(currentPage: Int) {
        mCurrentPage = currentPage
    }

    fun getGuideDetail(id: Int, questionType: Int = 2) {
        viewModelScope.launch {
            val respDataJsonObj = withContext(Dispatchers.IO) {
                GuideDetailRequest(id, questionType)()
            }
            if (respDataJsonObj.isSuccess) {
                psyGuide.value = respDataJsonObj.value
            } else {
                psyGuide.value = null
            }
        }
    }

    fun runWithCallback(skuId: Int, callBack: () -> Unit) {
        viewModelScope.launch {
            OrderStatusQuery(callBack, this@HealthEvaluationViewModel, skuId).execute()
        }
    }

    /**
     * 从第一页重新加载量表列表
     * 列表为空时通知空状态
     */
    fun refreshEvaluateList(type: Int) {
        // The page and end flag reset first, and any list load still running is cancelled so
        // that only this refresh updates the page counter.
        mCurrentPage = 1
        evaluationEndReached.value = false
        loadJob?.cancel()
        isLoading = true
        // The new job replaces loadJob, so a later refresh can cancel this one in turn.
        loadJob = viewModelScope.launch {
            val respDataJavaBean = requestEvaluationList(type)
            if (respDataJavaBean.isSuccessDataNotNull) {
                val evaluationListEntity = respDataJavaBean.value
                val records = evaluationListEntity?.list
                // An empty first page raises the empty state and is posted, so the list shown
                // before is cleared. The page counter stays at 1.
                if (records.isNullOrEmpty()) {
                    evaluationEmpty.value = true
                    evaluationList.value = records
                } else {
                    evaluationList.value = records
                    // A null isLastPage counts as false, so more pages stay loadable. For example,
                    // page 1 with isLastPage null leaves the end flag false and moves the counter
                    // from 1 to 2.
                    evaluationEndReached.value = evaluationListEntity?.isLastPage ?: false
                    // 加载成功后修改页码值
                    mCurrentPage++
                    getCurrentPage()
                }
            } else {
                // Only the refresh path reports failure this way; a failed load-more posts nothing
                // but loadFinished.
                evaluationLoadFailed.value = true
            }
            isLoading = false
            // Posted after every outcome, success, empty or failure, and only after isLoading has
            // been cleared.
            evaluationLoadFinished.value = true
        }
    }

    /**
     * 加载下一页量表列表
     */
    fun loadMoreEvaluateList(type: Int) {
        // Skips the call while any list load is running or after the last page, so rapid scroll
        // events cannot start parallel page loads.
        if (isLoading || getEndReached().value == true) {
            return
        }
        isLoading = true
        // Unlike refresh, an earlier job is not cancelled here; the isLoading guard already keeps
        // a second load from starting.
        loadJob = viewModelScope.launch {
            val respDataJavaBean = requestEvaluationList(type)
            if (respDataJavaBean.isSuccessDataNotNull) {
                val evaluationListEntity = respDataJavaBean.value
                val records = evaluationListEntity?.list
                if (records.isNullOrEmpty()) {
                    // An empty later page marks the end without advancing the counter or changing
                    // the list already posted.
                    evaluationEndReached.value = true
                } else {
                    // Only this page's records are posted, not the pages loaded before. For
                    // example, after page 2 the value holds page 2's items only.
                    evaluationList.value = records
                    evaluationEndReached.value = evaluationListEntity?.isLastPage ?: false
                    // 加载成功后修改页码值
                    mCurrentPage++
                    getCurrentPage()
                }
            }
            isLoading = false
            evaluationLoadFinished.value = true
        }
    }

    /**
     * 我的量表列表刷新方法
     */
    fun queryMyEvaluationList(type: Int) {
        viewModelScope.launch {
            val respBean = withContext(Dispatchers.IO) {
                MyEvaluationListRequest(type)()
            }
            // A successful response with a null value also posts null, the same as a failure.
            if (respBean.isSuccess) {
                evaluationList.value = respBean.value
            } else {
                evaluationList.value = null
            }
        }
    }

    /**
     * 获取量表详情数据
     */
    fun queryEvaluateDetail(psyId: Int, productId: Int, questionType: Int) {
        viewModelScope.launch {
            val bean = withContext(Dispatchers.IO) { EvaluateDetailRequest(psyId, questionType, productId)() }
            // Success alone is not enough; a null payload is treated like a failure and posts
            // null.
            if (bean.isSuccessDataNotNull) {
                evaluationDetail.value = bean.value
            } else {
                evaluationDetail.value = null
            }
        }
    }


    /**
     * 获取当前量表推荐列表
     */
    fun queryRecommendList(psyId: Int, questionType: Int = 2) {
        viewModelScope.launch {
            val bean = withContext(Dispatchers.IO) { RecommendListRequest(questionType, psyId).execute() }
            if (bean.isSuccessDataNotNull) {
                val entity = bean.value
                val recordList = entity?.list
                // An empty recommend list posts null, so observers see the same value for "no
                // records" and for a failed request.
                if (recordList.isNullOrEmpty()) {
                    evaluationList.value = null
                } else {
                    evaluationList.value = recordList
                }
            } else {
                evaluationList.value = null
            }
        }
    }


    fun getItems(): LiveData<List<EvaluationItemEntity>> {
        return evaluationList
    }

    fun getEndReached(): LiveData<Boolean> {
        return evaluationEndReached
    }

    fun getEmptyState(): LiveData<Boolean> {
        return evaluationEmpty
    }

    fun getLoadFailed(): LiveData<Boolean> {
        return evaluationLoadFailed
    }

    fun getLoadFinished(): LiveData<Boolean> {
        return evaluationLoadFinished
    }


    /**
     * The pay status string from ZeroOrderCheckResult is posted to getZeroOrderMessage; observers
     * get nothing new on failure.
     */
    fun checkZeroOrder(psyId: Int, productId: Int, skuId: Int) {
        viewModelScope.launch {
            val respDataJsonObj = withContext(Dispatchers.IO) {
                ZeroOrderCheckResult(psyId, productId, skuId)()
            }
            if (respDataJsonObj.isSuccess) {
                val payStatus = respDataJsonObj.value
                mZeroOrderStatus.value = payStatus
            } else {
                // On failure only a toast is shown and mZeroOrderStatus keeps its previous value.
                ToastUtils.showToast(getApplication(), AppGlobals.application.getString(StringResourceIds.al_check_failed))
            }

        }
    }


    /**
     * The signed order string reaches the caller only through block, as CreateOrder is handed it
     * along with this view model; isGoldCoinPay defaults to false.
     */
    fun fetchPayOrderSign(productId: Int, psyId: Int, isGoldCoinPay: Boolean = false, block: (String) -> Unit) {
        viewModelScope.launch {
            CreateOrder(isGoldCoinPay, this@HealthEvaluationViewModel, psyId, productId, block)()
        }
    }

    fun getZeroOrderMessage(): LiveData<String> {
        return mZeroOrderStatus
    }

    fun getGuide(): LiveData<EvaluationGuideEntity> {
        return psyGuide
    }

    fun getQuestions(): LiveData<List<EvaluationQuestionEntity>> {
        return evaluationQuestionList
    }

    fun getQuestionList(psyId: Int, familyMemberId: Int, orderId: String, skuId: Int) {
        viewModelScope.launch {
            val respBean = withContext(Dispatchers.IO) {
                QuestionListRequest(psyId, familyMemberId, orderId, skuId)()
            }
            if (respBean.isSuccess) {
                evaluationQuestionList.value = respBean.value?.list
            } else {
                evaluationQuestionList.value = null
            }
        }
    }

    /**
     * optionList must not be empty, since its first element supplies the question id for both
     * outcomes; an empty list throws IndexOutOfBoundsException inside the coroutine.
     */
    fun saveAnswer(evaluationItemEntity: EvaluationItemEntity, optionList: List<OptionEntity>, isEnd: Boolean) {
        viewModelScope.launch {
            val respDataJsonObj: RespDataJsonObj = withContext(Dispatchers.IO) {
                SaveAnswerRequest(evaluationItemEntity, isEnd, optionList).execute()
            }
            // Any response code other than 20000 counts as a failed save.
            if (respDataJsonObj.code != 20000) {
                // Intermediate saves fail silently; only the final save, with isEnd true, shows a
                // toast.
                if (isEnd) {
                    ToastUtils.showToast(getApplication(), AppGlobals.application.getString(StringResourceIds.al_save_answer_failed))
                }
                // The failed question id is posted so the screen can tell which answer was not
                // stored.
                saveAnswerUnSuccessQuestionId.setValue(optionList[0].questionId)
            } else {
                // The pending list is changed in place without setting a new value, so its
                // observers are not notified of the removal.
                getPendingQuestionIds().value?.remove(optionList[0].questionId)
                // Posts false after an intermediate save and true after the final one, then clears
                // the failed question id to null.
                answersSaveSuccess.setValue(isEnd)
                saveAnswerUnSuccessQuestionId.setValue(null)
            }
        }
    }

    fun getSavedQuestionId(): LiveData<Int> {
        return saveAnswerUnSuccessQuestionId
    }

    /**
     * Returned as MutableLiveData, unlike the other getters, so callers can set the pending id
     * list that saveAnswer removes from.
     */
    fun getPendingQuestionIds(): MutableLiveData<MutableList<Int>> {
        return unSaveAnswerQuestionIds
    }

    fun getAnswerSaved(): LiveData<Boolean> {
        return answersSaveSuccess
    }

    fun getResult(): LiveData<EvaluationResultEntity> {
        return healthEvaluationResult
    }
}
