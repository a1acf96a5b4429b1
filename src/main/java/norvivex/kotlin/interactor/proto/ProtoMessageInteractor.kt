/*
 * Decodes channel protobuf messages, applies them to the shared channel and multichannel maps in
 * ChannelAndUserServices, and notifies registered listeners. Callers pass raw bytes to
 * provideMessage, which queues a coroutine on a dedicated single thread. Under a mutex, that
 * coroutine parses a ChannelState or ChannelRemove and routes it to the matching handler.
 * ChannelState updates or creates a Channel and moves it between multichannels, while
 * ChannelRemove is only forwarded to listeners. Every event goes through sendEvents, which picks
 * listeners by interface type.
 */
package norvivex.kotlin.interactor.proto

import de.vontis.vontis.NorvivexProto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import norvivex.Globals
import norvivex.kotlin.KContext
import norvivex.kotlin.services.ChannelAndUserServices
import norvivex.kotlin.services.events.BaseEventListener
import norvivex.kotlin.services.events.ChannelRemoveListener
import norvivex.kotlin.services.events.ChannelUpdateListener
import norvivex.kotlin.services.events.MultiChannelListener
import norvivex.kotlin.utils.threadfactories.ProtoMessageThreadFactory
import norvivex.model.Channel
import norvivex.model.MultiChannel
import norvivex.plugins.channel.ChannelService
import norvivex.plugins.dguc.DGUCPlugin
import norvivex.service.MessageType
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class ProtoMessageInteractor : IProtoMessageInteractor, CoroutineScope {

    /**
     * Default context for coroutines launched from this scope; provideMessage overrides it with
     * protoMessageDispatcher, so message handling does not run on this dispatcher.
     */
    override val coroutineContext: CoroutineDispatcher = KContext.backgroundTaskDispatcher

    /**
     * A single worker thread, separate from the background dispatcher that serves as the scope's
     * default context.
     */
    private val protoMessageDispatcher: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor(
            ProtoMessageThreadFactory()
    ).asCoroutineDispatcher()

    /**
     * Held while a message is handled, so a suspended handler cannot interleave with the next one.
     */
    private val messageMutex = Mutex()

    /**
     * Copy-on-write list, so listeners may be added or removed while events are being sent.
     */
    private val baseEventListeners = CopyOnWriteArrayList<BaseEventListener>()

    override fun <T : BaseEventListener> addEventListener(listener: T) {
        // Duplicates are kept, so a listener added twice receives each event twice, and one remove
        // call drops only one occurrence.
        baseEventListeners.add(listener)
    }

    override fun <T : BaseEventListener> removeEventListener(listener: T) {
        baseEventListeners.remove(listener)
    }

    /**
     * Messages are handled one at a time, in arrival order; only
     * ChannelRemove and ChannelState are acted on, all other types are ignored.
     */
    override fun provideMessage(mes: MessageType, buffer: ByteArray): Job = launch(protoMessageDispatcher) {
        messageMutex.withLock {
            try {
                when (mes) {
                    MessageType.ChannelRemove -> handleChannelRemove(buffer)
                    MessageType.ChannelState -> handleChannelSate(buffer)
                    else -> {}
                }
            } catch (e: Exception) {
                // malformed or failing messages are dropped
            }
        }
    }

    suspend fun handleChannelSate(buffer: ByteArray) {
        val channelState = NorvivexProto.ChannelState.parseFrom(buffer)
        // A known channel is updated in place; an unknown one is built and stored in the else
        // branch.
        val channel: Channel? = ChannelAndUserServices.totalChannelList[channelState.channelId]

        if (channel != null) {
            // Multichannel membership is moved before the remaining fields are copied, and
            // listeners see the channel only after both steps.
            prepareMultiChannelState(channelState, channel)
            ChannelAndUserServices.channelStateToChannel(channelState, channel)
            sendEvents<ChannelUpdateListener> { it.onChannelUpdate(channel) }
        } else {
            // A state for an unknown channel that carries no name is ignored and creates nothing.
            if (!channelState.hasName()) return
            val ch = Channel()
            ch.id = channelState.channelId
            // A missing parent is stored as -1, and isTemporary keeps its default unless the
            // message carries it.
            ch.parentId = if (channelState.hasParent()) channelState.parent else -1
            if (channelState.hasTemporary()) ch.isTemporary = channelState.temporary
            ChannelAndUserServices.channelStateToChannel(channelState, ch)
            prepareMultiChannelState(channelState, ch)
            ChannelAndUserServices.totalChannelList[channelState.channelId] = ch
            // Mute state is taken from ChannelService.muteChannelStatus; unlike an update,
            // creating a channel sends no ChannelUpdateListener event.
            ch.setMuted(ChannelService.muteChannelStatus.contains(ch.id), false)
        }
    }

    private suspend fun prepareMultiChannelState(channelState: NorvivexProto.ChannelState, channel: Channel) {
        // Without a multichannel id in the message, membership is left unchanged.
        if (!channelState.hasMultiChannelId())
            return

        // Remove channelId from multichannels
        val toUpdateMultiChannel = ChannelAndUserServices.multiChannels[channel.multiChannelId]
        // If the channel is already in a multichannel, it is taken out before the new id is applied.
        if (toUpdateMultiChannel != null) {
            toUpdateMultiChannel.removeChannelId(channel.id)
            // An emptied multichannel is dropped from the map, yet listeners are still told about
            // it. For example, if channel 7 is the only member of multichannel 3 and moves to 5,
            // then 3 is removed and reported, and 7 joins 5.
            if (toUpdateMultiChannel.channelsCount == 0) ChannelAndUserServices.multiChannels.remove(toUpdateMultiChannel.id)
            sendEvents<MultiChannelListener> { it.onMultiChannelUpdated(toUpdateMultiChannel) }
        }

        // Then add channelId to multichannels
        channel.multiChannelId = channelState.multiChannelId

        val channelId = channelState.multiChannelId
        // A negative id leaves the channel in no multichannel; the hole map is still rebuilt
        // before returning.
        if (channelId < 0) {
            Globals.SERVICE.pluginManager
                    .getPlugin(DGUCPlugin::class.java)
                    .rebuildLocalCSHoleMap()
            return
        }

        // channel.multiChannelId now equals channelId, so this looks up the target multichannel
        // and creates a new one when none exists.
        ChannelAndUserServices.multiChannels[channel.multiChannelId].let {
            val multiChannel = it ?: MultiChannel(channelId)
            multiChannel.putChannelId(channel.id)
            ChannelAndUserServices.multiChannels[channelId] = multiChannel
            sendEvents<MultiChannelListener> { it.onMultiChannelUpdated(multiChannel) }
        }

        Globals.SERVICE.pluginManager
                .getPlugin(DGUCPlugin::class.java)
                .rebuildLocalCSHoleMap()
    }

    suspend fun handleChannelRemove(buffer: ByteArray) {
        val channelRemove = NorvivexProto.ChannelRemove.parseFrom(buffer)
        // Only listeners are notified; neither the channel map nor the multichannel map is changed
        // here.
        sendEvents<ChannelRemoveListener> { it.onChannelRemove(channelRemove) }
    }

    private suspend inline fun <reified TEvent : BaseEventListener> sendEvents(crossinline sender: suspend (TEvent) -> Unit) {
        // filterIsInstance selects by the reified type into a new list, so a listener that
        // implements several listener interfaces gets every matching event.
        baseEventListeners
                .filterIsInstance<TEvent>()
                .forEach {
                    try {
                        sender(it)
                    } catch (e: Exception) {
                        // a failing listener does not stop the others
                    }
                }
    }
}
