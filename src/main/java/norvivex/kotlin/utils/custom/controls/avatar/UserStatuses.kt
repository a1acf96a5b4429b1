/*
 * Declares an enum of user statuses whose only constant is ONLINE.
 */
package norvivex.kotlin.utils.custom.controls.avatar

enum class UserStatuses {
    ONLINE
}
