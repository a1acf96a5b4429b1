/*
 * Shows a channel/user tree as one flat JavaFX ListView: top-level channels, their temporary
 * subchannels and the users of each become rows of a single list. Add, update and remove calls
 * keep channel and user items in id maps. Each call registers property listeners whose removal
 * callbacks are stored per id, and those listeners, like sort and filter changes, only emit a
 * signal into a rebuild flow. The flow is coalesced on one background thread, where
 * applyFilterAsync snapshots the FX-owned state, builds the row order from favorites, query, zones
 * and collapse state, and applies only the changed range to the visible list back on the FX
 * thread. Cells render channels, users or a drag insert marker, and an optional sticky header
 * follows the top channel of the first visible row.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import com.google.common.eventbus.Subscribe
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.locks.ReentrantReadWriteLock
import javafx.animation.Animation
import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.Timeline
import javafx.application.Platform
import javafx.beans.InvalidationListener
import javafx.beans.Observable
import javafx.beans.property.BooleanProperty
import javafx.beans.property.SimpleBooleanProperty
import javafx.beans.property.SimpleObjectProperty
import javafx.beans.property.SimpleStringProperty
import javafx.beans.property.StringProperty
import javafx.beans.value.ChangeListener
import javafx.beans.value.ObservableValue
import javafx.collections.FXCollections
import javafx.collections.ListChangeListener
import javafx.collections.ObservableList
import javafx.css.PseudoClass
import javafx.geometry.Insets
import javafx.geometry.Pos
import javafx.scene.Node
import javafx.scene.SnapshotParameters
import javafx.scene.control.ContextMenu
import javafx.scene.control.Label
import javafx.scene.control.ListCell
import javafx.scene.control.ListView
import javafx.scene.image.Image
import javafx.scene.image.ImageView
import javafx.scene.input.MouseEvent
import javafx.scene.input.ScrollEvent
import javafx.scene.layout.HBox
import javafx.scene.layout.Priority
import javafx.scene.layout.Region
import javafx.scene.layout.StackPane
import javafx.scene.paint.Color
import javafx.util.Duration
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.javafx.JavaFx
import norvivex.Globals
import norvivex.dc.SortingMethod
import norvivex.kotlin.ui.main.childs.sidebar.controller.SideBarController
import norvivex.kotlin.utils.custom.events.NotifyClickTreeChannelItem
import norvivex.kotlin.utils.custom.skins.SmoothScroller
import norvivex.model.Channel
import norvivex.model.User
import norvivex.modules.multimedia.encryption.EndToEndVoiceState
import norvivex.plugins.talking_user.TalkingUserPlugin

/**
 * The view is its own coroutine scope. Coroutines launched directly on it run on the JavaFX
 * Application Thread, while rebuilds use the separate filterScope.
 */
class ChannelUserListView(val listController: SideBarController) : ListView<Item>(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.JavaFx

    /**
     * Throws IllegalStateException when called off the FX thread. scrollToChannelId calls it
     * because it mutates properties and reads the item list.
     */
    private fun assertFx() {
        check(Platform.isFxApplicationThread()) { "Must be called on JavaFX Application Thread" }
    }

    /**
     * A single thread runs the rebuild collector and every rebuild job one at a time, in the order
     * they were queued. It is a daemon thread, so it never keeps the JVM alive on its own.
     */
    private val bgOrderedDispatcher: CoroutineDispatcher =
        Executors.newSingleThreadExecutor { r ->
            Thread(r, "ChannelUserListView-OrderedBG").apply { isDaemon = true }
        }.asCoroutineDispatcher()
    /**
     * The scroller is installed at construction; smooth wheel scrolling and index scrolling both
     * go through it.
     */
    private val scroller = SmoothScroller(this).also { it.install() }
    /**
     * Signals carry no data and one rebuild serves any number of them. Dropping the oldest on
     * overflow therefore loses nothing, and tryEmit never suspends or fails.
     */
    private val rebuildFlow = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // Rebuild requests are coalesced: debounced for bursts, sampled so long bursts still update.
    @OptIn(FlowPreview::class)
    private fun initDebounceRepaint() {
        // Both operators read the same flow. The debounce fires 24 ms after the last signal of a
        // quiet spell, and the sample fires every 120 ms while signals keep arriving. Example:
        // signals every 10 ms for 500 ms give about four sampled rebuilds during the burst plus
        // one debounced rebuild at about 524 ms. A rebuild that overlaps a newer one is cancelled
        // by applyFilterAsync.
        filterScope.launch {
            merge(
                rebuildFlow.debounce(24.milliseconds),
                rebuildFlow.sample(120.milliseconds)
            ).collect {
                // applyFilterAsync reads and writes filterJob, so it is called on the FX thread.
                // It only launches the work and returns, so the collector is never held up by a
                // rebuild.
                withContext(Dispatchers.JavaFx) {
                    applyFilterAsync()
                }
            }
        }
    }

    /**
     * Delegates to the scroller installed at construction.
     */
    fun enableSmoothWheel() = scroller.enableSmoothWheel()

    fun scrollToChannelId(
        targetId: Int,
        cm: ContextMenu? = null,
        align: SmoothScroller.Align = SmoothScroller.Align.CENTER,
        clearFilterIfHidden: Boolean = true
    ) {
        // Steps: optionally clear the filter, expand the top channel and, for a subchannel, the
        // subchannel itself, then scroll once the rows exist.
        assertFx()

        if (clearFilterIfHidden) {
            // Clearing the query makes the target row eligible to appear. The filter listener and
            // the explicit request both feed the coalesced flow.
            filter.set("")
            requestRebuild()
        }

        // An unknown id returns here, after the filter has already been cleared.
        val ci = channelById[targetId] ?: return

        // Starts true when the filter was cleared, because the list must be rebuilt directly even
        // if nothing was collapsed.
        var changed = clearFilterIfHidden

        val top = getTop(ci)
        if (top.collapsed.get()) {
            top.collapsed.set(false)
            changed = true
        }
        if (isSub(ci) && ci.collapsed.get()) {
            ci.collapsed.set(false)
            changed = true
        }

        fun doScroll() {
            // The index is looked up at scroll time. If the channel is still not listed, for
            // example because it is outside the zone filter, nothing scrolls.
            val idx = itemsObs.indexOf(ci)
            if (idx >= 0) scroller.scrollToIndexAndShowMenu(idx, cm, align)
        }

        // The rebuild is started directly rather than through the flow, so the scroll can wait for
        // a known job.
        val job = if (changed) applyFilterAsync() else null
        // invokeOnCompletion also runs when a newer rebuild cancels this job, and then the scroll
        // uses the current list. The handler can run on the background thread, so runLater moves
        // the scroll back to the FX thread.
        if (job != null) job.invokeOnCompletion { Platform.runLater { doScroll() } }
        else doScroll()
    }

    /**
     * Immutable per-rebuild copy of a channel, so sorting and filtering on the background thread
     * work on fixed values. nameU is the upper-cased name used for contains matching. favRank is
     * the position in favoriteOrder, or Int.MAX_VALUE for non-favorites.
     */
    private data class ChannelSnap(
        val item: ChannelItem,
        val id: Int,
        val parentId: Int,
        val isTemporary: Boolean,
        val nameU: String,
        val collapsed: Boolean,
        val favorite: Boolean,
        val favRank: Int,
        val index: Int,
        val isEmergency: Boolean,
        val userCount: Int
    )

    /**
     * indexInChannel is the user's position in the channel's backing list at snapshot time, and it
     * drives the INDEX sort.
     */
    private data class UserSnap(
        val item: UserItem,
        val id: Int,
        val channelId: Int,
        val nameU: String,
        val visible: Boolean,
        val indexInChannel: Int
    )

    /**
     * Holds the values that must be read on the FX thread: the normalized query, the four sort
     * settings and the favorite positions.
     */
    private data class SnapFxInputs(
        val q: String,
        val chSortKey: SortKey,
        val chSortOrder: SortOrder,
        val uSortKey: SortKey,
        val uSortOrder: SortOrder,
        val favIndex: Map<Int, Int>
    )

    /**
     * Holds everything a rebuild needs, so applyFilterAsync reads no live state apart from the
     * isNotForbidden check on channels.
     */
    private data class FilterInput(
        val q: String,
        val channels: List<ChannelSnap>,
        val usersByChannel: Map<Int, List<UserSnap>>,
        val chSortKey: SortKey,
        val chSortOrder: SortOrder,
        val uSortKey: SortKey,
        val uSortOrder: SortOrder
    )

    /**
     * Set as the view's items in init. It changes through applyIncremental, removeChannel, the
     * insert marker and clearAll.
     */
    internal val itemsObs = FXCollections.observableArrayList<Item>()

    /**
     * Concurrent map, because the background snapshot copies its values while the FX thread adds
     * and removes channels.
     */
    internal val channelById = java.util.concurrent.ConcurrentHashMap<Int, ChannelItem>()
    private val userById: ConcurrentHashMap<Int, UserItem> = ConcurrentHashMap()

    /**
     * Removal callbacks for the listeners attached to each channel id and each user id. Running
     * them detaches exactly what was attached for that id.
     */
    private val channelDisposers: MutableMap<Int, MutableList<() -> Unit>> = mutableMapOf()
    private val userDisposers: MutableMap<Int, MutableList<() -> Unit>> = mutableMapOf()

    /**
     * Creates the id's list on first use, so one id may collect several callbacks.
     */
    private fun addDisposer(map: MutableMap<Int, MutableList<() -> Unit>>, id: Int, d: () -> Unit) {
        map.getOrPut(id) { mutableListOf() }.add(d)
    }

    private fun disposeChannelListeners(id: Int) {
        // The whole list is removed before it runs, so a second call for the same id does nothing.
        // runCatching keeps one failing callback from skipping the rest.
        channelDisposers.remove(id)?.forEach { runCatching { it() } }
    }

    private fun disposeUserListeners(id: Int) {
        userDisposers.remove(id)?.forEach { runCatching { it() } }
    }

    private fun onInvalidation(
        obs: Observable, id: Int, bag: MutableMap<Int, MutableList<() -> Unit>>, l: InvalidationListener
    ) {
        // Attaching and recording the detach callback happen together, so every listener added
        // through here can later be removed by id.
        obs.addListener(l); addDisposer(bag, id) { obs.removeListener(l) }
    }

    /**
     * Same pairing as onInvalidation, for change listeners that need the old and new values.
     */
    private fun <T> onChange(
        obs: ObservableValue<T>, id: Int, bag: MutableMap<Int, MutableList<() -> Unit>>, l: ChangeListener<in T>
    ) {
        obs.addListener(l); addDisposer(bag, id) { obs.removeListener(l) }
    }

    // FX-owned state is read on the FX thread; the channel/user snapshot is built on the caller's thread.
    private suspend fun snapshotForFilter(): FilterInput {
        // The background coroutine suspends until the FX thread has copied favoriteOrder, the
        // query and the sort settings.
        val fx = withContext(Dispatchers.JavaFx) {
            val favList = favoriteOrder.toList()
            // Trimmed and lower-cased, and null becomes empty. Example: "  Ops " becomes "ops".
            // Matching later upper-cases it again to compare against nameU.
            val q = filter.get()?.trim()?.lowercase().orEmpty()
            SnapFxInputs(
                q = q,
                chSortKey = channelSortKey.get(),
                chSortOrder = channelSortOrder.get(),
                uSortKey = userSortKey.get(),
                uSortOrder = userSortOrder.get(),
                favIndex = favList.withIndex().associate { it.value to it.index }
            )
        }
        val q = fx.q
        val favIndex = fx.favIndex

        // Channel fields and collapse flags are read here on the background thread, from a copy of
        // the map values.
        val channels = channelsSnapshot().map { ci ->
            val ch = ci.channel
            ChannelSnap(
                item = ci,
                id = ch.id,
                parentId = ch.parentId,
                isTemporary = ch.isTemporary,
                nameU = ch.name.uppercase(),
                collapsed = ci.collapsed.get(),
                favorite = favIndex.containsKey(ch.id),
                favRank = favIndex[ch.id] ?: Int.MAX_VALUE,
                index = ch.orderIndex,
                isEmergency = ch.isEmergency,
                userCount = ci.userCount()
            )
        }

        val usersByChannel = HashMap<Int, List<UserSnap>>(channels.size)
        for (cs in channels) {
            // With no query, users of a collapsed channel can never be shown, so they are not
            // copied. With a query, every channel's users are copied, because a matching user can
            // make a subchannel or top channel appear.
            if (q.isEmpty() && cs.collapsed) {
                usersByChannel[cs.id] = emptyList()
                continue
            }
            // usersCopy takes the channel's lock, so the list cannot change while it is copied.
            val list = cs.item.usersCopy().mapIndexed { idx, ui ->
                val u = ui.user
                UserSnap(
                    item = ui,
                    id = u.id,
                    channelId = cs.id,
                    nameU = u.name.uppercase(),
                    visible = u.isVisible,
                    indexInChannel = idx
                )
            }
            usersByChannel[cs.id] = list
        }

        return FilterInput(
            q = q,
            channels = channels,
            usersByChannel = usersByChannel,
            chSortKey = fx.chSortKey,
            chSortOrder = fx.chSortOrder,
            uSortKey = fx.uSortKey,
            uSortOrder = fx.uSortOrder
        )
    }

    /**
     * Copies the values into a list so callers can iterate while the map is being changed.
     */
    private fun channelsSnapshot(): List<ChannelItem> = ArrayList(channelById.values)

    private fun subchannelsOf(top: ChannelItem): List<ChannelItem> =
        subchannelsOf(top, channelsSnapshot())

    /**
     * Subchannels are temporary channels whose parentId equals the top channel's id. For the root,
     * id 0, these are the temporary channels directly under it.
     */
    private fun subchannelsOf(top: ChannelItem, pool: List<ChannelItem>): List<ChannelItem> {
        return if (top.channel.id == 0) {
            pool.asSequence()
                .filter { it.channel.parentId == 0 && it.channel.isTemporary }
                .sortedWith(subChannelComparator())
                .toList()
        } else {
            pool.asSequence()
                .filter { it.channel.parentId == top.channel.id && it.channel.isTemporary }
                .sortedWith(subChannelComparator())
                .toList()
        }
    }

    /**
     * NAME compares case-insensitively, and any other key, INDEX included, compares by id. DESC
     * reverses only the primary key; ties are then broken by ascending id. Example with ASC: names
     * "b", "A", "a" with ids 3, 1, 2 give A(1), a(2), b(3).
     */
    private fun subChannelComparator(): Comparator<ChannelItem> {
        var c = if (channelSortKey.get() == SortKey.NAME)
            compareBy(String.CASE_INSENSITIVE_ORDER) { ci: ChannelItem -> ci.channel.name }
        else compareBy { ci: ChannelItem -> ci.channel.id }
        if (channelSortOrder.get() == SortOrder.DESC) c = c.reversed()
        return c.thenBy { it.channel.id }
    }

    /**
     * At most one marker row exists. The list listener in init clears this reference once a
     * rebuild drops the marker.
     */
    internal var insertMarker: InsertMarker? = null

    /**
     * Reports itself as a channel row.
     */
    internal class InsertMarker(val dstChannelId: Int, val before: Boolean) : Item {
        override val isChannel = true
    }

    /**
     * Receives the ordered favorite ids whenever they are saved.
     */
    private var saveFavoriteChannels: ((List<Int>) -> Unit)? = null

    /**
     * The latest rebuild job. Starting a new one cancels it.
     */
    private var filterJob: Job? = null
    /**
     * SupervisorJob keeps one failed rebuild from cancelling the scope, so later rebuilds still
     * run on the ordered thread.
     */
    private val filterScope = CoroutineScope(SupervisorJob() + bgOrderedDispatcher)

    /**
     * The user-typed query. filterOrder is set to the query text once each rebuild has been
     * applied, and the cell views receive it.
     */
    val filter: StringProperty = SimpleStringProperty("")
    val filterOrder: StringProperty = SimpleStringProperty("")
    /**
     * null means no zone restriction. Otherwise only channels with ids in the set, plus emergency
     * channels, pass. Every assignment requests a rebuild.
     */
    var zoneFilterId: Set<Int>? = null
        set(value) { field = value; requestRebuild() }

    /**
     * Channels sort by ascending id by default. Users sort by ascending name.
     */
    private val channelSortKey = SimpleObjectProperty(SortKey.ID)
    private val channelSortOrder = SimpleObjectProperty(SortOrder.ASC)

    private val userSortKey = SimpleObjectProperty(SortKey.NAME)
    private val userSortOrder = SimpleObjectProperty(SortOrder.ASC)

    /**
     * The set answers membership checks and the list keeps the display order. setChannelFavorite,
     * removeChannel and loadFavoritesIfExists keep the two in step.
     */
    private val favoriteChannels = mutableSetOf<Int>()
    internal val favoriteOrder = mutableListOf<Int>()
    /**
     * saveFavoritesNow does nothing until at least one channel has been added.
     */
    private var treeLoaded = false

    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val lock = ReentrantReadWriteLock()

    /**
     * The items flagged in the previous rebuild, kept so those flags can be cleared before new
     * ones are set.
     */
    internal var lastTailVisible: List<UserItem> = emptyList()
    internal var lastTailOfOpenTop: List<Item> = emptyList()

    init {
        // Starts the collector first, so later emissions have a subscriber.
        initDebounceRepaint()
        items = itemsObs
        setCellFactory { ItemCell() }
        selectionModel = NoSelectionModel<Item>()
        isFocusTraversable = false
        // Every row is 44 px high, which matches the height of the insert marker graphic.
        fixedCellSize = 44.0

        itemsObs.addListener(ListChangeListener<Item> {
            // Drops the marker reference once the marker row is no longer in the list, for example
            // after applyIncremental replaced it.
            insertMarker?.let { m -> if (!itemsObs.contains(m)) insertMarker = null }
        })
        // Query changes rebuild only while the view is shown. The visibility listener below
        // catches up when it is shown again.
        filter.addListener(InvalidationListener { if (isVisible) requestRebuild() })
        visibleProperty().addListener { _, _, nW -> if (nW) requestRebuild() }

        // All four sort properties share one listener. Changing key and order together emits two
        // signals, which the flow coalesces.
        val sortRebuild = InvalidationListener { requestRebuild() }
        channelSortKey.addListener(sortRebuild)
        channelSortOrder.addListener(sortRebuild)
        userSortKey.addListener(sortRebuild)
        userSortOrder.addListener(sortRebuild)
    }

    fun setChannelSort(method: SortingMethod) {
        // Maps each sorting method to a key and a direction. For channels, INDEX uses the
        // channel's orderIndex in the background rebuild.
        when (method) {
            SortingMethod.ByIdAsc -> setChannelSort(SortKey.ID, SortOrder.ASC)
            SortingMethod.ByIdDesc -> setChannelSort(SortKey.ID, SortOrder.DESC)
            SortingMethod.ByNameAsc -> setChannelSort(SortKey.NAME, SortOrder.ASC)
            SortingMethod.ByNameDesc -> setChannelSort(SortKey.NAME, SortOrder.DESC)
            SortingMethod.ByIndexAsc -> setChannelSort(SortKey.INDEX, SortOrder.ASC)
            SortingMethod.ByIndexDesc -> setChannelSort(SortKey.INDEX, SortOrder.DESC)
        }
    }

    fun setUserSort(method: SortingMethod) {
        // For users, the INDEX key orders by position in the channel's user list.
        when (method) {
            SortingMethod.ByIdAsc -> setUserSort(SortKey.ID, SortOrder.ASC)
            SortingMethod.ByIdDesc -> setUserSort(SortKey.ID, SortOrder.DESC)
            SortingMethod.ByNameAsc -> setUserSort(SortKey.NAME, SortOrder.ASC)
            SortingMethod.ByNameDesc -> setUserSort(SortKey.NAME, SortOrder.DESC)
            SortingMethod.ByIndexAsc -> setUserSort(SortKey.INDEX, SortOrder.ASC)
            SortingMethod.ByIndexDesc -> setUserSort(SortKey.INDEX, SortOrder.DESC)
        }
    }

    fun setChannelSort(key: SortKey, order: SortOrder) {
        // Setting a value equal to the current one fires no invalidation, so no rebuild follows.
        channelSortKey.set(key)
        channelSortOrder.set(order)
    }

    fun setUserSort(key: SortKey, order: SortOrder) {
        userSortKey.set(key)
        userSortOrder.set(order)
    }

    /**
     * Unregisters every channel item from the event bus, detaches all channel and user listeners,
     * and cancels ioScope. The id maps are kept; clearAll empties them afterwards.
     */
    fun dispose() {
        channelById.values.toList().forEach { it.dispose() }
        channelById.keys.toList().forEach { disposeChannelListeners(it) }
        userById.keys.toList().forEach { disposeUserListeners(it) }
        channelDisposers.clear()
        userDisposers.clear()
        ioScope.cancel()
    }

    // Root channel, channels without parent and non-temporary channels under the root are top level.
    private fun isTop(ci: ChannelItem): Boolean {
        val ch = ci.channel
        // Examples: id 0 is top; parentId -1 is top; parentId 0 and not temporary is top;
        // temporary with parentId 0 is a subchannel of the root; any channel with a positive
        // parent id is a subchannel.
        return (ch.id == 0) ||
                (ch.parentId == -1) ||
                (ch.parentId == 0 && !ch.isTemporary)
    }

    /**
     * null is not a subchannel. Callers may therefore pass a map lookup for an unknown id
     * directly.
     */
    internal fun isSub(ci: ChannelItem?): Boolean = ci != null && !isTop(ci)

    private fun getTop(ci: ChannelItem): ChannelItem {
        val ch = ci.channel
        // Resolves only one level up: a subchannel's parent is treated as its top channel. If that
        // parent is not loaded, the channel itself is returned.
        return when {
            isTop(ci)      -> ci
            ch.parentId == 0 -> channelById[0] ?: ci
            else           -> channelById[ch.parentId] ?: ci
        }
    }

    /**
     * A channel that is not yet known is added as a side effect, so user moves into unseen
     * channels still find an item.
     */
    private fun resolveParent(ch: Channel?): ChannelItem? {
        if (ch == null) return null
        var ci = channelById[ch.id]
        if (ci == null) {
            addChannel(ch); ci = channelById[ch.id]
        }
        return ci
    }

    /**
     * Each item registers with the global event bus at construction, so it stays subscribed until
     * dispose unregisters it.
     */
    class ChannelItem(val channel: Channel) : Item {
        var endToEndVoiceState = SimpleObjectProperty(EndToEndVoiceState.NotEncrypted)

        /**
         * Channels start collapsed, so their subchannels and users stay hidden until expanded.
         */
        val collapsed: BooleanProperty = SimpleBooleanProperty(true)

        /**
         * Guarded by its own monitor because the background rebuild reads it while the FX thread
         * adds and removes users.
         */
        private val usersBacking = FXCollections.observableArrayList<UserItem>()
        fun usersCopy(): List<UserItem> = synchronized(usersBacking) { ArrayList(usersBacking) }
        fun userCount(): Int = synchronized(usersBacking) { usersBacking.size }

        /**
         * Returns false without adding when the user item is already present, so a user appears
         * once per channel.
         */
        fun addUserItem(ui: UserItem): Boolean = synchronized(usersBacking) {
            if (usersBacking.contains(ui)) false
            else { usersBacking.add(ui); true }
        }

        fun removeUserItem(ui: UserItem): Boolean = synchronized(usersBacking) {
            usersBacking.remove(ui)
        }

        val isTailOfOpenTop: BooleanProperty = SimpleBooleanProperty(false)
        /**
         * Set by each rebuild when a shown top channel has neither subchannels nor users to list.
         */
        var isEmpty = false

        override val isChannel = true

        /**
         * Shows SUB only for a positive parentId, so channels with parentId 0 or -1 show as TOP.
         */
        override fun toString(): String =
            ((if (channel.parentId > 0) "SUB" else "TOP") + "[${channel.id}] ${channel.name}")

        private var disposed: Boolean = false

        init { Globals.EVENT_BUS.register(this) }

        /**
         * The flag makes repeated calls harmless, so the item is unregistered only once.
         */
        fun dispose() {
            if (disposed) return
            disposed = true
            Globals.EVENT_BUS.unregister(this)
        }

        @Subscribe
        fun onEndToEndVoiceEncryptionChanged(endToEndVoiceState: EndToEndVoiceState) {
            // Every channel item receives every state event. An unchanged state is ignored.
            if (this.endToEndVoiceState.get() == endToEndVoiceState) return
            val talkingUserPlugin = Globals.SERVICE.pluginManager.getPlugin(TalkingUserPlugin::class.java)
            val talkingUser = talkingUserPlugin.getTalkingUser(channel)
            // The new state is applied only when the plugin reports a talking user for this
            // channel. Otherwise the channel falls back to NotEncrypted.
            if (talkingUser == null) {
                this.endToEndVoiceState.set(EndToEndVoiceState.NotEncrypted)
                return
            }
            this.endToEndVoiceState.set(endToEndVoiceState)
        }
    }

    /**
     * parent is the channel whose user list holds this item. moveUser updates both together.
     */
    class UserItem(
        val user: User,
        var parent: ChannelItem?
    ) : Item {
        val isTailVisible: BooleanProperty = SimpleBooleanProperty(false)
        val isTailOfOpenTop: BooleanProperty = SimpleBooleanProperty(false)
        override val isChannel = false
        /**
         * The user view of the cell currently showing this user. The cell sets it when binding and
         * clears it when reused.
         */
        var targetBox: HBox? = null

        override fun toString(): String = "USR[${user.id}] ${user.name}"

        /**
         * Returns null when the user is not on screen. Otherwise the box is reset and a 20 ms
         * timeline slides it 20 px right while fading it out. The timeline is returned without
         * being started.
         */
        fun hide(): Animation? {
            val box = targetBox ?: return null
            box.translateX = 0.0
            box.opacity = 1.0
            val tl = Timeline(
                KeyFrame(
                    Duration.millis(0.0),
                    KeyValue(box.translateXProperty(), 0.0),
                    KeyValue(box.opacityProperty(), 1.0)
                ),
                KeyFrame(
                    Duration.millis(20.0),
                    KeyValue(box.translateXProperty(), 20.0),
                    KeyValue(box.opacityProperty(), 0.0)
                )
            )
            return tl
        }
    }

    internal fun requestRebuild() {
        // A hidden view ignores requests. The visibility listener in init requests a rebuild when
        // the view is shown again.
        if (isVisible) rebuildFlow.tryEmit(Unit)
    }

    private fun ensureExpanded(ci: ChannelItem) {
        // The flag is set first, so the rebuild started by expandAnimated already sees the channel
        // as expanded.
        if (ci.collapsed.get()) {
            ci.collapsed.set(false)
            expandAnimated(ci)
        }
    }

    /**
     * Walks parent ids up to the top channel and builds the chain with the top first, so outer
     * channels expand before inner ones. The walk stops early at a parent that is not loaded.
     */
    private fun expandPathTo(ci: ChannelItem) {
        val chain = ArrayDeque<ChannelItem>()
        var cur: ChannelItem? = ci
        while (cur != null) {
            chain.addFirst(cur)
            if (isTop(cur)) break
            cur = channelById[cur.channel.parentId]
        }
        chain.forEach { ensureExpanded(it) }
    }

    private fun attachChannelListeners(ch: Channel) {
        // One listener is shared by three properties. All three registrations are stored under the
        // channel id and detached together.
        val l = InvalidationListener { requestRebuild() }
        onInvalidation(ch.nameProperty(), ch.id, channelDisposers, l)
        onInvalidation(ch.configChangeProperty(), ch.id, channelDisposers, l)
        onInvalidation(ch.parentIdProperty(), ch.id, channelDisposers, l)
    }

    /**
     * A removed user changes the rows only when its container was expanded or the user matched the
     * active query.
     */
    private fun needRebuildOnRemove(u: User, ci: ChannelItem, q: String): Boolean =
        containerExpanded(ci) || (q.isNotEmpty() && matchesUserFilter(u, q))

    fun addChannel(ch: Channel?) {
        // A null channel does nothing. Otherwise the item is created or re-wired, then a rebuild
        // is requested and the tree counts as loaded.
        if (ch == null) return
        recheckChannelIsSettable(ch)
        requestRebuild()
        treeLoaded = true
    }

    private fun recheckChannelIsSettable(ch: Channel) {
        // A known id keeps its existing item, which still wraps the first Channel object. Only its
        // listeners are detached and re-attached, now to the passed channel's properties.
        if (!channelById.containsKey(ch.id)) {
            channelById[ch.id] = ChannelItem(ch)
        } else {
            disposeChannelListeners(ch.id)
        }
        attachChannelListeners(ch)
    }

    /**
     * Batch form: nulls are skipped and one rebuild request covers all channels. An empty or
     * all-null input changes nothing.
     */
    fun addChannels(channels: Iterable<Channel?>) {
        var any = false
        for (ch in channels) {
            if (ch != null) {
                recheckChannelIsSettable(ch)
                any = true
            }
        }
        if (any) {
            requestRebuild()
            treeLoaded = true
        }
    }

    fun updateChannel(ch: Channel) {
        // An unknown channel goes through the full add path. A known one only triggers a rebuild.
        if (channelById[ch.id] == null) {
            addChannel(ch)
            return
        }
        requestRebuild()
    }

    fun removeChannel(channelId: Int) {
        // Listeners are detached before the lookup, so even an id without an item loses its
        // listeners.
        disposeChannelListeners(channelId)
        val ci = channelById[channelId] ?: return
        ci.dispose()
        channelById.remove(channelId)
        favoriteChannels.remove(channelId)
        favoriteOrder.remove(channelId)
        // The channel's users leave the user map and lose their listeners. They are not moved
        // anywhere.
        for (ui in ci.usersCopy()) {
            disposeUserListeners(ui.user.id)
            userById.remove(ui.user.id)
        }
        // The rows are removed at once, so they disappear before the next rebuild lands.
        itemsObs.removeIf { it === ci || (it is UserItem && it.parent === ci) }
        requestRebuild()
        saveFavoritesSafe()
    }

    /**
     * Uses the same normalization as the snapshot, so FX-side checks and background filtering
     * agree.
     */
    private fun currentQuery(): String = filter.get()?.trim()?.lowercase() ?: ""

    private fun matchesUserFilter(u: User, q: String): Boolean {
        // An empty query never matches. A match also needs the user's channel to pass the zone
        // filter.
        if (q.isEmpty()) return false
        val qu = q.uppercase()
        return u.name.uppercase().contains(qu) && matchesInZonesUser(u)
    }

    private fun containerExpanded(ci: ChannelItem): Boolean {
        // A user row of ci can be shown only when its top channel is expanded and, for a
        // subchannel, the subchannel is too. Example: an open subchannel under a collapsed top
        // returns false.
        val top = getTop(ci)
        if (top.collapsed.get()) return false
        return if (isSub(ci)) !ci.collapsed.get() else true
    }

    /**
     * Overrides ListView.refresh by assigning the current cell factory again.
     */
    override fun refresh() {
        setCellFactory(cellFactory)
    }

    private fun attachUserListeners(u: User, ui: UserItem) {
        // Each listener decides whether the change can alter the visible rows before requesting a
        // rebuild. A name change matters when the query matches the user or the user is on screen,
        // or when users sort by name in an expanded container.
        val nameL = InvalidationListener {
            val q = currentQuery()
            val parent = ui.parent ?: return@InvalidationListener
            val need = (q.isNotEmpty() && (matchesUserFilter(u, q) || isUserVisibleNow(ui))) ||
                    (userSortKey.get() == SortKey.NAME && containerExpanded(parent))
            if (need) requestRebuild()
        }
        onInvalidation(u.nameProperty, u.id, userDisposers, nameL)

        // Alias changes use the same test as name changes.
        val aliasL = InvalidationListener {
            val q = currentQuery()
            val parent = ui.parent ?: return@InvalidationListener
            val need = (q.isNotEmpty() && (matchesUserFilter(u, q) || isUserVisibleNow(ui))) ||
                    (userSortKey.get() == SortKey.NAME && containerExpanded(parent))
            if (need) requestRebuild()
        }
        onInvalidation(u.nameAliasProperty, u.id, userDisposers, aliasL)

        // A visibility change matters when the user's container is expanded or the user matches
        // the query.
        val visibleL = InvalidationListener {
            val q = currentQuery()
            val parent = ui.parent
            val need = (parent != null && containerExpanded(parent)) ||
                    (q.isNotEmpty() && matchesUserFilter(u, q))
            if (need) requestRebuild()
        }
        onInvalidation(u.visibleProperty, u.id, userDisposers, visibleL)

        // Both old and new channels are resolved, and unknown ones are created. A null new channel
        // removes the user entirely, which also detaches this listener.
        val lCh = ChangeListener<Channel> { _, oldCh, newCh ->
            val oldCi = resolveParent(oldCh)
            val newCi = resolveParent(newCh)
            if (newCi == null) { removeUser(ui.user.id); return@ChangeListener }
            moveUser(ui, newCi)
            val q = currentQuery()
            val need = (oldCi != null && containerExpanded(oldCi)) ||
                    containerExpanded(newCi) ||
                    (q.isNotEmpty() && matchesUserFilter(u, q))
            if (need) requestRebuild()
        }
        onChange(u.channelProperty, u.id, userDisposers, lCh)
    }

    /**
     * Invisible, removed or channel-less users are ignored. A missing channel is created from the
     * user's own channel, and a user id already present is skipped.
     */
    fun addUser(u: User?) {
        if (u == null || !u.isVisible || u.isRemoved) return
        val chId = u.channel?.id ?: return
        val ci = channelById[chId] ?: run {
            addChannel(u.channel)
            channelById[chId] ?: return
        }

        if (userById.containsKey(u.id)) return

        val ui = UserItem(u, ci)
        ci.addUserItem(ui)
        userById[u.id] = ui

        attachUserListeners(u, ui)

        val q = currentQuery()
        // Requests a rebuild only when the new user can be seen, either in an expanded container
        // or as a query match.
        if (containerExpanded(ci) || matchesUserFilter(u, q)) requestRebuild()
    }

    /**
     * Unlike addUser, users whose channel is not loaded are skipped rather than creating the
     * channel. The query is read once for the whole batch.
     */
    fun addUsers(users: Iterable<User?>) {
        var anyRebuild = false
        val q = currentQuery()
        for (u in users) {
            if (u == null || !u.isVisible || u.isRemoved) continue
            val ci = u.channel?.let { channelById[it.id] } ?: continue
            if (userById.containsKey(u.id)) continue

            val ui = UserItem(u, ci)
            ci.addUserItem(ui)
            userById[u.id] = ui

            attachUserListeners(u, ui)

            if (matchesUserFilter(u, q) || containerExpanded(ci)) anyRebuild = true
        }
        if (anyRebuild) requestRebuild()
    }

    fun removeUser(userId: Int) {
        // The user leaves the map first, so a repeated call for the same id returns here.
        val ui = userById.remove(userId) ?: return
        val ci = ui.parent ?: return
        val u = ui.user

        disposeUserListeners(userId)

        ci.removeUserItem(ui)

        val q = currentQuery()
        val shouldRebuild = needRebuildOnRemove(u, ci, q)
        if (shouldRebuild) requestRebuild()
    }

    /**
     * Once a rebuild is needed, the check is skipped for the remaining ids. Only one request is
     * made at the end.
     */
    fun removeUsers(ids: Iterable<Int>) {
        var rebuild = false
        val q = currentQuery()
        for (id in ids) {
            val ui = userById.remove(id) ?: continue
            val ci = ui.parent ?: continue
            val u = ui.user

            disposeUserListeners(id)

            ci.removeUserItem(ui)

            if (!rebuild && needRebuildOnRemove(u, ci, q)) {
                rebuild = true
            }
        }
        if (rebuild) requestRebuild()
    }

    private fun moveUser(ui: UserItem, newParent: ChannelItem?) {
        val old = ui.parent
        // ChannelItem does not override equals, so this compares identity. Moving to the same
        // channel does nothing.
        if (old == newParent) return
        old?.removeUserItem(ui)
        ui.parent = newParent
        newParent?.addUserItem(ui)
    }

    private fun matchesInZonesUser(u: User): Boolean {
        // No zone set lets every user pass. With zones set, a user without a channel fails and a
        // user in an emergency channel always passes.
        val zones = zoneFilterId ?: return true
        val ch = u.channel ?: return false
        if (ch.isEmergency) return true
        return zones.contains(ch.id)
    }

    private fun matchesInZonesChannel(ch: Channel): Boolean {
        // Same rule for channels: the zone set restricts only non-emergency channels.
        val zones = zoneFilterId ?: return true
        if (ch.isEmergency) return true
        return zones.contains(ch.id)
    }

    /**
     * Scans the whole visible list, so it costs time in proportion to the number of rows.
     */
    private fun isUserVisibleNow(ui: UserItem): Boolean = itemsObs.contains(ui)

    /**
     * Returns a StackPane holding the view with a header overlaid at the top. That pane must be
     * placed in the scene instead of the view. The header is mouse-transparent, so clicks reach
     * the rows below.
     */
    fun asStickyContainer(): StackPane {
        val sticky = buildChannelHeaderBox().apply {
            isVisible = false
            isManaged = false
            styleClass += "sticky-header"
            isMouseTransparent = true
        }
        val root = StackPane(this, sticky).apply { StackPane.setAlignment(sticky, Pos.TOP_LEFT) }

        // The header is refreshed on scroll, list changes, resize and skin change. It is also
        // refreshed once after the current pulse, when cells may exist.
        val hook = Runnable { updateSticky(sticky) }

        this.addEventFilter(ScrollEvent.ANY, StickyScrollHandler(hook))
        this.itemsObs.addListener(ListChangeListener<Item> { hook.run() })
        this.heightProperty().addListener { _, _, _ -> hook.run() }
        this.widthProperty().addListener { _, _, _ -> hook.run() }
        this.skinProperty().addListener { _, _, _ -> hook.run() }

        Platform.runLater(hook)
        return root
    }

    fun setOnChannelClick(value: (Channel) -> Unit) {
        // Clicks arrive as NotifyClickTreeChannelItem events dispatched on this view, and the
        // handler receives the channel.
        setEventHandler(NotifyClickTreeChannelItem.EMPTY, ChannelClickHandler(value))
    }

    fun setOnSaveFavorite(value: (List<Int>) -> Unit) {
        saveFavoriteChannels = value
    }

    /**
     * Subchannels cannot be favorites. An unknown id is not a subchannel, so it can still be
     * added. Adding an existing favorite keeps its position; a new one goes to the end. Example:
     * favoriteOrder [4, 9] plus 2 gives [4, 9, 2].
     */
    fun setChannelFavorite(channelId: Int, favorite: Boolean) {
        if (isSub(channelById[channelId])) return
        if (favorite) {
            if (favoriteChannels.add(channelId)) {
                favoriteOrder.add(channelId)
            }
        } else {
            favoriteChannels.remove(channelId)
            favoriteOrder.remove(channelId)
        }

        requestRebuild()

        saveFavoritesSafe()
    }

    fun isChannelFavorite(channelId: Int): Boolean = channelId in favoriteChannels

    fun loadFavoritesIfExists(listOrder: List<Int>) {
        @Suppress("TooGenericExceptionCaught")
        try {
            // Ids of channels not loaded are dropped, and duplicates keep their first position.
            // Example: [5, 9, 5, 7] with 9 unknown gives [5, 7]. Calling this before the channels
            // are added therefore leaves no favorites.
            val loaded = listOrder.toMutableList()
            val filtered = loaded.filter { channelById.containsKey(it) }.distinct()

            favoriteChannels.clear()
            favoriteOrder.clear()
            favoriteOrder.addAll(filtered)
            favoriteChannels.addAll(filtered)

            // Loading does not save. Exceptions in this block are ignored.
            requestRebuild()
        } catch (_: Exception) {
        }
    }

    private fun saveFavoritesNow() {
        // Only ids still in the channel map are passed to the callback, in favorite order.
        if (!treeLoaded) return
        val existing = favoriteOrder.filter { channelById.containsKey(it) }
        saveFavoriteChannels?.invoke(existing)
    }

    internal fun saveFavoritesSafe() {
        saveFavoritesNow()
    }

    fun clearAll() {
        // dispose detaches everything first, and then the maps and rows are emptied. Resetting
        // treeLoaded stops saving until channels are added again.
        dispose()
        itemsObs.clear()
        items.clear()
        userById.clear()
        channelById.clear()
        treeLoaded = false
    }

    internal fun showInsertMarker(dstChannelId: Int, before: Boolean) {
        // The same target and side do nothing. A different target removes the old marker first, so
        // at most one exists.
        insertMarker?.also {
            if (it.dstChannelId == dstChannelId && it.before == before) return
            hideInsertMarker()
        }
        val dst = channelById[dstChannelId] ?: return
        // The marker is shown only next to a channel row that is currently listed.
        val dstIdx = itemsObs.indexOf(dst).takeIf { it >= 0 } ?: return
        // Before puts the marker at the channel's own index, and after puts it right below the
        // header row. Example: a channel at index 3 gives 3 or 4. The cap keeps the index within
        // the list size.
        val markerIdx = if (before) dstIdx else (dstIdx + 1).coerceAtMost(itemsObs.size)
        val marker = InsertMarker(dstChannelId, before)
        insertMarker = marker
        itemsObs.add(markerIdx, marker)
    }

    internal fun hideInsertMarker() {
        insertMarker?.also { itemsObs.remove(it) }
        insertMarker = null
    }

    // Replaces only the differing middle part of the list, keeping the common prefix and suffix.
    internal fun applyIncremental(target: ObservableList<Item>, next: List<Item>) {
        // Compares items by identity. Example: old [A, B, C, D] and new [A, X, D] give prefix 1
        // and suffix 1, so B and C are removed and X is inserted at index 1. An identical list
        // returns before any change event fires.
        val oldSize = target.size
        val newSize = next.size
        var p = 0
        val maxPrefix = minOf(oldSize, newSize)
        while (p < maxPrefix && target[p] === next[p]) p++
        if (p == oldSize && p == newSize) return
        var s = 0
        // The suffix search is limited to what the prefix left, so the two never overlap. Example:
        // old [A, A] and new [A] give prefix 1, suffix 0, and a removal of index 1.
        val maxSuffix = minOf(oldSize, newSize) - p
        while (s < maxSuffix && target[oldSize - 1 - s] === next[newSize - 1 - s]) s++
        val removeFrom = p
        // Removes the range from p up to, but not including, oldSize - s, then inserts the new
        // middle at the same index.
        val removeTo = oldSize - s
        if (removeTo > removeFrom) target.remove(removeFrom, removeTo)
        val insert = next.subList(p, newSize - s)
        if (insert.isNotEmpty()) target.addAll(removeFrom, insert)
    }

    internal fun applyFilterAsync(): Job {
        // Only the newest rebuild may apply its result. A cancelled job stops at its next
        // suspension point, such as the FX hand-off below.
        filterJob?.cancel()
        val job = filterScope.launch {
            val snap = snapshotForFilter()

            val q = snap.q
            val pool = snap.channels
            val userSnap = snap.usersByChannel
            val chCmp = channelSnapComparator(snap.chSortKey, snap.chSortOrder)
            val uCmp = userSnapComparator(snap.uSortKey, snap.uSortOrder)

            val rebuilt = ArrayList<Item>()
            val lastUsersTrue = ArrayList<UserItem>()
            val tailsOfOpenTop = ArrayList<Item>()

            // The zone filter is applied to top channels only. Subchannels follow their top
            // channel.
            val top = pool.filter { isTop(it) && matchesInZonesChannel(it.item.channel) }
                .sortedWith(chCmp)

            // Temporary channels grouped by parent id. Root subchannels sit under key 0.
            val subsByParent = pool.asSequence().filter { it.isTemporary }.groupBy { it.parentId }

            for (chTop in top) {
                val favorite = isChannelFavorite(chTop.id)
                // The query is lower-case, and upper-casing it matches the upper-cased snapshot
                // names.
                val chNameHit = q.isNotEmpty() && chTop.nameU.contains(q.uppercase())

                // Forbidden channels are dropped only under non-root top channels. The root's
                // subchannels are all kept.
                val subPool: List<ChannelSnap> =
                    if (chTop.id == 0) subsByParent[0].orEmpty()
                    else subsByParent[chTop.id].orEmpty().filter { it.item.channel.isNotForbidden }

                // A subchannel is listed when there is no query, its name matches, or any visible
                // user in it matches, even while it is collapsed.
                val subs = subPool
                    .filter { sc ->
                        q.isEmpty() ||
                                sc.nameU.contains(q.uppercase()) ||
                                anyUserMatchesSnap(sc.id, q, userSnap)
                    }
                    .sortedWith(chCmp)

                // Keeps visible users, and with a query only those whose name contains it.
                val topUsers = filterByQuery(userSnap[chTop.id].orEmpty(), q)
                    .sortedWith(uCmp)
                    .map { it.item }
                // Without a query, every user counts, invisible ones included. With a query, only
                // visible matching users count. Example: a channel with one invisible user shows
                // as non-empty with no query, but as empty under any query.
                val ownUsersPresent = if (q.isEmpty()) chTop.userCount > 0 else topUsers.isNotEmpty()

                // With an empty query every top channel in the zone is shown. Favorites are shown
                // even when nothing matches.
                val showTop = favorite || q.isEmpty() || chNameHit || subs.isNotEmpty() || ownUsersPresent
                chTop.item.isEmpty = subs.isEmpty() && !ownUsersPresent

                if (!showTop) continue

                rebuilt += chTop.item
                // Row order of an expanded top channel: each subchannel row, followed by its users
                // when it is expanded, then the top channel's own users after all subchannels.
                if (!chTop.collapsed) {
                    for (sc in subs) {
                        rebuilt += sc.item
                        if (!sc.collapsed) {
                            val visSub = filterByQuery(userSnap[sc.id].orEmpty(), q)
                                .sortedWith(uCmp)
                                .map { it.item }
                            // The last user of each listed user group is flagged as a tail.
                            visSub.lastOrNull()?.let { lastUsersTrue += it }
                            rebuilt += visSub
                        }
                    }
                    topUsers.lastOrNull()?.let { lastUsersTrue += it }
                    rebuilt += topUsers
                    // The last row of an expanded top channel is its tail, unless that row is the
                    // header itself.
                    val lastIdx = rebuilt.lastIndex
                    if (lastIdx >= 0 && rebuilt[lastIdx] !== chTop.item) tailsOfOpenTop += rebuilt[lastIdx]
                }
            }

            // Flags and list changes happen on the FX thread. Flags are cleared for the old items
            // before being set for the new ones, so an item in both sets ends up true.
            withContext(Dispatchers.JavaFx) {
                fun markTail(item: Item, value: Boolean) = when (item) {
                    is ChannelItem -> item.isTailOfOpenTop.set(value)
                    is UserItem -> item.isTailOfOpenTop.set(value)
                    else -> Unit
                }

                lastTailVisible.forEach { it.isTailVisible.set(false) }
                lastUsersTrue.forEach { it.isTailVisible.set(true) }
                lastTailVisible = lastUsersTrue

                lastTailOfOpenTop.forEach { markTail(it, false) }
                tailsOfOpenTop.forEach { markTail(it, true) }
                lastTailOfOpenTop = tailsOfOpenTop

                applyIncremental(itemsObs, rebuilt)
                // Published after the rows change, so cell views can react to the query that
                // produced them.
                filterOrder.set(filter.get() ?: "")
            }
        }

        filterJob = job
        return job
    }

    /**
     * The same top-level rule as for channel items, applied to snapshot values.
     */
    private fun isTop(cs: ChannelSnap): Boolean =
        cs.id == 0 || cs.parentId == -1 || (cs.parentId == 0 && !cs.isTemporary)

    private fun anyUserMatchesSnap(chId: Int, q: String, snap: Map<Int, List<UserSnap>>): Boolean {
        // An empty query counts as a match. A channel without a user snapshot does not match.
        if (q.isEmpty()) return true
        val qu = q.uppercase()
        val list = snap[chId] ?: return false
        return list.any { it.visible && it.nameU.contains(qu) }
    }

    private fun filterByQuery(list: List<UserSnap>, q: String): List<UserSnap> {
        // Users are filtered only by visibility when there is no query.
        if (q.isEmpty()) return list.filter { it.visible }
        val qu = q.uppercase()
        return list.filter { it.visible && it.nameU.contains(qu) }
    }

    // Favorites always come first in their saved order; the rest follows the chosen key and direction.
    private fun channelSnapComparator(key: SortKey, order: SortOrder): Comparator<ChannelSnap> {
        // Example: favorites [7, 2] with channels 1, 2, 7 and 9 under ID DESC give 7, 2, 9, 1.
        // Ranks are small positions, so the subtraction cannot overflow.
        val base: Comparator<ChannelSnap> = when (key) {
            SortKey.NAME  -> compareBy({ it.nameU }, { it.id })
            SortKey.ID    -> compareBy({ it.id }, { it.nameU })
            SortKey.INDEX -> compareBy({ it.index }, { it.id })
        }
        val restDir = if (order == SortOrder.ASC) base else base.reversed()
        return Comparator { a, b ->
            val fa = if (a.favorite) 0 else 1
            val fb = if (b.favorite) 0 else 1
            when {
                fa != fb                       -> fa - fb
                a.favorite && b.favorite &&
                        a.favRank != b.favRank         -> a.favRank - b.favRank
                else                                -> restDir.compare(a, b)
            }
        }
    }

    /**
     * Unlike userComparator, reversing here also reverses the tie-breaker.
     */
    private fun userSnapComparator(key: SortKey, order: SortOrder): Comparator<UserSnap> {
        val base: Comparator<UserSnap> = when (key) {
            SortKey.NAME  -> compareBy({ it.nameU }, { it.id })
            SortKey.ID    -> compareBy({ it.id }, { it.nameU })
            SortKey.INDEX -> compareBy({ it.indexInChannel }, { it.id })
        }
        return if (order == SortOrder.ASC) base else base.reversed()
    }

    private fun favoriteIndex(channelId: Int): Int {
        // A channel that is not a favorite ranks after all favorites, because it gets
        // Int.MAX_VALUE.
        val idx = favoriteOrder.indexOf(channelId)
        return if (idx >= 0) idx else Int.MAX_VALUE
    }

    private fun anyUserMatchesFx(users: List<UserItem>, q: String): Boolean {
        // Reads live user properties on the caller's thread. An empty query matches when any user
        // is visible.
        if (q.isEmpty()) return users.any { it.user.isVisible }
        val qu = q.uppercase()
        return users.any { it.user.isVisible && it.user.name.uppercase().contains(qu) }
    }

    private fun filterUsersFx(
        source: List<UserItem>,
        q: String,
        sortOnly: Boolean = false
    ): List<UserItem> {
        // Invisible users are always dropped. sortOnly keeps every visible user whatever the
        // query. containsIgnoreCase expects the query already lower-cased, as currentQuery returns
        // it.
        val out = source.asSequence()
            .filter { it.user.isVisible }
            .filter { sortOnly || q.isEmpty() || containsIgnoreCase(it.user.name, q) }
            .toMutableList()
        out.sortWith(userComparator())
        return out
    }

    private fun userComparator(): Comparator<UserItem> {
        // NAME compares case-insensitively, and any other key compares by id. DESC reverses only
        // the primary key, and ties then use ascending id.
        var c = if (userSortKey.get() == SortKey.NAME)
            compareBy(String.CASE_INSENSITIVE_ORDER) { ui: UserItem -> ui.user.name }
        else compareBy { ui: UserItem -> ui.user.id }
        if (userSortOrder.get() == SortOrder.DESC) c = c.reversed()
        return c.thenBy { it.user.id }
    }

    private fun containsIgnoreCase(hay: String?, needle: String): Boolean {
        // A blank needle matches anything, and a null haystack matches nothing. Only the haystack
        // is lower-cased, so the needle must already be lower-case.
        if (needle.isBlank()) return true
        return hay?.lowercase()?.contains(needle) == true
    }

    private fun toggleCollapse(ci: ChannelItem, e: MouseEvent) {
        // The flag flips first, so the rebuild requested by either helper sees the new state.
        val toCollapsed = !ci.collapsed.get()

        ci.collapsed.set(toCollapsed)
        if (toCollapsed) collapseAnimated(ci) else expandAnimated(ci)
    }

    private fun expandAnimated(ci: ChannelItem) {
        // Without a query, a subchannel lists all its visible users. A top channel lists matching
        // subchannels, the users of the expanded ones, then its own users.
        val q = currentQuery()
        val willShow = ArrayList<UserItem>(64)

        if (isSub(ci)) {
            willShow += filterUsersFx(ci.usersCopy(), q)
        } else {
            val subs = subchannelsOf(ci).filter { sc ->
                q.isEmpty() ||
                        containsIgnoreCase(sc.channel.name, q) ||
                        anyUserMatchesFx(sc.usersCopy(), q)
            }
            for (sc in subs) if (!sc.collapsed.get()) willShow += filterUsersFx(sc.usersCopy(), q, sortOnly = true)
            willShow += filterUsersFx(ci.usersCopy(), q)
        }

        // The rows themselves appear through this rebuild.
        requestRebuild()
    }

    private fun collapseAnimated(ci: ChannelItem) {
        // The rebuild drops the collapsed rows.
        requestRebuild()
    }

    // Shows the header of the top channel the first visible row belongs to, pushed up by the next top header.
    @Suppress("MagicNumber")
    private fun updateSticky(sticky: HBox) {
        // The header is hidden without a scene or when no cell holds an item.
        if (scene == null) {
            sticky.isVisible = false
            return
        }

        // Only cells that are visible and hold an item count. The topmost by scene Y decides which
        // top channel the header shows.
        val cells = lookupAll(".list-cell").filterIsInstance<ListCell<*>>().filter { it.isVisible && it.item != null }
        if (cells.isEmpty()) {
            sticky.isVisible = false
            return
        }

        val lvBounds = localToScene(layoutBounds)
        val topY = lvBounds.minY
        val bottomY = lvBounds.maxY

        val firstCell = cells.minByOrNull { it.localToScene(it.layoutBounds).minY } ?: run {
            sticky.isVisible = false
            return
        }
        // A user row maps through its parent channel to that channel's top channel. A marker row
        // hides the header.
        val currentTop = when (val fi = firstCell.item) {
            is ChannelItem -> getTop(fi)
            is UserItem    -> fi.parent?.let { getTop(it) }
            else           -> null
        } ?: run {
            sticky.isVisible = false
            return
        }

        val topCell = cells.firstOrNull { c ->
            val it = c.item
            it is ChannelItem && !isSub(it) && getTop(it) == currentTop
        }
        if (topCell != null) {
            val b = topCell.localToScene(topCell.layoutBounds)
            // When the top channel's own row is at or below the list's top edge, the real header
            // is visible, so the overlay hides.
            if (b.minY >= topY) {
                sticky.isVisible = false
                return
            }
        }

        renderChannelHeader(sticky, currentTop.channel)
        sticky.isVisible = true

        sticky.translateY = 0.0
        sticky.prefWidth = this.width
        // The header spans the list's width at its preferred height, with any earlier push-up
        // offset reset.
        sticky.resizeRelocate(0.0, 0.0, this.width, sticky.prefHeight(-1.0))

        val nextTopCell = cells
            .filter { c ->
                val it = c.item
                it is ChannelItem && !isSub(it) && getTop(it) != currentTop
            }
            .minByOrNull { it.localToScene(it.layoutBounds).minY }

        if (nextTopCell != null) {
            val nb = nextTopCell.localToScene(nextTopCell.layoutBounds)
            // Example: a 30 px header with the next top header 20 px below the list's top gives an
            // overlap of 10, so the header moves up 10 px.
            val overlap = sticky.height - (nb.minY - topY)
            if (overlap > 0 && nb.minY in topY..bottomY) {
                sticky.translateY = -overlap
            }
        }
    }

    /**
     * The labels are stored in userData in the order name, id, count, status, so
     * renderChannelHeader can destructure them without fields. The leading 6 px label is an
     * accent-coloured strip.
     */
    @Suppress("MagicNumber")
    private fun buildChannelHeaderBox(): HBox {
        val color = Label(" ").apply {
            minWidth = 6.0; maxWidth = 6.0
            style = "-fx-background-color: -fx-accent; -fx-background-radius: 2;"
        }
        val name = Label().apply { style = "-fx-font-weight: bold; -fx-font-size: 13;" }
        val spacer = Region().apply { HBox.setHgrow(this, Priority.ALWAYS) }
        val id = Label()
        val cnt = Label()
        val st = Label()

        val box = HBox(
            8.0,
            color, name, spacer,
            Label("#"), id,
            Label("\uD83D\uDC65"), cnt,
            st
        ).apply {
            padding = Insets(4.0, 8.0, 4.0, 8.0)
            style = "-fx-background-color: -fx-base; -fx-border-color: -fx-box-border; -fx-border-width: 0 0 1 0;"
        }
        box.userData = arrayOf<Label>(name, id, cnt, st)
        return box
    }

    /**
     * The destructuring order must match the array built in buildChannelHeaderBox. The id is
     * zero-padded to three digits: 7 becomes "007" and 1234 stays "1234". The muted status wins
     * over the current status.
     */
    @Suppress("MagicNumber", "UNCHECKED_CAST")
    private fun renderChannelHeader(box: HBox, ch: Channel) {
        val (name, id, cnt, st) = box.userData as Array<Label>
        name.text = ch.name ?: ""
        id.text = "%03d".format(ch.id)
        cnt.text = ch.userCount.toString()
        st.text = when {
            ch.isMuted -> "\uD83D\uDD07"
            ch.isCurrent -> "\uD83D\uDFE2"
            else -> " "
        }
    }

    /**
     * Each cell owns one channel view and one user view and swaps its graphic by item type, so
     * views are reused as cells recycle.
     */
    inner class ItemCell : ListCell<Item>() {
        /**
         * The pseudo-class is on for emergency channel rows and for the user named in that
         * channel's emergency setting.
         */
        private val PSEUDO_CLASS_EMERGENCY_STATE = PseudoClass.getPseudoClass("emergency")

        /**
         * Tracked so the previous user's targetBox can be cleared when the cell shows something
         * else.
         */
        private var currentItem: Item? = null

        /**
         * Collapse and favorite actions from the view go back to this list. Width bindings keep
         * the row as wide as the list.
         */
        val channelView = ChannelItemForTreeView(filterOrder).apply {
            setOnToggleCollapse { ci, e -> toggleCollapse(ci, e) }
            setOnToggleFavorite { id, fav -> setChannelFavorite(id, fav) }
            setFavoriteProvider { id -> isChannelFavorite(id) }
            minWidthProperty().bind(this@ChannelUserListView.widthProperty())
            maxWidthProperty().bind(this@ChannelUserListView.widthProperty())
            prefWidthProperty().bind(this@ChannelUserListView.widthProperty())
        }

        val userView = UserItemForTreeView(filterOrder).apply {
            minWidthProperty().bind(this@ChannelUserListView.widthProperty())
            maxWidthProperty().bind(this@ChannelUserListView.widthProperty())
            prefWidthProperty().bind(this@ChannelUserListView.widthProperty())
        }

        init {
            this.setOnMouseClicked(null)
        }

        /**
         * Cells are recycled, so every branch sets the graphic, the pseudo-class and the drag
         * handlers again.
         */
        override fun updateItem(item: Item?, empty: Boolean) {
            super.updateItem(item, empty)
            text = null

            if (empty || item == null) {
                (currentItem as? UserItem)?.targetBox = null
                currentItem = null
                channelView.assign(null)
                userView.assign(null)
                this.graphic = null
                disableDnD()
                pseudoClassStateChanged(PSEUDO_CLASS_EMERGENCY_STATE, false)
                return
            }

            when (item) {
                is InsertMarker -> {
                    pseudoClassStateChanged(PSEUDO_CLASS_EMERGENCY_STATE, false)
                    channelView.assign(null)
                    userView.assign(null)
                    this.graphic = insertMarkerGraphic()
                    setupMarkerDnD(item)
                }

                is ChannelItem -> {
                    // A cell reused from a user to a channel releases that user's box, so the user
                    // no longer points at this cell's view.
                    if (currentItem is UserItem) {
                        (currentItem as UserItem).targetBox = null
                    }

                    currentItem = item
                    pseudoClassStateChanged(PSEUDO_CLASS_EMERGENCY_STATE, item.channel.isEmergency)

                    userView.assign(null)
                    channelView.assign(item)
                    this.graphic = channelView

                    setupChannelDnD(item)
                }

                is UserItem -> {
                    val parent = item.parent
                    val channel = parent?.channel
                    // Highlighted when this user is the one who raised the channel's emergency.
                    val z = (channel != null && channel.isEmergency &&
                            channel.getConfig("emergency") == item.user.id.toString())
                    // The channel's "emergency" setting is compared as text with the user id.
                    pseudoClassStateChanged(PSEUDO_CLASS_EMERGENCY_STATE, z)

                    channelView.assign(null)
                    item.targetBox = userView
                    userView.assign(item)
                    this.graphic = userView

                    disableDnD()
                    currentItem = item
                }
            }
        }

        private fun disableDnD() {
            // Users and empty cells neither start nor accept drags.
            setOnDragDetected(null)
            setOnDragOver(null)
            setOnDragDropped(null)
            setOnDragDone(null)
        }

        /**
         * The marker can receive drops but cannot be dragged itself.
         */
        private fun setupMarkerDnD(marker: InsertMarker) {
            setOnDragDetected(null)
            setOnDragOver(MarkerDragOverHandler(this@ChannelUserListView))
            setOnDragDropped(MarkerDragDroppedHandler(this@ChannelUserListView, marker))
            setOnDragDone(MarkerDragDoneHandler(this@ChannelUserListView))
        }

        private fun setupChannelDnD(ci: ChannelItem) {
            // Only top channels can be dragged or receive drops. Subchannels get no handlers.
            if (isSub(ci)) {
                disableDnD()
                return
            }
            setOnDragDetected(ChannelDragDetectedHandler(this@ChannelUserListView, ci, this))
            setOnDragOver(ChannelDragOverHandler(this@ChannelUserListView, ci, this))
            setOnDragDropped(ChannelDragDroppedHandler(this@ChannelUserListView, ci))
            setOnDragDone(ChannelDragDoneHandler(this@ChannelUserListView))
        }

        /**
         * Returns null unless the cell currently holds a channel. The view is snapshotted onto a
         * grey background at 0.7 opacity and scaled so its width becomes 250 px. Example: a 500 px
         * wide view is scaled by 0.5.
         */
        @Suppress("MagicNumber")
        internal fun makeChannelDragImage(ci: ChannelItem): Image? {
            val item = currentItem ?: return null
            if (!item.isChannel) return null

            val view = channelView
            val snap = view.snapshot(
                SnapshotParameters().apply { fill = Color.TRANSPARENT },
                null
            )

            val bg = Region().apply {
                style = "-fx-background-color: #4B4949;"
            }

            val pane = StackPane(bg, ImageView(snap)).apply {
                padding = Insets(0.0)
            }

            val scaleFactor = 250.0 / view.width
            pane.opacity = 0.7
            pane.scaleX = scaleFactor
            pane.scaleY = scaleFactor

            return pane.snapshot(
                SnapshotParameters().apply { fill = Color.TRANSPARENT },
                null
            )
        }

        /**
         * The row is 44 px high to match the fixed cell size. Its width comes from the cell's
         * width at the moment the graphic is built.
         */
        @Suppress("MagicNumber")
        private fun insertMarkerGraphic(): Node {
            val line = Region().apply {
                minHeight = 44.0
                prefHeight = 44.0
                maxHeight = 44.0
                minWidth = width
                prefWidth = width
                maxWidth = width
                isPickOnBounds = true
            }

            return HBox(line).apply {
                padding = Insets(0.0, 8.0, 0.0, 22.0)
                style = "-fx-background-color: rgba(159, 159, 159, 0.1)"
            }
        }
    }
}
