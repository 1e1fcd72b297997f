/*
 * Builds the page address by appending the page name and the current user id as query text to
 * ApiConfig's web base.
 */
package recommend

import api.ApiConfig
import app.prefs.UserInfoStore

/** The web page of the user's referral programme ("推荐有礼"), under the app's web-page base. */
object RecommendManager {
    @JvmStatic
    fun getMineRecommend(): String = ApiConfig.baseUrl() + "page=mineRecommend&userId=${UserInfoStore.userId.get()}"
}
