/*
 * Listener type whose single callback receives a model Channel object.
 */
package norvivex.kotlin.services.events

import norvivex.model.Channel

interface ChannelUpdateListener : BaseEventListener {
    fun onChannelUpdate(channel: Channel)
}
