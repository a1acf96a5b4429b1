/*
 * Gives a delegate a zone refresh hook and access to a ChannelPlugin.
 */
package norvivex.kotlin.ui.main.childs.sidebar.interfaces

import norvivex.plugins.channel.ChannelPlugin

interface IZonesDelegated {
    fun updateZones()
    val channelPlugin: ChannelPlugin
}
