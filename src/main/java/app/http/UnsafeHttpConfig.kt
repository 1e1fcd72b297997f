/*
 * Holds a process-wide switch that, when on, rewrites https URLs to http. When the switch is off,
 * rewriteUrl returns its input unchanged.
 */
package app.http

import requestbuilder.BaseRequestBuilder

/**
 * <p>
 * 功能介绍 : 将https替换为http的开关
 * </p>
 */
class UnsafeHttpConfig: BaseRequestBuilder(){
    companion object{
        private var isUnsafeEnabled = false
        
        fun isEnabled() = isUnsafeEnabled
        
        fun rewriteUrl(url: String): String {
            return when {
                isEnabled() -> url.replace("https://", "http://")
                else -> url
            }
        }
    }
}
