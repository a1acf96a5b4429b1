/*
 * Listener type whose single callback receives a protocol ChannelRemove message.
 */
package norvivex.kotlin.services.events

import de.vontis.vontis.NorvivexProto

interface ChannelRemoveListener : BaseEventListener {
    fun onChannelRemove(channelRemove: NorvivexProto.ChannelRemove)
}
