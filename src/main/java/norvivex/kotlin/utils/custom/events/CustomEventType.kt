/*
 * Names for the custom JavaFX event types; each must stay unique, since JavaFX rejects duplicate
 * names under one supertype.
 */
package norvivex.kotlin.utils.custom.events

object CustomEventType {
    const val MAIN_TREE_CHANNEL_CLICK = "MAIN_TREE_CHANNEL_CLICK"
    const val MAIN_USER_LIST_CLICK = "MAIN_USER_LIST_CLICK"
    const val MAIN_USER_LIST_BULK_SELECT = "MAIN_USER_LIST_BULK_SELECT"
    const val MAIN_USER_LIST_PICK = "MAIN_USER_LIST_PICK"
}
