/*
 * Keeps a sidebar tree of channels and users in step with the service by mirroring both into
 * id-keyed maps and sending every change to SideBarController. Contact book, channel plugin, user
 * manager and event bus listeners are attached after the fragment is shown and on connection state
 * 3. They are detached on states 0 and 4, on any connection error and on destroy. updateList runs
 * a full rebuild through transactionalRefill, with the plugin listener and user observer
 * unregistered first and their re-registration passed in as final steps. Sorting choices live in
 * companion fields shared by all instances and are persisted whenever either one changes.
 */
package norvivex.kotlin.ui.main.childs.sidebar.fragment

import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import javafx.beans.InvalidationListener
import javafx.beans.property.ReadOnlyBooleanProperty
import javafx.beans.property.ReadOnlyDoubleProperty
import javafx.collections.ObservableList
import javafx.scene.Node
import javafx.scene.control.ContextMenu
import javafx.scene.layout.VBox
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.javafx.JavaFx
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import norvivex.Globals
import norvivex.dc.SortingMethod
import norvivex.dc.core.NorvivexDC
import norvivex.dc.ptt.PttComponent
import norvivex.kotlin.interactor.avatar.ProfilesInteractor
import norvivex.kotlin.ui.base.fragments.BaseFragment
import norvivex.kotlin.ui.base.interfaces.IFragment
import norvivex.kotlin.ui.main.childs.sidebar.controller.SideBarController
import norvivex.kotlin.ui.main.childs.sidebar.delegates.SideBarGlobalEventBusDelegate
import norvivex.kotlin.ui.main.childs.sidebar.delegates.SideBarZonesDelegate
import norvivex.kotlin.ui.main.childs.sidebar.interfaces.IGlobalEventLeftSideListener
import norvivex.kotlin.ui.main.childs.sidebar.interfaces.IZonesDelegated
import norvivex.kotlin.ui.main.childs.sidebar.repository.FavoriteChannelsRepositoryJson
import norvivex.kotlin.utils.custom.cells.treecells.CallsUpdateEvent
import norvivex.model.Channel
import norvivex.model.User
import norvivex.model.Zone
import norvivex.plugins.channel.ChannelPlugin
import norvivex.plugins.channel.ChannelServiceListener
import norvivex.plugins.contact_book.ContactBookManager
import norvivex.plugins.emergency.EmergencyPlugin
import norvivex.plugins.select_to_ptt.SelectToPttPlugin
import norvivex.service.ConnectionSettings
import norvivex.service.NorvivexService
import norvivex.service.NorvivexServiceManager
import norvivex.ui.dialogs.InformationDialog
import norvivex.ui.dialogs.StaticDialogsNames

class SideBarFragment : BaseFragment<SideBarController, IFragment>(), ChannelServiceListener,
    NorvivexService.UserObserver, IGlobalEventLeftSideListener, IZonesDelegated {

    internal val logger: Logger = LoggerFactory.getLogger(this::class.java.name)

    companion object {
        // Shared by every instance through the companion object; changeChannelComparator and
        // changeUserComparator overwrite these and persist both together.
        var sortingChannelMethod: SortingMethod = SortingMethod.ByIdAsc
        var sortingUserMethod: SortingMethod = SortingMethod.ByIdAsc

        // Upper bound for each attempt in retryRoleStatusSchemaInBackground; a timed-out attempt
        // is logged, not retried again.
        private const val ROLE_STATUS_SCHEMA_TIMEOUT_MS = 40_000L
        // Wait before the single background retry starts, so a retry finishes at most 10,000 +
        // 40,000 ms after it is scheduled.
        private const val ROLE_STATUS_SCHEMA_RETRY_DELAY_MS = 10_000L
    }

    /**
     * Assigned in init only after fillSortingMethods has been launched, because the controller is
     * built from the FXML there.
     */
    public override val controller: SideBarController
    internal val contactBookManager: ContactBookManager = ContactBookManager.getInstance()
    override val channelPlugin: ChannelPlugin = Globals.SERVICE.pluginManager.getPlugin(ChannelPlugin::class.java)
    /**
     * Latest refresh job; updateLocalData cancels it and waits for it to finish before starting
     * another, so two rebuild bodies never overlap.
     */
    private var listUpdateJob: Job? = null
    internal val userManager = Globals.SERVICE.userManager
    /**
     * Null means no contact book filter; when set, onChannelAdded shows only channels whose id is
     * in this list.
     */
    internal var channelsContactBook: ArrayList<Channel>? = null
    internal var usersContactBook: ArrayList<User>? = null
    /**
     * Concurrent maps because they are written from bgSingleDispatcher coroutines, from the JavaFx
     * thread in onChannelUpdated and directly on the caller's thread in onChannelRemoved.
     */
    internal val mapChannels: ConcurrentHashMap<Int, Channel> = ConcurrentHashMap()
    internal val mapUsers: ConcurrentHashMap<Int, User> = ConcurrentHashMap()

    private val connectionListener = ConnectionListener(this)
    private val repositoryJson = FavoriteChannelsRepositoryJson()
    private val eventBus = SideBarGlobalEventBusDelegate(this)
    internal val zonesDelegate = SideBarZonesDelegate(this)
    /**
     * Lets removeListen run repeatedly (state change, error, destroy) while unregistering the
     * event bus handler only once per registration.
     */
    private var subscribed: Boolean = false
    val enabledZoneProperty: ReadOnlyBooleanProperty
        get() = zonesDelegate.isZonesEnabledProperty

    /**
     * Keeps the Book pane in sync with [ContactBookManager.enableProperty];
     * held so that it can be removed again in [stopFollowingContactBookEnabled].
     */
    private var bookEnabledListener: InvalidationListener? = null

    /**
     * Idempotent: a second call while a listener is held adds nothing. The listener re-reads
     * isEnabled on each invalidation instead of trusting the event value.
     */
    internal fun followContactBookEnabled() {
        if (bookEnabledListener != null) return
        val listener = InvalidationListener { controller.showBook(contactBookManager.isEnabled) }
        bookEnabledListener = listener
        contactBookManager.enableProperty().addListener(listener)
    }

    internal fun stopFollowingContactBookEnabled() {
        bookEnabledListener?.let { contactBookManager.enableProperty().removeListener(it) }
        bookEnabledListener = null
    }

    /**
     * No local toggling: the book filter is picked up again by the setUpContactBooks step of a
     * full refresh.
     */
    fun toggleBook() {
        updateList()
    }

    override fun addUsersOnSubscribe(): Boolean = false

    override fun addChannelsOnSubscribe(): Boolean = false

    override val view: Node
        get() = controller.viewNode

    override val nameFragment: String
        get() = "SideBar"

    /**
     * Order matters: the sorting load is queued before the controller exists, the controller is
     * then built and filled, and the book pane is shown for the current state before changes are
     * followed.
     */
    init {
        fillSortingMethods()
        controller = SideBarController(this, "/fxml/left_side.fxml")
        controller.fillSortMethod()

        Globals.SERVICE.registerObserver(connectionListener)

        controller.setViewHolderChannelsProgressIndicator()
        controller.setViewHolderUsersProgressIndicator()
        controller.showBook(contactBookManager.isEnabled)
        followContactBookEnabled()
    }

    override fun onBeforeShow() {
        super.onBeforeShow()
    }

    /**
     * Listeners are attached first so that the refresh started next runs with the contact book and
     * event bus already hooked up.
     */
    override fun onAfterShow() {
        super.onAfterShow()
        addToListen()
        updateList()
    }

    private fun addToListen() {
        joinContactBook()
        Globals.EVENT_BUS.register(eventBus)
        subscribed = true
    }

    internal fun joinContactBook() {
        contactBookManager.addChannelListener(this)
        contactBookManager.registerUserObserver(this)
    }

    internal fun leaveContactBook() {
        contactBookManager.removeChannelListener(this)
        contactBookManager.unregisterUserObserver(this)
    }

    /**
     * The connection observer is removed before removeListen, so a late state 3 cannot attach the
     * listeners again after teardown; the controller is disposed last.
     */
    override fun onDestroy() {
        stopFollowingContactBookEnabled()
        super.onDestroy()
        Globals.SERVICE.unregisterObserver(connectionListener)
        removeListen()
        controller.dispose()
    }

    /**
     * Only the event bus removal is guarded by the subscribed flag; the other observers are
     * removed unconditionally each time.
     */
    private fun removeListen() {
        if (subscribed) {
            Globals.EVENT_BUS.unregister(eventBus)
            subscribed = false
        }
        leaveContactBook()
        channelPlugin.removeListener(this)
        userManager.unregisterUserObserver(this)
        zonesDelegate.unsubscribe()
    }

    /**
     * Returns the outer launcher job, not the refresh job that updateLocalData stores in
     * listUpdateJob.
     */
    fun updateList() = launch(bgSingleDispatcher) { updateLocalData() }

    /**
     * The plugin listener and user observer are removed before the rebuild so that incremental add
     * and remove events do not interleave with it. The two ObjectRef holders carry the contact
     * book lists from the first step to the commit step.
     */
    private suspend fun updateLocalData(): Job {
        listUpdateJob?.cancelAndJoin()
        return launch(bgSingleDispatcher) {
            ProfilesInteractor.unsubscribe()
            channelPlugin.removeListener(this@SideBarFragment)
            userManager.unregisterUserObserver(this@SideBarFragment)
            val newChannelsContactBook = Ref.ObjectRef<ArrayList<Channel>?>()
            val newUsersContactBook = Ref.ObjectRef<ArrayList<User>?>()

            // Fresh data is gathered first and only committed when every step succeeded,
            // so a failed refresh keeps the previous tree.
            transactionalRefill(
                {
                    // Fills newChannelsContactBook and newUsersContactBook, which applyLocalData
                    // then receives along with the loaded channels, users, favourites and
                    // subscriptions.
                    setUpContactBooks(this@SideBarFragment, newChannelsContactBook, newUsersContactBook)
                },
                { channelMapFromPlugin(this@SideBarFragment) },
                { awaitRoleStatusSchema() },
                { loadSidebarUsers() },
                { loadFavouriteChannelIds() },
                { channels, users, favorites, subscriptions ->
                    // Each map is cleared and refilled from the same snapshot that the tree
                    // receives, so map lookups such as the one in joinToPermittedChannel agree
                    // with the rows shown.
                    applyLocalData(channels, users, favorites, subscriptions, newChannelsContactBook, newUsersContactBook)
                },
                { e ->
                    logger.warn("updateLocalData refresh failed - keeping previous channel/user tree", e)
                    // Failure only informs the user; the maps and the tree are left as they were
                    // before the refresh.
                    Globals.DIALOGS_SERVICE.showNonBlockingDialog(
                        StaticDialogsNames.INFORMATION_WINDOW, null, InformationDialog(
                            "Could not refresh the channel/user list. Showing the previous list."
                        ) { Globals.DIALOGS_SERVICE.closeMessageDialog(StaticDialogsNames.INFORMATION_WINDOW) }, null, ""
                    )
                },
                {
                    // Listener re-registration is passed in as its own steps so that incremental
                    // updates resume for the rebuilt tree.
                    channelPlugin.addListener(this@SideBarFragment)
                },
                {
                    userManager.registerUserObserver(this@SideBarFragment)
                }
            )
        }.also { listUpdateJob = it }
    }

    /**
     * Fully qualified call reaches the package-level function of the same name, which this private
     * member would otherwise shadow.
     */
    private fun fillSortingMethods() = launch(bgSingleDispatcher) {
        norvivex.kotlin.ui.main.childs.sidebar.fragment.fillSortingMethods()
    }

    /**
     * The ArrayList copy taken before the launch keeps the batch fixed even if the caller's
     * collection changes later; each user then gets its own userAdd coroutine.
     */
    override fun onUsersIngested(users: Collection<User>) {
        val batch = ArrayList(users)
        launch(bgSingleDispatcher) { batch.forEach { userAdd(it) } }
    }

    /**
     * Null is forwarded unchanged; applyUserAdd receives it on bgSingleDispatcher.
     */
    override fun onUserAdded(user: User?) {
        userAdd(user)
    }

    /**
     * Adds the user's row to the side tree.
     */
    internal fun userAdd(user: User?) = launch(bgSingleDispatcher) {
        applyUserAdd(user)
    }

    /**
     * Null updates are dropped here, before any coroutine is launched.
     */
    override fun onUserUpdated(user: User?) {
        if (user == null) return
        updateUser(user)

    }

    private fun updateUser(user: User) = launch(bgSingleDispatcher) {
        applyUserUpdate(user)
    }

    /**
     * Removes the user when its channel can't be entered; for the current user,
     * joins the first enterable channel that the zone permits.
     * @param user
     */
    internal fun joinToPermittedChannel(user: User) {
        // A user is removed when it has no channel or its channel cannot be entered, and a current
        // user still goes on to the join below.
        if (user.channel == null || !user.channel.canEnter()) {
            removeUser(user)
        }
        if (!user.isCurrent) return

        // Takes the first match in ConcurrentHashMap iteration order, which is not sorted by id,
        // so the channel picked is not necessarily the lowest id. If nothing matches, nothing is
        // joined.
        val channelAvailable: Channel? =
            mapChannels.asSequence().firstOrNull { it.value.canEnter() && channelPlugin.channelIsZonePermitted(it.value) }?.value
        if (channelAvailable != null) {
            channelPlugin.joinChannelIfPossible(channelAvailable.id)
            val pluginManager = Globals.SERVICE.pluginManager
            val selectToPttPlugin = pluginManager.getPlugin(SelectToPttPlugin::class.java)
            selectToPttPlugin.onChannelClicked(channelAvailable)
        }
    }

    /**
     * Removes the leaving user's row; the row is marked as having left the
     * roster when [hasLeftRoster] says so.
     */
    override fun onUserRemoved(user: User?) {
        // Roster membership is checked through userManager.getUser, so a user the manager still
        // knows is removed without the left-roster mark.
        if(user == null) return
        val hasLeftRoster = hasLeftRoster(user) { userManager.getUser(it) }
        removeUser(user, hasLeftRoster)
    }

    /**
     * Remove the user from the side tree. When [leftRoster] is true the
     * row is also marked as having left the roster.
     */
    internal fun removeUser(user: User, leftRoster: Boolean = false) = launch(bgSingleDispatcher) {
        // The controller is asked to remove the row only when the map held the user, and the
        // left-roster mark below is applied even when it did not.
        mapUsers[user.id]?.let {
            mapUsers.remove(user.id)
            controller.userRemove(it)
        }
        if (leftRoster) controller.userLeftRoster(user)
    }

    override fun onChannelRemoved(channel: Channel?) {
        if (channel == null) return
        // Ids of zero or below are ignored. This runs on the caller's thread, not on a dispatcher.
        if (channel.id > 0) {
            mapChannels.remove(channel.id)
            controller.channelRemove(channel)
        }
    }

    override fun onChannelAdded(channel: Channel?) {
        if (channel == null) return
        // A channel id already in the map takes the update path instead, so duplicates never add a
        // second row.
        if (mapChannels[channel.id] != null) {
            onChannelUpdated(channel)
            return
        }
        mapChannels[channel.id] = channel
        // Outside the contact book (while the book button is on) the channel is not shown.
        if (channelsContactBook?.none { it.id == channel.id } != true) controller.addChannel(channel)
        // CallsUpdateEvent is posted right after launching this task, without waiting for the
        // sound settings to be set.
        deferredChannelTask(channel)
        Globals.EVENT_BUS.post(CallsUpdateEvent())
    }

    override fun onChannelUpdated(channel: Channel?) {
        // Map write and controller update both run on the JavaFx thread; the null check happens
        // inside the coroutine.
        launch(Dispatchers.JavaFx) {
            if (channel == null) return@launch
            mapChannels[channel.id] = channel
            controller.channelUpdate(channel)
        }
    }

    /**
     * Set sounds properties for channel by id from repository
     *
     * @param channel Channel
     */
    private fun deferredChannelTask(channel: Channel) = bgScope.launch {
        // Runs in bgScope, outside the single-threaded sidebar queue, so it can run alongside
        // other sidebar work.
        channel.setSoundSettings()
    }

    fun onChannelTreeClick(channel: Channel) {
        val selectToPttPlugin = Globals.SERVICE.pluginManager.getPlugin(SelectToPttPlugin::class.java)
        // When selection is not needed, a click does nothing if there is no current user or the
        // channel is the one the user is already in.
        if (!selectToPttPlugin.isNeededSelect && (Globals.SERVICE.userManager.currentUser == null
                    || channel == Globals.SERVICE.userManager.currentUser.channel)) {
            return
        }
        val activeZone = channelPlugin.activeZone
        // A zone with id >= 0 blocks channels outside it unless they are emergency channels or
        // temporary children of a zone channel. Example: zone {5}, temporary channel 9 with parent
        // 5 is allowed, while the same channel without the temporary flag is refused.
        if (activeZone != null && activeZone.id >= 0 && !activeZone.channels.contains(channel.id)
            && (!activeZone.channels.contains(channel.parentId) || !channel.isTemporary)
            && !EmergencyPlugin.isChannelEmergency(channel)
        ) {
            val warningText = Globals.NOTIFICATION_BUNDLE.getString("channel_inaccessible")
            Globals.DIALOGS_SERVICE.showNonBlockingDialog(
                StaticDialogsNames.INFORMATION_WINDOW, null, InformationDialog(
                    String.format(warningText, channel.name)
                ) { Globals.DIALOGS_SERVICE.closeMessageDialog(StaticDialogsNames.INFORMATION_WINDOW) }, null, ""
            )
        } else {
            channelPlugin.joinChannelIfPossible(channel.id)
            selectToPttPlugin.onChannelClicked(channel)
        }
    }

    /**
     * Plain wrapper with no timeout; the bounded variant is the background retry.
     */
    internal suspend fun requestRoleStatusSchema() = loadRoleStatusSchema()

    /**
     * Only TimeoutCancellationException is caught here; any other failure of loadRoleStatusSchema
     * is left to bgScope.
     */
    internal fun retryRoleStatusSchemaInBackground() = bgScope.launch {
        delay(ROLE_STATUS_SCHEMA_RETRY_DELAY_MS)
        // Best-effort second attempt, bounded by the same timeout; no further
        // retries are scheduled after it.
        try {
            withTimeout(ROLE_STATUS_SCHEMA_TIMEOUT_MS) {
                loadRoleStatusSchema()
            }
        } catch (_: TimeoutCancellationException) {
            logger.error(
                "Role/status schema background retry exceeded the {} ms bound again; giving up for this session",
                ROLE_STATUS_SCHEMA_TIMEOUT_MS
            )
        }
    }

    /**
     * Intentionally empty for this fragment; zone state is reached through zonesDelegate.
     */
    override fun updateZones() {}

    // region: sorting

    private fun saveSortMethods(channelSort: SortingMethod? = null, userSort: SortingMethod? = null) = launch(bgSingleDispatcher) {
        // Both methods are stored through UserSettingRepository.
        norvivex.kotlin.ui.main.childs.sidebar.fragment.saveSortMethods(channelSort, userSort)
    }

    /**
     * Both current methods are saved, so changing one never drops the stored value of the other.
     */
    fun changeChannelComparator(sortingMethod: SortingMethod) {
        sortingChannelMethod = sortingMethod
        saveSortMethods(sortingChannelMethod, sortingUserMethod)
    }

    fun changeUserComparator(sortingMethod: SortingMethod) {
        sortingUserMethod = sortingMethod
        saveSortMethods(sortingChannelMethod, sortingUserMethod)
    }

    // endregion: sorting
    // region: other part

    fun injectUiPttComponent(uiPttComponent: PttComponent) = controller.injectUiPttComponent(uiPttComponent)

    /**
     * Storage key is the user connection hash widened to Long, the same key loadFavoriteChannels
     * reads, so the order is kept per connection; this runs on bgDispatcher.
     */
    fun saveFavoriteChannels(list: List<Int>) = launch(bgDispatcher) {
        NorvivexServiceManager.getIntHashUserConnection()
        repositoryJson.saveOrder(NorvivexServiceManager.getIntHashUserConnection().toLong(), list, null)
    }

    suspend fun loadFavoriteChannels(): List<Int> =
        repositoryJson.getOrder(NorvivexServiceManager.getIntHashUserConnection().toLong())

    override fun openContextMenuOnChannel(ch: Channel, cm: ContextMenu?) {
        controller.scrollToAndOpenContextMenu(ch, cm)
    }

    /**
     * Listen to connection changes
     */
    private class ConnectionListener(val fragment: SideBarFragment) : NorvivexService.ConnectionObserver {
        /**
         * Only states 3, 0 and 4 are handled; any other state leaves the listeners as they are.
         */
        override fun onConnectionStateChanged(state: Int) {
            when (state) {
                3 -> {
                    fragment.addToListen()
                    fragment.updateList()
                }
                0,
                4 -> fragment.removeListen()
            }
        }

        /**
         * Any error type detaches all listeners; reattaching waits for the next state 3.
         */
        override fun onError(type: Int, details: String?) {
            fragment.removeListen()
        }
    }

    fun getSideWidthProperty(): ReadOnlyDoubleProperty = controller.sideWidthProperty
    fun getGrubSizeFromSetting(): String {
        return NorvivexDC.SETTINGS.getSettings<ConnectionSettings>(ConnectionSettings::class.java)
            .getApplicationSetting(8)

    }

    fun getUdpUsedProperty():  ReadOnlyBooleanProperty {
        return Globals.SERVICE.connectionManager.udpUsedProperty()
    }

    fun vbIndividualCall(): VBox {
        return controller.vbIndividualCall()
    }

    /**
     * Live list owned by zonesDelegate; callers see its later changes.
     */
    fun getZones(): ObservableList<Zone> {
        return zonesDelegate.zones
    }

}
