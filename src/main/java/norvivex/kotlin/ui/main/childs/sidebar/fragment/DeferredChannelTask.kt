/*
 * Waits 200 ms, then scrolls to and opens the context menu for a channel that is temporary,
 * emergency and not forbidden.
 */
package norvivex.kotlin.ui.main.childs.sidebar.fragment

import kotlinx.coroutines.delay
import norvivex.model.Channel

suspend fun deferredChannelTask(channel: Channel, fragment: SideBarFragment) {
    delay(200)
    if (channel.isTemporary && channel.isEmergency && channel.isNotForbidden) {
        // Show menu
        fragment.controller.scrollToAndOpenContextMenu(channel)
    }
}
