/*
 * Holds keyed values in one process-wide map. Every access is synchronized, so the posting
 * activity and the reading plugin may be on different threads.
 */
package message

/**
 * The app-wide mailbox for payloads that wait for Flutter (the launch link under
 * "getAppReceiveInfo"): the activity posts, the plugin reads and then resets.
 */
class NotificationMessageProvider private constructor() {
    private val messages = HashMap<String, Any?>()

    @Synchronized
    fun post(key: String, value: Any?) {
        messages[key] = value
    }

    @Synchronized
    fun get(key: String): Any? = messages[key]

    @Synchronized
    fun reset(key: String) {
        // A second post under the same key replaces the first; reset removes the entry so a later
        // get returns null until the next post.
        messages.remove(key)
    }

    companion object {
        private val instance = NotificationMessageProvider()

        @JvmStatic
        fun getInstance(): NotificationMessageProvider = instance
    }
}
