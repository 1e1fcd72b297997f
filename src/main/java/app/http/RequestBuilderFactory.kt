/*
 * Static entry point that returns a new PostRequestBuilder on each call.
 */
package app.http

/**
 * <p>
 * 功能介绍 : 静态工厂，目前只支持post方法
 * </p>
 */
class RequestBuilderFactory {
    companion object {
        @JvmStatic
        fun newBuilder(): PostRequestBuilder{
            return PostRequestBuilder()
        }
    }
}
