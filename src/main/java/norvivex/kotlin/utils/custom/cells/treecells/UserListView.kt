/*
 * Shows registered users in a JavaFX list with text filtering, sorting, and a per-row checked flag
 * kept apart from the ListView selection. Users live in a concurrent map keyed by id. Adds,
 * removes, filter or sort changes, becoming visible and changes to four watched user properties
 * all emit a data-less signal on a shared flow. That flow is debounced and collected on one daemon
 * background thread, where each rebuild cancels the previous job, snapshots users and comparator
 * on the JavaFX thread, filters and sorts off it, then replaces the items on the JavaFX thread.
 * Bulk, channel and Shift-range selection flip `Row.selected` and fire one click event per row
 * that changed.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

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
import javafx.collections.ObservableList
import javafx.scene.control.ListCell
import javafx.scene.control.ListView
import javafx.util.Callback

import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.javafx.JavaFx
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import norvivex.Globals
import norvivex.dc.SortingMethod
import norvivex.kotlin.ui.main.childs.sidebar.controller.SideBarController
import norvivex.kotlin.utils.custom.events.NotifyClickUserListItem
import norvivex.kotlin.utils.custom.events.NotifyUserListBulkSelect
import norvivex.kotlin.utils.custom.events.NotifyUserListPick
import norvivex.kotlin.utils.custom.skins.SmoothScroller
import norvivex.model.User

class UserListView(val listController: SideBarController) : ListView<UserListView.Row>(), CoroutineScope {
    
    /**
     * A plain `launch` on this view would run on the JavaFX thread; the rebuild pipeline uses
     * `filterScope` instead.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.JavaFx
    /**
     * A single thread runs queued background work strictly in order; being a daemon, it does not
     * keep the JVM alive on exit.
     */
    private val orderedBackgroundTaskDispatcher: CoroutineDispatcher = java.util.concurrent.Executors.newSingleThreadExecutor { r ->
        Thread(r, "UserListView-OrderedBG").apply { isDaemon = true }
    }.asCoroutineDispatcher()
    /**
     * Installed as soon as the view is built; wheel smoothing stays off until `enableSmoothWheel`
     * is called.
     */
    private val scroller = SmoothScroller(this).apply { install() }
    fun enableSmoothWheel(){
        scroller.enableSmoothWheel()
    }
    
    // ===== Sorting =====
    private val userSortKey = SimpleObjectProperty(SortKey.NAME)
    private val userSortOrder = SimpleObjectProperty(SortOrder.ASC)
    
    /**
     * Neither sort property has a listener, so the explicit rebuild request is what applies the
     * new order; setting both first yields one rebuild with both values.
     */
    fun setUserSort(key: SortKey, order: SortOrder){
        userSortKey.set(key)
        userSortOrder.set(order)
        requestRebuild()
    }
    
    /**
     * Raw text as typed; readers trim and lowercase it before matching.
     */
    val filter = SimpleStringProperty("")
    /**
     * Copied from `filter` only after a rebuild has replaced the items, so the cell views built
     * from it see the filter that produced the rows shown.
     */
    val filterOrder: StringProperty = SimpleStringProperty("")
    
    private val itemsObs: ObservableList<Row> = FXCollections.observableArrayList<Row>()
    /**
     * Holds every registered non-service user, including those filtered out; `itemsObs` holds only
     * the filtered, sorted subset.
     */
    private val userById = ConcurrentHashMap<Int, Row>()
    
    // SortKey uses row.index: creation order in the dataset.
    private val seqIndex = AtomicInteger(0)
    
    // ===== Cancellable rebuild pipeline =====
    private val filterScope = CoroutineScope(SupervisorJob() + orderedBackgroundTaskDispatcher)
    /**
     * Emits carry no data, so dropping the oldest on overflow loses nothing: a later signal still
     * triggers a full rebuild. tryEmit never suspends, and the last emit is replayed, so one sent
     * before the collector subscribes still arrives.
     */
    private val rebuildFlow = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    
    // Per-user listeners (detailed properties for SortKey)
    private val userDisposers = ConcurrentHashMap<Int, MutableList<() -> Unit>>()
    
    init {
        items = itemsObs
        cellFactory = Callback { UserCell() }
        
        // Edits made while hidden are not lost: the visibility listener below requests a rebuild
        // once the view is shown again.
        filter.addListener(InvalidationListener {
            if(!isVisible) return@InvalidationListener
            requestRebuild()
        })
        // Checked state is carried by `Row.selected`, not by the ListView selection model.
        selectionModel = NoSelectionModel()
        isFocusTraversable = false
        // With a fixed height of 44 px, the ListView can place cells without measuring each one.
        this.fixedCellSize = 44.0
        
        // Becoming visible catches up on every rebuild request dropped while hidden.
        this.visibleProperty().addListener { _, _, nW ->
            if(nW) requestRebuild()
        }
        
        // Start background processor
        filterScope.launch {
            // Emits arriving within 24 ms collapse into one `applyFilterAsync` call, so adding
            // users one by one in a burst costs a single rebuild.
            rebuildFlow
                .debounce(24.milliseconds)   // light coalescing
                .collect { applyFilterAsync() } // executes on orderedBackgroundTaskDispatcher
        }
        
        // Acts as a toggle: if every shown row (or every shown row in the channel) is already
        // checked, they are all unchecked; otherwise they are all checked.
        addEventHandler(NotifyUserListBulkSelect.EMPTY){
            if(it.allVisible){
                selectAllVisible(!allVisibleSelected())
            }else{
                setVisibleByChannel(it.channelId, !allVisibleInChannelSelected(it.channelId))
            }
        }
        addEventHandler(NotifyUserListPick.EMPTY){
            // A plain pick only moves the anchor; a Shift pick applies the anchor's state to the
            // range between anchor and target.
            if (it.shift) selectRangeTo(it.user.id) else rangeAnchorUserId = it.user.id
        }
    }
    
    
    /**
     * Maps each of the six sorting methods onto a key and direction pair.
     */
    fun setUserSort(method: SortingMethod) {
        when(method){
            SortingMethod.ByIdAsc -> setUserSort(SortKey.ID, SortOrder.ASC)
            SortingMethod.ByIdDesc -> setUserSort(SortKey.ID, SortOrder.DESC)
            SortingMethod.ByNameAsc -> setUserSort(SortKey.NAME, SortOrder.ASC)
            SortingMethod.ByNameDesc -> setUserSort(SortKey.NAME, SortOrder.DESC)
            SortingMethod.ByIndexAsc -> setUserSort(SortKey.INDEX, SortOrder.ASC)
            SortingMethod.ByIndexDesc -> setUserSort(SortKey.INDEX, SortOrder.DESC)
        }
    }
    
    fun setFilter(text:String) {
        filter.set(text)
        requestRebuild()
    }
    
    override fun refresh(){
        // The ListView's own refresh makes it recreate its cells.
        super.refresh()
    }
    // ===== Public API =====
    private fun requestRebuild() {
        // Requests are dropped while hidden; the visibility listener covers them later.
        if(!isVisible){ return }
        rebuildFlow.tryEmit(Unit)
    }
    /**
     * Service users are those with a connector name or the `service_user` config set to "1"; they
     * are never registered.
     */
    private fun isServiceUser(u: User): Boolean =
        User.isConnectorUserName(u.name) ||
                u.getConfigOrDefault("service_user", "0") == "1"
    
    /**
     * Returns false for service users and already known ids. The first user added gets index 0,
     * the next 1, and so on. A rebuild is requested only if the new user could pass the current
     * filter.
     */
    fun addUser(u: User): Boolean {
        if (isServiceUser(u)) return false
        if (userById.containsKey(u.id)) return false
        val row = Row(u, seqIndex.getAndIncrement())
        userById[u.id] = row
        attachUserListeners(u)
        val q = filter.get().trim().lowercase()
        if (q.isEmpty() || u.matchesFilter(q)) requestRebuild()
        return true
    }
    
    /**
     * Nulls, service users and known ids are skipped. The filter is tested only until the first
     * match, and the whole batch costs at most one rebuild request.
     */
    fun addUsers(users: Iterable<User?>) {
        var need = false
        val q = filter.get().trim().lowercase()
        for (u in users) {
            if (u == null || isServiceUser(u)) continue
            if (userById.containsKey(u.id)) continue
            val row = Row(u, seqIndex.getAndIncrement())
            userById[u.id] = row
            attachUserListeners(u)
            if (!need) if (q.isEmpty() || u.matchesFilter(q)) need = true
        }
        
        if (need) requestRebuild()
    }
    
    /**
     * Returns false for an unknown id. The user's listeners are removed so later property changes
     * no longer trigger rebuilds.
     */
    fun removeUser(userId: Int): Boolean {
        val row = userById.remove(userId) ?: return false
        detachUserListeners(row.user)
        val q = filter.get().trim().lowercase()
        if (q.isEmpty() || row.user.matchesFilter(q)) requestRebuild()
        return true
    }
    
    /**
     * Unknown ids are skipped; at most one rebuild request is made for the batch.
     */
    fun removeUsers(ids: Iterable<Int>) {
        var need = false
        val q = filter.get().trim().lowercase()
        for (id in ids) {
            val row = userById.remove(id) ?: continue
            detachUserListeners(row.user)
            if (!need) if (q.isEmpty() || row.user.matchesFilter(q)) need = true
        }
        if (need) requestRebuild()
    }
    
    // ===== Rebuild (background) =====
    private data class UserSnap(
        val row: Row,
        val id: Int,
        val nameU: String,
        val visible: Boolean,
        val online: Boolean,
        val index: Int
    )
    
    /**
     * Runs on the JavaFX thread because it reads user properties; each name is uppercased once
     * here for both filtering and sorting.
     */
    private suspend fun snapshot(): Pair<String, List<UserSnap>> = withContext(Dispatchers.JavaFx) {
        val q = filter.get().trim().lowercase()
        val snaps = userById.values.map {
            val u = it.user
            UserSnap(it, u.id, u.name.uppercase(), u.isVisible, u.isOnline, it.index)
        }
        q to snaps
    }
    
    /**
     * Case-insensitive substring match on the name; an empty query matches everyone.
     */
    private fun User.matchesFilter(q: String): Boolean {
        if (q.isEmpty()) return true
        val qu = q.uppercase()
        return name.uppercase().contains(qu)
    }
    
    /**
     * Online users always come first, and the direction is applied only inside each group. For
     * example, NAME with DESC gives online BOB, online ALICE, then the offline users. The second
     * key breaks ties between equal names, ids or indexes.
     */
    private suspend fun userSnapComparator(): Comparator<UserSnap> = withContext(Dispatchers.JavaFx) {
        val key = userSortKey.get()
        val order = userSortOrder.get()
        val base: Comparator<UserSnap> = when (key) {
            SortKey.NAME -> compareBy(UserSnap::nameU, UserSnap::id)
            SortKey.ID -> compareBy(UserSnap::id, UserSnap::nameU)
            SortKey.INDEX -> compareBy(UserSnap::index, UserSnap::id)
        }
        val dir = if (order == SortOrder.ASC) base else base.reversed()
        compareBy<UserSnap> { if (it.online) 0 else 1 }.then(dir)
    }
    
    /**
     * Heavy part executed in [orderedBackgroundTaskDispatcher]:
     *  - filtering + ordering + row extraction
     * Light part on JavaFX:
     *  - snapshot + comparator, setAll(rows)
     */
    private var filterJob : Job? = null
    /**
     * The collector calls this on the background thread, and it returns at once with the new job.
     * Cancelling the previous job stops it at its next suspension point, so a stale result is
     * never written after a newer rebuild has started. Users whose `isVisible` is false are always
     * left out, whatever the filter.
     */
    private fun applyFilterAsync() : Job {
        filterJob?.cancel()
        val j = filterScope.launch {
            val (q, snaps) = snapshot()                 // snapshot taken on the UI thread
            val cmp = userSnapComparator()
            val filtered = snaps.asSequence()
                .filter { it.visible }
                .filter { q.isEmpty() || it.nameU.uppercase().contains(q.uppercase()) }
                .sortedWith(cmp)
                .map { it.row }
                .toList()
            
            // O(n) on UI: use setAll and NOT sort the ObservableList after
            withContext(Dispatchers.JavaFx) { itemsObs.setAll(filtered) ; filterOrder.set(filter.get() ?: "") }
        }
        // Kept so the next rebuild, or `deselectUsers`, can cancel it.
        filterJob = j
        return j
    }
    private var readyToCallProperty : BooleanProperty? = null
    fun setReadyToCallProperty(prop: BooleanProperty){
        readyToCallProperty = prop
    }
    
    // ===== Attach/detach per-user listeners (only detailed properties for SortKey) =====
    private fun attachUserListeners(u: User) {
        // Name, alias, visibility and online state all affect filtering or ordering, so any change
        // requests a rebuild. Each listener records a matching disposer under the user's id.
        val lName = InvalidationListener { requestRebuild() }
        u.nameProperty.onInvalidation(u.id, userDisposers, lName)
        
        val lAlias = InvalidationListener { requestRebuild() }
        u.nameAliasProperty.onInvalidation(u.id, userDisposers, lAlias)
        
        val lVisible = InvalidationListener { requestRebuild() }
        u.visibleProperty.onInvalidation(u.id, userDisposers, lVisible)
        
        val lOnline = InvalidationListener { requestRebuild() }
        u.onlineProperty.onInvalidation(u.id, userDisposers, lOnline)
    }
    
    /**
     * Runs and drops every disposer recorded for this user, which removes its listeners.
     */
    private fun detachUserListeners(u: User) { userDisposers.remove(u.id)?.forEach { it() } }
    
    private fun <T> ObservableValue<T>.onChange(
        userId: Int, bucket: MutableMap<Int, MutableList<() -> Unit>>,
        l: ChangeListener<in T>
    ) {
        addListener(l)
        bucket.getOrPut(userId) { CopyOnWriteArrayList() }.add { removeListener(l) }
    }
    
    private fun Observable.onInvalidation(
        userId: Int, bucket: MutableMap<Int, MutableList<() -> Unit>>,
        l: InvalidationListener
    ) {
        // The disposer list for a user is created on first use.
        addListener(l); bucket.getOrPut(userId) { CopyOnWriteArrayList() }.add { removeListener(l) }
    }
    
    fun clearAll() {
        // Must come before `userById.clear()`, because `dispose` walks the ids still in the map.
        dispose()
        itemsObs.clear(); items.clear(); userById.clear()
        rangeAnchorUserId = null
    }
    /**
     * `runCatching` keeps one failing disposer from stopping the others.
     */
    private fun disposeUserListeners(id: Int) { userDisposers.remove(id)?.forEach { runCatching { it() } } }
    
    fun dispose() { userById.keys.toList().forEach { disposeUserListeners(it) } }

    /**
     * `setEventHandler` replaces any earlier handler for this event type, so only the latest
     * callback is kept.
     */
    fun setOnUserClick(value: (User, Boolean) -> Unit) {
        setEventHandler(NotifyClickUserListItem.EMPTY){
            value(it.us, it.state)
        }
    }
    /**
     * An empty list unchecks every checked user, a non-empty one only the listed ids; users
     * filtered out of view are included either way. The snapshot is taken on the JavaFX thread,
     * then a rebuild is requested.
     */
    fun deselectUsers(list: List<Int>) {
        filterScope.launch {
            filterJob?.cancel()
            val snaps = snapshot().second

            val allowed = list.toHashSet()
            if(list.isNotEmpty()){
                // `count()` forces the lazy sequence so that `onEach` actually runs.
                snaps.asSequence()
                    .filter { it.row.selected && allowed.contains(it.row.user.id) }
                    .onEach {
                        it.row.selected = false
                    }.count()
            }else{
                snaps.asSequence()
                    .filter { it.row.selected }
                    .onEach {
                        it.row.selected = false
                    }.count()
            }
            
            
            requestRebuild()
        }

    }
    
    // --- Model de liste enrichi ('selected') ---
    class Row(val user: User, val index: Int, selected: Boolean = false) {
        /**
         * Cells can bind to this property; `selected` below just reads and writes it.
         */
        val selectedProperty = SimpleBooleanProperty(selected)
        var selected: Boolean
            get() = selectedProperty.get()
            set(value){ selectedProperty.set(value) }
    }
    
    // --- Actions bulk ---
    fun selectAllVisible(select: Boolean) {
        // Works on a copy of the shown rows and fires an event only for rows whose state actually
        // changes.
        itemsObs.toList().forEach {
            if (it.selected != select) {
                it.selected = select
                fireEvent(NotifyClickUserListItem(it.user, select))
            }
        }
    }
    
    // Ancre pour la sélection par plage (Shift)
    private var rangeAnchorUserId: Int? = null

    /** Calcule la plage visible (ancre → cible) et l’état à appliquer. */
    private fun rangeSelection(targetUserId: Int): Pair<List<Row>, Boolean>? {
        // Both ends must be among the shown rows. For example, with shown ids [5, 7, 9, 12],
        // anchor 9 (i=2) and target 5 (j=0), the range is 5, 7, 9 and takes the anchor's current
        // state.
        val anchor = rangeAnchorUserId ?: return null
        val visible = itemsObs.toList() // ⚠ à appeler déjà sur le thread JavaFX si tu utilises itemsObs
        val i = visible.indexOfFirst { it.user.id == anchor }
        val j = visible.indexOfFirst { it.user.id == targetUserId }
        if (i < 0 || j < 0) return null
        val range = visible.subList(minOf(i, j), maxOf(i, j) + 1)
        val desired = visible[i].selected  // état cible = celui de l’ancre
        return range to desired
    }

    /**
     * Applique la sélection par plage sans publier d’événement.
     * Appelle [onChanged] pour chaque ligne réellement modifiée (pour que le code appelant publie derrière).
     */
    internal fun applyRangeSelection(targetUserId: Int, onChanged: (Row, Boolean) -> Unit) {
        // Without a usable anchor, the target alone is toggled and becomes the new anchor; nothing
        // happens if the target is not shown.
        val pair = rangeSelection(targetUserId)
        if (pair == null) {
            itemsObs.firstOrNull { it.user.id == targetUserId }?.let {
                it.selected = !it.selected
                rangeAnchorUserId = targetUserId
                onChanged(it, it.selected)
            }
            return
        }
        val (rows, desired) = pair
        rows.forEach { row ->
            if (row.selected != desired) {
                row.selected = desired
                onChanged(row, desired)
            }
        }
    }

    /** Sélectionne tous les éléments entre l’ancre et la cible (inclus), en leur appliquant l’état de l’ancre. (version UI) */
    fun selectRangeTo(targetUserId: Int) {
        // Fires one click event per row whose state changed.
        applyRangeSelection(targetUserId) { row, state ->
            fireEvent(NotifyClickUserListItem(row.user, state))
        }
    }

    /**
     * Only rows currently shown are touched; users without a channel never match.
     */
    fun setVisibleByChannel(channelId: Int, select: Boolean) {
        itemsObs.toList().forEach {
            if (it.user.channel?.id == channelId && it.selected != select) {
                it.selected = select
                fireEvent(NotifyClickUserListItem(it.user, select))
            }
        }
    }


    
    /**
     * False for a channel with no shown rows, so a bulk toggle there sets `select` to true yet
     * changes nothing.
     */
    fun allVisibleInChannelSelected(channelId: Int): Boolean  = !itemsObs.filter{it.user.channel?.id == channelId}.isEmpty() && itemsObs.filter{it.user.channel?.id == channelId}.all { it.selected }
    /**
     * An empty list counts as not all selected.
     */
    fun allVisibleSelected(): Boolean = !itemsObs.isEmpty() && itemsObs.all { it.selected }
    fun anyVisibleSelected(): Boolean = itemsObs.any { it.selected }
    
    private inner class UserCell : ListCell<Row>() {
        /**
         * Each cell keeps one view and reassigns it on every `updateItem`.
         */
        private val userView = UserItemForUserView(filterOrder)
        
        init {
            // Min, max and preferred widths all follow the list width, so the row view neither
            // shrinks nor overflows it.
            userView.minWidthProperty().bind(this@UserListView.widthProperty())
            userView.maxWidthProperty().bind(this@UserListView.widthProperty())
            userView.prefWidthProperty().bind(this@UserListView.widthProperty())
        }
        
        override fun updateItem(item: Row?, empty: Boolean) {
            super.updateItem(item, empty)
            if (empty || item == null) {
                graphic = null
                userView.assign(null)
                return
            }
            // Read again on every update, so a changed global setting shows up as cells are
            // refreshed.
            userView.showId = Globals.isShowGroupIdx()
            userView.assign(item)
            graphic = userView
        }
    }
    
}
