/*
 * Forwards a tree channel click event to a callback, passing only the channel the event carries.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import javafx.event.Event
import javafx.event.EventHandler

import norvivex.kotlin.utils.custom.events.NotifyClickTreeChannelItem
import norvivex.model.Channel

class ChannelClickHandler(private val value: (ch: Channel) -> Unit) : EventHandler<NotifyClickTreeChannelItem>
{
    override fun handle(event: NotifyClickTreeChannelItem)  {  value(event.ch)  }
}
