/*
 * Carries the generic type List<EvaluationSuggestionsEntity> so Gson can deserialize suggestion
 * lists.
 */
package com.zenvetia.yiyunguess.evaluation

import com.google.gson.reflect.TypeToken
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationSuggestionsEntity

class SuggestionListType internal constructor() : TypeToken<List<EvaluationSuggestionsEntity>>()
