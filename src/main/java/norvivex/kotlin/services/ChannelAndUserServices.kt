/*
 * Keeps server-wide maps of channels and multichannels keyed by Int, and copies protocol channel
 * state onto Channel objects. channelStateToChannel renames the channel when a name is present. It
 * sorts each config entry into additions or deletions and applies both together. Changes to the
 * crch key make the DGUC plugin refresh its cross-connection list.
 */
package norvivex.kotlin.services

import de.vontis.vontis.NorvivexProto
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import norvivex.Globals
import norvivex.model.Channel
import norvivex.model.MultiChannel
import norvivex.plugins.ProtocolHandler
import norvivex.plugins.dguc.DGUCPlugin
import norvivex.service.MessageType
import norvivex.service.ProtocolContext

object ChannelAndUserServices : ProtocolHandler() {
    val totalChannelList = ConcurrentHashMap<Int, Channel>()	//список всех каналов сервера
    val multiChannels = ConcurrentHashMap<Int, MultiChannel>()

    fun channelStateToChannel(channelState: NorvivexProto.ChannelState, channel: Channel) {
        if (channelState.hasName()) {
            channel.name = channelState.name
        }
        // Entries are gathered first and handed over in one putConfigListPrivate call, so a
        // repeated key keeps its last value in confAdd.
        val confAdd = HashMap<String, String>()
        val confDel = ArrayList<String>()
        for (keyValue in channelState.configList) {
            when {
                keyValue.hasValue() -> {
                    confAdd.put(keyValue.key, keyValue.value)
                    // A crch value triggers the refresh only when the channel already has configs,
                    // while a crch deletion below always triggers it.
                    if ("crch" == keyValue.key && channel.isConfigsExists) {
                        val dgucPlugin = Globals.SERVICE.pluginManager.getPlugin(DGUCPlugin::class.java)
                        dgucPlugin.updateCrossConnectionList()
                    }
                }
                else -> {
                    // An entry with no value counts as a deletion, and what is queued for removal
                    // is its key.
                    confDel.add(keyValue.key)
                    if ("crch" == keyValue.key) {
                        val dgucPlugin = Globals.SERVICE.pluginManager.getPlugin(DGUCPlugin::class.java)
                        dgucPlugin.updateCrossConnectionList()
                    }
                }
            }
        }
        channel.putConfigListPrivate(confAdd, confDel)
    }

    fun start() {
    }

    override fun handleMessage(type: MessageType?, protoBufMessage: ByteArray?, context: ProtocolContext?) {
        TODO("Not yet implemented")
    }

}
