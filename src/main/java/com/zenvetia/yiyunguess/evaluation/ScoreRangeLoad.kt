/*
 * Runs ScoreRangeFetch on the IO dispatcher and hands the list to callBack. The callback then runs
 * back on the caller's context.
 */
package com.zenvetia.yiyunguess.evaluation

import com.zenvetia.yiyunguess.evaluation.entity.EvaluationResultScoreEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ScoreRangeLoad(
    private val callBack : (List<EvaluationResultScoreEntity>?) -> Unit,
    private val psyId : Int
) {
    suspend operator fun invoke(){
        val data = withContext(Dispatchers.IO){
            ScoreRangeFetch(psyId).invoke()
        }
        // The callback receives null on failure, and it can also receive null when a successful
        // response has no value.
        val scoreList = data.let {
            if (it.isSuccess){
                data.value
            }else null
        }
        callBack(scoreList)
    }
}
