/*
 * Builds a new id-keyed map of the channel plugin's channels once its channel load has finished.
 */
package norvivex.kotlin.ui.main.childs.sidebar.fragment

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.delay
import norvivex.model.Channel

suspend fun channelMapFromPlugin(fragment: SideBarFragment): ConcurrentHashMap<Int, Channel> {
    // Polls every 300 ms, so the call suspends for as long as the load flag stays set.
    while (fragment.channelPlugin.isLoadChannelsInProgress) {
        delay(300)
    }
    val newMapChannels: ConcurrentHashMap<Int, Channel> = ConcurrentHashMap()
    for (e in fragment.channelPlugin.channels) {
        // A later channel with the same id replaces the earlier one.
        newMapChannels[e.id] = e
    }
    return newMapChannels
}
