/*
 * Each constant's name is its storage key, so renaming one orphans the stamp stored under the old
 * name.
 */
package flags

/** Debug stamps of the test screen; each name is a CacheInfoStore key holding when it was set. */
enum class ModifyFlagKey {
    MODIFY_USER_ID,
    MODIFY_USE_HTTP,
}
