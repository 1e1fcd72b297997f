/*
 * Two values only, with no separate state for permissions never asked for.
 */
package permissionstate

/** Whether the permissions a delegate checks are held. */
enum class PermissionState {
    Authorized,
    Denied
}
