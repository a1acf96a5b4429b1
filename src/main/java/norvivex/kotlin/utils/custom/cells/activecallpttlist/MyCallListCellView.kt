/*
 * Renders one channel row of a call list as a header above a collapsible list of the users in that
 * channel. The header stacks the channel view, an expand arrow and a merge marker in an
 * AnchorPane. Clicking the arrow flips `opened`, which shows or hides usersBox and turns the
 * arrow. assign() is the entry point: it calls unbind() to remove the old channel's listeners,
 * hands the channel to callItem, sets the marker, then calls bind() on the channel callItem now
 * holds. bind() paints the current and emergency states, fills the user list and registers
 * listeners whose removers go into disposers.
 */
package norvivex.kotlin.utils.custom.cells.activecallpttlist

import java.util.concurrent.Callable
import java.util.function.Predicate

import javafx.beans.InvalidationListener
import javafx.beans.binding.Bindings
import javafx.beans.property.SimpleBooleanProperty
import javafx.collections.transformation.FilteredList
import javafx.css.PseudoClass
import javafx.geometry.Pos
import javafx.scene.control.Label
import javafx.scene.control.ListCell
import javafx.scene.control.ListView
import javafx.scene.control.Tooltip
import javafx.scene.layout.AnchorPane
import javafx.scene.layout.StackPane
import javafx.scene.layout.VBox

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.javafx.JavaFx
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import norvivex.Globals
import norvivex.dc.MainWindowController
import norvivex.dc.component.button.SvgButton
import norvivex.kotlin.utils.custom.cells.treecells.NoSelectionModel
import norvivex.kotlin.utils.custom.controls.svg_icon.SVGicon
import norvivex.model.Channel
import norvivex.model.User
import norvivex.plugins.dguc.DGUCPlugin
import norvivex.plugins.phone_book.PhoneBookCallName

class MyCallListCellView : VBox() {
    
    val logger: Logger =
        LoggerFactory.getLogger(MyCallListCellView::class.java.name)
    /**
     * Expanded state of the user list, false at start; it drives usersBox's managed and visible
     * flags and the arrow rotation, and assign(null) resets it to false.
     */
    private var opened = SimpleBooleanProperty(false)
    
    /**
     * Listener bodies are launched here so they run on the JavaFX thread; with a SupervisorJob,
     * one failing body does not cancel the others.
     */
    protected val uiScopeFX: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.JavaFx)
    /**
     * One removal lambda per listener added in bind(); disposeAll() runs and empties them.
     */
    protected val disposers = mutableListOf<() -> Unit>()
    /**
     * CSS pseudo-classes toggled on this VBox for a current and an emergency channel.
     */
    private val PSEUDO_CURRENT = PseudoClass.getPseudoClass("current")
    private val PSEUDO_EMERGENCY = PseudoClass.getPseudoClass("emergency")
    
    private val callItem: MyCallForPttUsListView
    
    private val arrowIcon: SVGicon
    private val arrowPane: StackPane
    private val mergeMarker: SvgButton
    
    private val pane: AnchorPane
    private val usersBox: ListView<User>
    /**
     * Filtered view last built by fillUsers(); usersBox holds a copy of its elements, not the view
     * itself.
     */
    private var tempUsers: FilteredList<User>? = null
    
    init {
        
        // Left, top and right anchors stretch the channel view across the header width.
        callItem = MyCallForPttUsListView().apply {
            AnchorPane.setLeftAnchor(this, 0.0)
            AnchorPane.setTopAnchor(this, 0.0)
            AnchorPane.setRightAnchor(this, 0.0)
        }
        
        arrowIcon = SVGicon().apply {
            styleClass.add("arrow-icon")
            content = "M0 10L5 5L0 0V10Z"
            isMouseTransparent = true
            isVisible = true
        }
        arrowPane = StackPane(arrowIcon).apply {
            styleClass.addAll("cell-arrow", "collapsed")
            setOnMouseClicked {
                opened.value = !opened.value
            }
            AnchorPane.setLeftAnchor(this, 0.0)
            AnchorPane.setTopAnchor(this, 0.0)
        }
        
        mergeMarker = SvgButton("M5.99999 6.6V9C5.99999 9.83 5.70749 10.5375 5.12249 11.1225C4.53749 11.7075 3.82999 12 2.99999 12C2.16999 12 1.46249 11.7075 0.877488 11.1225C0.292488 10.5375 -1.23234e-05 9.83 -1.23234e-05 9L-1.23234e-05 6.6H1.19999V9C1.19999 9.5 1.37499 9.925 1.72499 10.275C2.07499 10.625 2.49999 10.8 2.99999 10.8C3.49999 10.8 3.92499 10.625 4.27499 10.275C4.62499 9.925 4.79999 9.5 4.79999 9V6.6H5.99999ZM3.59999 8.4H2.39999L2.39999 3.6H3.59999L3.59999 8.4ZM5.99999 5.4H4.79999L4.79999 3C4.79999 2.5 4.62499 2.075 4.27499 1.725C3.92499 1.375 3.49999 1.2 2.99999 1.2C2.49999 1.2 2.07499 1.375 1.72499 1.725C1.37499 2.075 1.19999 2.5 1.19999 3V5.4H-1.23234e-05L-1.23234e-05 3C-1.23234e-05 2.17 0.292488 1.4625 0.877488 0.8775C1.46249 0.2925 2.16999 0 2.99999 0C3.82999 0 4.53749 0.2925 5.12249 0.8775C5.70749 1.4625 5.99999 2.17 5.99999 3L5.99999 5.4Z").apply {
            // Managed follows visible, so a hidden marker takes no layout space.
            managedProperty().bind(visibleProperty())
            styleClass.add("call-merged-icon")
            isVisible = false
            AnchorPane.setLeftAnchor(this, 0.0)
            AnchorPane.setTopAnchor(this, -4.0)
            tooltip = Tooltip(Globals.getLocalisedString("calls_drop_merge"))
            setOnMouseClicked {
                // If DGUCPlugin is not loaded, the click does nothing; with no current channel the
                // name passed is null.
                val plugin = Globals.SERVICE.pluginManager.getPlugin(DGUCPlugin::class.java)
                if (plugin != null) {
                    plugin.dropUnitedCall(callItem.currentChannelItem?.crossServerConnectionName)
                }
            }
        }
        
        pane = AnchorPane(callItem, arrowPane, mergeMarker).apply {
            // Min, max and pref width are all bound to the cell's width, so the header always
            // matches the cell exactly.
            minWidthProperty().bind(this@MyCallListCellView.widthProperty())
            maxWidthProperty().bind(this@MyCallListCellView.widthProperty())
            prefWidthProperty().bind(this@MyCallListCellView.widthProperty())
        }
        
        usersBox = ListView<User>().apply {
            styleClass.add("user-box")
            // When collapsed the list is both invisible and unmanaged, so the cell shrinks to the
            // header's height.
            managedProperty().bind(opened)
            visibleProperty().bind(opened)
            selectionModel = NoSelectionModel()
            // The 36 px row height matches the 36.0 per-row factor used to size the list in
            // fillUsers().
            fixedCellSize = 36.0
            setCellFactory {
                object : ListCell<User>() {
                    
                    private val name = Label().apply { styleClass.add("name") }
                    private val type = Label().apply { styleClass.add("type") }
                    private val cell = VBox(name, type).apply {
                        styleClass.add("my-call-user")
                        
                        // Each user row is 5 px narrower than the cell, e.g. a 300 px cell gives
                        // 295 px rows.
                        minWidthProperty().bind(this@MyCallListCellView.widthProperty().add(-5.0))
                        maxWidthProperty().bind(this@MyCallListCellView.widthProperty().add(-5.0))
                        prefWidthProperty().bind(this@MyCallListCellView.widthProperty().add(-5.0))
                        
                        
                        alignment = Pos.CENTER_LEFT
                    }
                    
                    override fun updateItem(item: User?, empty: Boolean) {
                        super.updateItem(item, empty)
                        
                        // A null item, an empty row or a user with id -1 leaves the row blank by
                        // clearing both graphic and text.
                        if (item != null && !empty && item.id != -1) {
                            // bind() replaces any binding left from the row's previous user. The
                            // label recomputes when the name or advState changes, preferring the
                            // phone book label over item.name, e.g. "Ann" with advState "busy"
                            // gives "Ann : busy", and a blank advState gives just "Ann".
                            name.textProperty().bind(
                                Bindings.createStringBinding(
                                    Callable {
                                        val displayName = PhoneBookCallName.labelFor(item) ?: item.name
                                        val adv = item.advState
                                        if (adv.isNullOrBlank()) displayName else "$displayName : $adv"
                                    },
                                    item.nameProperty,
                                    item.advStateProperty
                                )
                            )
                            type.text = item.userType.title()
                            graphic = cell
                        } else {
                            graphic = null
                            text = ""
                        }
                        
                    }
                }
            }
        }
        
        styleClass.add("my-call-cell")
        children += listOf(pane, usersBox)
        
        // Rotates the arrow 90 degrees when open and back to 0 when collapsed.
        opened.addListener { _, _, nV ->
            if (nV == true) arrowIcon.rotate = 90.0
            else arrowIcon.rotate = 0.0
        }
        
    }
    
    /**
     * For a null channel all shown state is reset here. For a non-null channel the pseudo-classes
     * and users are not cleared first; bind() overwrites them.
     */
    fun assign(item: Channel?) {
        if (item == null) {
            tempUsers = null
            opened.value = false
            pseudoClassStateChanged(PSEUDO_CURRENT, false)
            pseudoClassStateChanged(PSEUDO_EMERGENCY, false)
            val items = usersBox.items
            if (!items.isEmpty()) usersBox.items.clear()
        }
        
        // The old listeners are removed only if callItem still holds a channel; without one,
        // disposers is already empty.
        callItem.currentChannelItem?.let { unbind() }
        
        callItem.assign(item)
        
        // The merge marker shows only when isTempLinkIconShow is true, so a null channel hides it.
        if (item?.isTempLinkIconShow == true)
            mergeMarker.isVisible = true
        else
            mergeMarker.isVisible = false
        
        // The channel that callItem holds after assign is bound, not item directly.
        callItem.currentChannelItem?.let { bind(it) }
        
    }
    
    /**
     * Each listener added here has its remover in disposers, so every bind() must be preceded by
     * unbind(), or the listeners pile up on the channel.
     */
    fun bind(ch: Channel) {
        fillCurrent(ch)
        run {
            // Listener bodies are posted to the JavaFX thread, since the channel properties may
            // change off that thread; fillCurrent and fillUsers touch scene nodes. A body still
            // queued when the cell is given another channel is skipped.
            val curL = InvalidationListener {
                // The reference check compares against callItem.currentChannelItem.
                uiScopeFX.launch { if (callItem.currentChannelItem === ch) fillCurrent(ch) }
            }
            ch.currentProperty().addListener(curL)
            disposers += { ch.currentProperty().removeListener(curL) }
        }
        fillUsers(ch)
        run {
            val usersL = InvalidationListener {
                uiScopeFX.launch { if (callItem.currentChannelItem === ch) fillUsers(ch) }
            }
            // Only userCountProperty triggers a refill; the user list is rebuilt each time it is
            // invalidated.
            ch.userCountProperty().addListener(usersL)
            disposers += { ch.userCountProperty().removeListener(usersL) }
        }
        fillEmergency(ch)
    }
    
    fun fillCurrent(c: Channel) {
        pseudoClassStateChanged(PSEUDO_CURRENT, c.isCurrent)
    }
    
    
    /**
     * Keeps the visible users whose channel id equals c's id, copies them into usersBox, and sizes
     * the list to exactly 36 px per row, e.g. 3 users give 108 px, so it never scrolls or leaves
     * blank space.
     */
    fun fillUsers(c: Channel) {
        // The `{ true }` predicate is replaced at once by the channel filter below.
        tempUsers = FilteredList(MainWindowController.getInstance().getUserList()) { true }
            .apply {
                predicate = Predicate { us: User ->
                    if (us != null && us.isVisible) {
                        if (us.getChannel() != null && us.getChannel().getId() === c.getId()) {
                            return@Predicate true
                        }
                    }
                    
                    false
                }
            }
        
        // setAll copies the current matches, so later changes to the main user list reach usersBox
        // only on the next fillUsers() call.
        usersBox.items.setAll(tempUsers)
        usersBox.minHeight = usersBox.items.size * 36.0
        usersBox.prefHeight = usersBox.items.size * 36.0
        usersBox.maxHeight = usersBox.items.size * 36.0
        
    }
    
    /**
     * Set once per bind(); no listener re-applies it, so a later emergency change shows only after
     * the next assign().
     */
    protected fun fillEmergency(c: Channel) {
        pseudoClassStateChanged(PSEUDO_EMERGENCY, c.isEmergency())
    }
    
    fun unbind() {
        disposeAll()
    }
    
    // Runs and clears all registered listener removals at once
    private fun disposeAll() {
        // Removal runs before bind() adds new listeners, so only the old channel's removers are
        // taken.
        val copy = disposers.toList()
        disposers.clear()
        // The copy is run after the list is cleared, so a remover that touches disposers cannot
        // disturb the iteration.
        copy.forEach { it.invoke() }
    }
    
}
