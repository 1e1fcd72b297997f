/*
 * Holds one app-wide OkHttpClient in a volatile field.
 */
package network

import okhttp3.OkHttpClient

/** Keeps the app-wide OkHttpClient that BaseApplication builds. */
object HttpClientHolder {
    @Volatile
    private var client: OkHttpClient? = null

    @JvmStatic
    fun setClient(client: OkHttpClient) {
        this.client = client
    }

    /**
     * If none was set, a default client is created and kept; a later setClient replaces it for all
     * later callers.
     */
    @JvmStatic
    fun getClient(): OkHttpClient = client ?: OkHttpClient().also { client = it }
}
