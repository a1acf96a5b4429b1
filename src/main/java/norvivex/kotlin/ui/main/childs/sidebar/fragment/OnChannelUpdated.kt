/*
 * Stores an updated channel in the fragment's map, refreshes its view, then posts a calls update
 * event.
 */
package norvivex.kotlin.ui.main.childs.sidebar.fragment

import norvivex.Globals
import norvivex.kotlin.utils.custom.cells.treecells.CallsUpdateEvent
import norvivex.model.Channel

suspend fun onChannelUpdated(channel: Channel?, fragment: SideBarFragment) {
    if (channel != null) {
        fragment.mapChannels[channel.id] = channel
        fragment.controller.channelUpdate(channel)
    }
    // Posted even when channel is null.
    Globals.EVENT_BUS.post(CallsUpdateEvent())
}
