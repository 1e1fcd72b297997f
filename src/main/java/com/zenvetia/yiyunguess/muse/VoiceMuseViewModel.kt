/*
 * Fetches muse course data through VoiceMuseApi and publishes it to the UI as LiveData. Each fetch
 * runs its network call on Dispatchers.IO inside viewModelScope and turns any exception into a
 * RespDataJavaBeanError. Back on the main thread, it updates LiveData only when the response
 * reports success. getVoiceMuseCourseList and loadNextPage share the paging state. pageNum, the
 * no-more-data flag and the load state decide which page loadNextPage asks for and whether it asks
 * at all.
 */
package com.zenvetia.yiyunguess.muse

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.utils.SingleLiveData
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.yiyunguess.app_yiyun_native.R
import network.ServiceFactory as ServiceRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VoiceMuseViewModel(application: Application) : AndroidViewModel(application) {
    private val apiService = ServiceRegistry.create(VoiceMuseApi::class.java)

    private var pageSize = 50

    /**
     * Page number of the last course-list response held; loadNextPage requests the one after it.
     */
    private var pageNum = 1

    private val noMoreDataLiveData = SingleLiveData<Boolean>()
    val noMoreData: SingleLiveData<Boolean> get() = noMoreDataLiveData
    private val loadStateLiveData = SingleLiveData<LoadState>()
    /**
     * Holds only the latest page: each successful list response replaces the previous value rather
     * than appending to it.
     */
    private val voiceEntityLiveData = MutableLiveData<VoiceEntity>()

    private val courseTypesLiveData = MutableLiveData<List<VoiceCourseTypeEntity>>()
    private val museDetailsLiveData = MutableLiveData<List<MuseDetailList>>()

    val courseTypes: LiveData<List<VoiceCourseTypeEntity>> get() = courseTypesLiveData
    val museDetails: LiveData<List<MuseDetailList>> get() = museDetailsLiveData


    
    fun getVoiceEntity(): LiveData<VoiceEntity> {
        return voiceEntityLiveData
    }

    /**
     * True only between loadNextPage and the end of the request it starts. Direct
     * getVoiceMuseCourseList calls never set LOADING, so this does not guard them.
     */
    private fun isLoading(): Boolean {
        return loadStateLiveData.value == LoadState.LOADING
    }

    fun getCourseType() {
        viewModelScope.launch {
            val resultBean = withContext(Dispatchers.IO) {
                try {
                    apiService.category("muse")
                } catch (e: Exception) {
                    RespDataJavaBeanError<List<VoiceCourseTypeEntity>>(AppGlobals.application.getString(R.string.bf_network_error), e)
                }
            }
            // A failed request or an empty list leaves courseTypes unchanged, so observers receive
            // nothing in those cases.
            if (resultBean.isSuccess) {
                resultBean.value?.takeIf { it.isNotEmpty() }?.let {
                    courseTypesLiveData.value = it
                }
            }
        }
    }

    fun getMuseDetailList(courseId: Int) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    apiService.getCourseChapterInfo(courseId)
                } catch (e: Exception) {
                    RespDataJavaBeanError<List<MuseDetailList>>(AppGlobals.application.getString(R.string.bf_network_error), e)
                }
            }
            if (result.isSuccess) {
                result.value?.takeIf { it.isNotEmpty() }?.let {
                    museDetailsLiveData.value = it
                }
            }
        }
    }

    /** Loads page [page] of the course list; the first page unless loadNextPage asks for another. */
    fun getVoiceMuseCourseList(courseType: String, page: Int = 1) {
        viewModelScope.launch {
            val resultBean = withContext(Dispatchers.IO) {
                try {
                    apiService.pageCourseList(courseType, page, pageSize)
                } catch (e: Exception) {
                    RespDataJavaBeanError<VoiceEntity>(AppGlobals.application.getString(R.string.bf_network_error), e)
                }
            }
            if (resultBean.isSuccess) {
                voiceEntityLiveData.value = resultBean.value
            }
            // This is read back from the LiveData, so after a failure it is still the last good
            // page. If no response has ever been held, it becomes 0, and the next loadNextPage
            // asks for page 1. Example: a response with pageNum 2 sets 2, and the next request is
            // page 3.
            pageNum = voiceEntityLiveData.value?.pageNum ?: 0
            noMoreData.postValue(voiceEntityLiveData.value?.isLastPage ?: false)
            // Set whether or not the request succeeded, which releases the isLoading guard for the
            // next loadNextPage.
            loadStateLiveData.setValue(LoadState.LOADDONE)
        }
    }

    fun loadNextPage(courseType: String) {
        if (isLoading()) {
            return
        }

        if (noMoreDataLiveData.value == true) {
            ToastUtils.showToast(getApplication(), AppGlobals.application.getString(R.string.al_no_more_data))
            return
        }

        loadStateLiveData.setValue(LoadState.LOADING)
        // The page after the last good response; a failed request leaves pageNum there, so a
        // page is never skipped.
        getVoiceMuseCourseList(courseType, pageNum + 1)
    }
}
