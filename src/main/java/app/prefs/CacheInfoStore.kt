/*
 * Declares no typed prefs; callers use PrefStore's key-based get and put methods.
 */
package app.prefs

/** Loose key/value cache: privacy consent, one-off flags, debug stamps, download ids. */
object CacheInfoStore : PrefStore("cache_info") {
    @JvmStatic
    val instance: CacheInfoStore get() = this
}
