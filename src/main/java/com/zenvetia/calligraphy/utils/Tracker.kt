// Stand-in for the analytics service (the outside SDK that reports events: an event id, the page
// it happened on and optional values). It records nothing; it only lets the callers run.
package com.zenvetia.calligraphy.utils

/** Analytics events. Each call names the event and the page; nothing is recorded. */
object Tracker {
    @JvmStatic
    @JvmOverloads
    fun track(event: String, page: String, value: String? = null) {
    }

    /**
     * Takes several values in one array instead of a single optional value.
     */
    @JvmStatic
    fun track(event: String, page: String, params: Array<String>) {
    }
}
