/*
 * Controls the side bar of the main window, which has a channel tree, a roster user list and an
 * optional calls list. Three toggle buttons choose which of the lists is visible and managed, so
 * one list fills the inner container at a time. A search field filters the channel tree and the
 * user list together, and a zone field opens a popup of zones that is filtered as the user types.
 * A grip resizes the bar and saves the width. An injected PTT component sits below the lists, and
 * its height decides both the lists' bottom anchor and whether the user-list checkboxes and the
 * select-all button appear.
 */
package norvivex.kotlin.ui.main.childs.sidebar.controller

import com.google.common.eventbus.Subscribe
import java.net.URL
import java.util.ResourceBundle
import java.util.function.Consumer
import java.util.function.Predicate
import javafx.application.Platform
import javafx.beans.InvalidationListener
import javafx.beans.property.ReadOnlyDoubleProperty
import javafx.beans.property.SimpleBooleanProperty
import javafx.beans.property.SimpleDoubleProperty
import javafx.beans.value.ChangeListener
import javafx.collections.transformation.FilteredList
import javafx.css.PseudoClass
import javafx.event.ActionEvent
import javafx.event.EventHandler
import javafx.fxml.FXML
import javafx.geometry.Bounds
import javafx.geometry.Insets
import javafx.geometry.Pos
import javafx.scene.Node
import javafx.scene.Parent
import javafx.scene.control.ContextMenu
import javafx.scene.control.CustomMenuItem
import javafx.scene.control.Label
import javafx.scene.control.MenuItem
import javafx.scene.control.ProgressIndicator
import javafx.scene.control.RadioButton
import javafx.scene.control.SelectionMode
import javafx.scene.control.ToggleGroup
import javafx.scene.control.Tooltip
import javafx.scene.image.Image
import javafx.scene.image.ImageView
import javafx.scene.input.KeyEvent
import javafx.scene.input.MouseEvent
import javafx.scene.layout.AnchorPane
import javafx.scene.layout.HBox
import javafx.scene.layout.Priority
import javafx.scene.layout.Region
import javafx.scene.layout.StackPane
import javafx.scene.layout.VBox
import javafx.scene.text.TextAlignment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.javafx.JavaFx
import norvivex.Globals
import norvivex.dc.MainWindowController
import norvivex.dc.SortingMethod
import norvivex.dc.core.NorvivexDC
import norvivex.dc.ptt.OpenTabEnum
import norvivex.dc.ptt.PttComponent
import norvivex.kotlin.ui.base.controllers.BaseController
import norvivex.kotlin.ui.main.childs.sidebar.fragment.SideBarFragment
import norvivex.kotlin.utils.custom.animator.AnimationHelpers
import norvivex.kotlin.utils.custom.cells.treecells.ChannelUserListView
import norvivex.kotlin.utils.custom.cells.treecells.MyCallsListView
import norvivex.kotlin.utils.custom.cells.treecells.MyCallsUpdateEvent
import norvivex.kotlin.utils.custom.cells.treecells.UserListView
import norvivex.kotlin.utils.custom.controls.buttons.NorvivexToggleButton
import norvivex.kotlin.utils.custom.controls.fields.NorvivexTextField
import norvivex.kotlin.utils.custom.controls.popup.PopUpNorvivex
import norvivex.kotlin.utils.custom.controls.svg_icon.SVGicon
import norvivex.kotlin.utils.custom.skins.SmoothScroller
import norvivex.model.Channel
import norvivex.model.User
import norvivex.model.Zone
import norvivex.plugins.channel.ChannelPlugin
import norvivex.plugins.dguc.DGUCPlugin
import norvivex.service.ConnectionSettings

/**
 * Implements CoroutineScope, so each bare launch in this class is dispatched on the JavaFX thread
 * and may be called from any thread.
 */
class SideBarController(fragment: SideBarFragment, layout: String) :
    BaseController<SideBarFragment>(fragment, layout), CoroutineScope {

    /**
     * Looked up once when the controller is built. In this class it is only used to reset the
     * active zone when the zone field is cleared.
     */
    internal val channelPlugin = Globals.SERVICE.pluginManager.getPlugin<ChannelPlugin>(
        ChannelPlugin::class.java
    )

    @FXML
    lateinit var leftSide: AnchorPane

    @FXML
    private lateinit var grubSize: AnchorPane

    @FXML
    private lateinit var boxChUsBut: HBox

    @FXML
    lateinit var chusrControls: AnchorPane

    @FXML
    lateinit var currentChannelLabel: Label
    @FXML
    private lateinit var fieldsPane: HBox
    @FXML
    private lateinit var vbIndividualCall: VBox

    /**
     * Dispatchers.JavaFx always posts work to the FX event queue and never runs it inline, so each
     * launched block runs after the caller's current FX event has finished.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.JavaFx
    /**
     * Set on leftSide while the bottom anchor is above 250, meaning the PTT panel below the lists
     * is opened tall.
     */
    private val PSEUDO_OPENED_BOTTOM_PAD = PseudoClass.getPseudoClass("opened_bottom_pad")
    fun vbIndividualCall(): VBox {
        return vbIndividualCall
    }

    @FXML
    private lateinit var hbPttContainer: VBox
    private val PSEUDO_OPENED_CALL_PANE = PseudoClass.getPseudoClass("opened_call_pane")
    private val PSEUDO_HIDE_BUTTON_NAME = PseudoClass.getPseudoClass("hide_button_name")
    private var uiPttComponent: PttComponent? = null
    /**
     * Bottom anchor for innerContainer, kept at PTT container height minus 15. The 160 is only a
     * starting value, and the anchor listener in init sees it only after the first change.
     */
    private val botPanelAnchor = SimpleDoubleProperty(160.0)
    private val bookBut = NorvivexToggleButton()
    private val sortBut = NorvivexToggleButton()

    @JvmField
    var currentChannelId = 0

    private val searchField = NorvivexTextField().apply {
        styleClass.add("search-field")
        managedProperty().bind(visibleProperty())
        setPromt(Globals.mBundle.getString("search_field_placeholder"))
    }

    @JvmField
    val zoneField = NorvivexTextField().apply {
        styleClass.add("zones-field")
        managedProperty().bind(visibleProperty())
        minWidth = 140.0
        prefWidth = 140.0
        maxWidth = 140.0
    }

    /**
     * No-op placeholder, so the first setCurrentChannel call has a listener to remove without a
     * null check.
     */
    private var currentL: InvalidationListener = InvalidationListener { _ -> }
    private var currentUser: User? = null

    @JvmField
    var tbChn = NorvivexToggleButton()
    private var tbUs = NorvivexToggleButton()
    private var tbCalls = NorvivexToggleButton()
    private val readyToCallProperty = SimpleBooleanProperty(false)
    /**
     * True only while the bottom pad is opened; it feeds the select-all button visibility and a
     * refresh of its icons.
     */
    private val checkboxesVisibleProperty = SimpleBooleanProperty(false)
    private val selectAllEmptyIcon = SVGicon(Globals.SVG_BUNDLE.getString("icon_empty_rect_to_select")).apply {
        styleClass.add("select-all-empty")
        managedProperty().bind(visibleProperty())
        isMouseTransparent = true
    }
    private val selectAllAllIcon = SVGicon(Globals.SVG_BUNDLE.getString("icon_selected_rect_to_select")).apply {
        styleClass.add("select-all-all")
        managedProperty().bind(visibleProperty())
        isMouseTransparent = true
        isVisible = false
    }
    private val selectAllPartialIcon = SVGicon(Globals.SVG_BUNDLE.getString("icon_selected_rect_to_select")).apply {
        styleClass.add("select-all-partial")
        managedProperty().bind(visibleProperty())
        isMouseTransparent = true
        isVisible = false
    }
    /**
     * Stacks the empty, all and partial icons, and updateSelectAllButtonState keeps one of them
     * visible at a time. The icons ignore the mouse and pickOnBounds is set, so a click anywhere
     * in the pane reaches this handler.
     */
    private val selectAllButton = StackPane(selectAllEmptyIcon, selectAllAllIcon, selectAllPartialIcon).apply {
        styleClass.add("select-all-button")
        managedProperty().bind(visibleProperty())
        isPickOnBounds = true
        Tooltip.install(this, Tooltip(Globals.getLocalisedString("select_all") + " (Ctrl+A)"))
    }

    @JvmField
    val chUsList = ChannelUserListView(this).apply {
        id = "mainTree"
        styleClass.addAll("main-channel-list", "ts-theme")
        minWidth = Region.USE_COMPUTED_SIZE
        selectionModel = null
    }
    /**
     * Shares readyToCallProperty with the list, and its selection changes reach the PTT call list
     * through setOnUserClick in init.
     */
    private val usList = UserListView(this).apply {
        id = "userListSide"
        styleClass.addAll("main-channel-list", "ts-theme")
        minWidth = Region.USE_COMPUTED_SIZE
        selectionModel = null
        setReadyToCallProperty(readyToCallProperty)
    }
    /**
     * Starts hidden and is only added to innerContainer when calls are shown in the main window.
     */
    private val callsList = MyCallsListView().apply {
        id = "callsListSide"
        styleClass.addAll("main-channel-list", "ts-theme")
        minWidth = Region.USE_COMPUTED_SIZE
        isVisible = false
    }

    @JvmField
    val forceTcpLabel = Label("TCP").apply {
        isMouseTransparent = true
        id = "forceTcp"
        managedProperty().bind(visibleProperty())
        isVisible = false
    }

    @JvmField
    var cryptoIcon = SVGicon(Globals.SVG_BUNDLE.getString("icon_ETE_crypt")).apply {
        id = "crypt-icon"
        managedProperty().bind(visibleProperty())
        isMouseTransparent = true
        isVisible = false
    }
    /**
     * Invisible spacer that takes all spare width in boxChUsBut, which pushes the crypto icon and
     * the TCP label to the right end.
     */
    private val unUsedRect = Region().apply {
        opacity = 0.0
        HBox.setHgrow(this, Priority.ALWAYS)
        minWidth = 0.0
        prefWidth = 0.0
        isMouseTransparent = true
    }
    /**
     * Registered on the fragment's UDP-used property in initChannelUserButtonAndTopIcons.
     */
    private val tcpUseListener: ChangeListener<Boolean> = TcpUseListener(this)
    /**
     * Screen X of the mouse and leftSide's width, both captured on press on the grip; each drag
     * event measures from these values, not from the previous drag event.
     */
    private var sizeGrubX = 0.0
    private var sizeLeftSize = 0.0
    /**
     * Makes the guarded part of dispose run once, even if dispose is called again.
     */
    private var disposed = false

    fun getList(): ChannelUserListView {
        return chUsList
    }

    fun addChannel(ch: Channel?) {
        chUsList.addChannel(ch)
    }

    fun addChannels(channels: Iterable<Channel>) {
        chUsList.addChannels(channels)
    }

    /**
     * Shows the select-all button only while checkboxes are enabled and the user list is the
     * visible list. Its icons are refreshed when the list's filter order changes, when checkbox
     * visibility changes and after each click. The button goes to index 0 of fieldsPane, ahead of
     * the search and zone fields that initFields inserted earlier.
     */
    private fun initSelectAllButton() {
        selectAllButton.visibleProperty().bind(checkboxesVisibleProperty.and(usList.visibleProperty()))
        // Toggles between selecting and clearing the visible users. If every visible user is
        // already selected the click clears them, otherwise it selects them all.
        selectAllButton.onMouseClicked = EventHandler {
            usList.selectAllVisible(!usList.allVisibleSelected())
            updateSelectAllButtonState()
        }
        // Filtering or reordering changes which users are visible, so the all, partial and empty
        // state has to be worked out again.
        usList.filterOrder.addListener(InvalidationListener {
            updateSelectAllButtonState()
        })
        checkboxesVisibleProperty.addListener(InvalidationListener {
            updateSelectAllButtonState()
        })
        HBox.setMargin(selectAllButton, Insets(0.0, 6.0, 0.0, 0.0))
        fieldsPane.children.add(0, selectAllButton)
        initSelectAllShortcut()
        updateSelectAllButtonState()
    }

    /**
     * A key filter on the scene, so the shortcut runs before focused controls consume the key. It
     * only selects, never clears, and it consumes the event when it acts. SelectAllShortcut
     * decides from the event, the button's visibility and the scene's current focus owner.
     */
    private fun initSelectAllShortcut() {
        val filter = EventHandler<KeyEvent> { e ->
            if (!SelectAllShortcut.matches(e, selectAllButton.isVisible, leftSide.scene?.focusOwner)) {
                return@EventHandler
            }
            usList.selectAllVisible(true)
            updateSelectAllButtonState()
            e.consume()
        }
        // Moves the filter when leftSide changes scene, so it never stays on a scene the side bar
        // has left.
        leftSide.sceneProperty().addListener { _, old, scene ->
            old?.removeEventFilter(KeyEvent.KEY_PRESSED, filter)
            scene?.addEventFilter(KeyEvent.KEY_PRESSED, filter)
        }
        // Covers the case where leftSide is already in a scene, because the listener above only
        // reacts to later changes.
        leftSide.scene?.addEventFilter(KeyEvent.KEY_PRESSED, filter)
    }

    /**
     * Example: 3 of 5 visible users selected gives any = true and all = false, so only the partial
     * icon shows. With none selected only the empty icon shows.
     */
    private fun updateSelectAllButtonState() {
        val all = usList.allVisibleSelected()
        val any = usList.anyVisibleSelected()
        selectAllEmptyIcon.isVisible = !any
        selectAllAllIcon.isVisible = all
        selectAllPartialIcon.isVisible = any && !all
    }

    /**
     * Each text change pushes the same string to both lists' filters, so switching tabs keeps the
     * same search. Because children are inserted at index 0, the pane ends up as search, zone,
     * book, sort, with the select-all button added in front later.
     */
    private fun initFields() {
        HBox.setHgrow(searchField, Priority.ALWAYS)
        searchField.textProperty().addListener(InvalidationListener { _ ->
            chUsList.filter.set(searchField.textProperty().get())
            usList.filter.set(searchField.textProperty().get())
        })
        // Managed is bound to visible, so a disabled zone feature leaves no gap in the row.
        zoneField.visibleProperty().bind(fragment.enabledZoneProperty)
        fieldsPane.children.add(0, zoneField)
        fieldsPane.children.add(0, searchField)
    }

    /**
     * Changing the selection here also fires the listener set in initBook, so showing or hiding
     * the button calls fragment.toggleBook when the selected state actually changes.
     */
    fun showBook(value: Boolean) {
        if (!value) {
            bookBut.isVisible = false
            bookBut.isManaged = false
            bookBut.isSelected = false
        } else {
            bookBut.isVisible = true
            bookBut.isManaged = true
            bookBut.isSelected = true
        }
    }

    /**
     * Reads the selection of the book toggle, whether or not the button is visible.
     */
    val bookState: Boolean
        get() = bookBut.isSelected

    /**
     * Clicking opens the sort menu from sortButtonClick. The button is added at the end of
     * fieldsPane, after the book button.
     */
    private fun initOrderBut() {
        sortBut.iconSVG = Globals.SVG_BUNDLE.getString("icon_order_arrow")
        sortBut.styleClass.add("book-button")
        sortBut.managedProperty().bind(sortBut.visibleProperty())
        sortBut.isSelected = false
        sortBut.setOnAction { e ->
            sortButtonClick()
        }
        fieldsPane.alignment = Pos.CENTER_LEFT
        fieldsPane.children.add(sortBut)
    }

    /**
     * Any change of selection, whether by the user or by showBook, runs fragment.toggleBook.
     */
    private fun initBook() {
        bookBut.iconSVG = Globals.SVG_BUNDLE.getString("icon_book")
        bookBut.styleClass.add("book-button")
        bookBut.isSelected = false
        // An InvalidationListener fires only when the value changes, so setting the same selection
        // twice toggles once.
        bookBut.selectedProperty().addListener(InvalidationListener { _ ->
            fragment.toggleBook()
        })
        fieldsPane.alignment = Pos.CENTER_LEFT
        fieldsPane.children.addAll(bookBut)
    }

    /**
     * Replaces the three tab buttons that the fields were created with, so handlers must be
     * attached here and not to the earlier instances. Each button's action shows its list and
     * clears the other two buttons.
     */
    private fun initChannelUserButtonAndTopIcons() {
        tbChn = NorvivexToggleButton().apply {
            iconSVG = Globals.SVG_BUNDLE.getString("icon_channels_group")
            text = Globals.getLocalisedString("main_window_button_channels")
            styleClass.add("channels")
            // A selected tab ignores the mouse, so clicking the active tab cannot deselect it and
            // leave no tab selected.
            selectedProperty().addListener {
                isMouseTransparent = isSelected
            }
            tooltip = Tooltip(Globals.getLocalisedString("main_window_button_channels"))
        }
        tbUs = NorvivexToggleButton().apply {
            iconSVG = Globals.SVG_BUNDLE.getString("icon_channels_users")
            text = Globals.getLocalisedString("main_window_button_users")
            styleClass.add("users")
            setOnAction { e ->
                showUserList()
                tbChn.isSelected = false
                tbCalls.isSelected = false
            }
            selectedProperty().addListener {
                isMouseTransparent = isSelected
            }
            tooltip = Tooltip(Globals.getLocalisedString("main_window_button_users"))
        }
        tbCalls = NorvivexToggleButton().apply {
            iconSVG = Globals.SVG_BUNDLE.getString("icon_channels_calls")
            text = Globals.getLocalisedString("main_window_button_calls")
            styleClass.add("calls")
            selectedProperty().addListener {
                isMouseTransparent = isSelected
            }
            setOnAction { e ->
                showMyCallsList()
                tbChn.isSelected = false
                tbUs.isSelected = false
            }
            tooltip = Tooltip(Globals.getLocalisedString("main_window_button_calls"))
        }
        tbChn.setOnAction { e ->
            showGroupList()
            tbUs.isSelected = false
            tbCalls.isSelected = false
        }
        boxChUsBut.alignment = Pos.CENTER_LEFT
        // Order in the row: the three tabs, the spacer, then the crypto icon and TCP label pushed
        // to the right.
        boxChUsBut.children.addAll(tbChn, tbUs, tbCalls, unUsedRect, cryptoIcon, forceTcpLabel)
        // Without calls in the main window the calls tab is hidden and unmanaged. This also
        // changes the grip's narrow-width rule, which checks tbCalls visibility.
        if (!Globals.isShowCallsInMainWin()) {
            tbCalls.isVisible = false
            tbCalls.isManaged = false
        }
        boxChUsBut.isPickOnBounds = false
        // Starting state: the channels tab is selected and the user list is hidden. The channel
        // list keeps the visibility it was created with.
        tbChn.isSelected = true
        usList.isVisible = false
        usList.isManaged = false
        fragment.getUdpUsedProperty().addListener(tcpUseListener)
        // Calls the listener once by hand with the current value, because addListener alone
        // reports only later changes.
        tcpUseListener.changed(fragment.getUdpUsedProperty(), false, fragment.getUdpUsedProperty().getValue())
    }

    /**
     * The three show methods each make one list visible and managed and hide the other two, so
     * hidden lists take no layout space.
     */
    private fun showGroupList() {
        usList.isVisible = false
        usList.isManaged = false
        callsList.isVisible = false
        callsList.isManaged = false
        chUsList.isVisible = true
        chUsList.isManaged = true
    }

    private fun showUserList() {
        usList.isVisible = true
        usList.isManaged = true
        chUsList.isVisible = false
        chUsList.isManaged = false
        callsList.isVisible = false
        callsList.isManaged = false
    }

    private fun showMyCallsList() {
        usList.isVisible = false
        usList.isManaged = false
        chUsList.isVisible = false
        chUsList.isManaged = false
        callsList.isVisible = true
        callsList.isManaged = true
    }

    /**
     * Applies the saved width as min, pref and max, which fixes the bar at that width. Text that
     * does not parse as a double falls back to 350. The saved value is not clamped to 350–550 the
     * way dragging is.
     */
    private fun sideInit() {
        val sizeStr = fragment.getGrubSizeFromSetting()
        try {
            val siz = sizeStr!!.toDouble()
            leftSide.setMinWidth(siz)
            leftSide.setPrefWidth(siz)
            leftSide.setMaxWidth(siz)
        } catch (e: NumberFormatException) {
            leftSide.setMinWidth(350.0)
            leftSide.setPrefWidth(350.0)
            leftSide.setMaxWidth(350.0)
        }
    }

    /**
     * Brought to the front so the grip stays on top of the lists for mouse hits. Min, pref and max
     * width are set together on each drag event so layout cannot override the dragged width.
     */
    private fun grubInit() {
        grubSize.toFront()
        grubSize.onMousePressed = EventHandler { event: MouseEvent ->
            sizeGrubX = event.screenX
            sizeLeftSize = leftSide.minWidth
        }
        // Example: press at screenX 100 with width 400, then drag to 300 gives 400 + 200 = 600,
        // which is clamped to 550. Dragging to 20 gives 320, which is raised to 350.
        grubSize.onMouseDragged = EventHandler { mouseEvent: MouseEvent ->
            val dX = mouseEvent.screenX - sizeGrubX
            var size = sizeLeftSize + dX
            if (size <= 350) {
                size = 350.0
            } else if (size >= 550) {
                size = 550.0
            }
            leftSide.minWidth = size
            leftSide.setPrefWidth(size)
            leftSide.setMaxWidth(size)
            // Button names are hidden only when the bar is narrower than 375 and all three tabs
            // are shown.
            if (size < 375 && tbCalls.isVisible) {
                leftSide.pseudoClassStateChanged(PSEUDO_HIDE_BUTTON_NAME, true)
            } else {
                leftSide.pseudoClassStateChanged(PSEUDO_HIDE_BUTTON_NAME, false)
            }
            // Writes the setting on every drag event, not only when the mouse is released.
            val connectionSettings: ConnectionSettings = NorvivexDC.SETTINGS.getSettings(
                ConnectionSettings::class.java
            )
            // persist the side bar width
            connectionSettings.putApplicationSetting(8, size.toString())
        }
    }

    /**
     * Shows a spinner as the channel tree placeholder, which the list shows while it is empty.
     * Launched so it can be called off the FX thread.
     */
    fun setViewHolderChannelsProgressIndicator(): Job = launch(coroutineContext) {
        chUsList.placeholder = ProgressIndicator().apply {
            styleClass.add("t-rodon")
        }
    }

    fun setViewHolderUsersProgressIndicator(): Job = launch(coroutineContext) {
        usList.placeholder = ProgressIndicator().apply {
            styleClass.add("t-rodon")
        }
    }

    /**
     * Builds a new placeholder each call: a 64×64 image above a centered label that wraps at 200
     * px. The image resource is required, and getResource returning null would throw.
     */
    private fun getEmptyView(txt: String): VBox {
        val pane = VBox()
        pane.setAlignment(Pos.CENTER)
        pane.setSpacing(10.0)
        var im: ImageView
        val lb = Label(txt)
        lb.id = "empty-find-placeholder-label"
        lb.alignment = Pos.CENTER
        lb.prefWidth = 200.0
        lb.isWrapText = true
        lb.textAlignment = TextAlignment.CENTER
        im = ImageView(Image(SideBarController::class.java.getResource("/img/empty_box.png")!!.toExternalForm()))
        im.fitWidth = 64.0
        im.fitHeight = 64.0
        im.setPreserveRatio(true)
        im.isSmooth = true
        pane.children.setAll(im, lb)
        pane.styleClass.add("empty-find-placeholder")
        return pane
    }

    fun setViewHolderChannelEmpty(): Job = launch(coroutineContext) {
        chUsList.placeholder = getEmptyView(Globals.mBundle.getString("no_such_results_channels"))
    }

    fun setViewHolderUsersEmpty(): Job = launch(coroutineContext) {
        usList.placeholder = getEmptyView(Globals.mBundle.getString("no_such_results_users"))
    }

    /**
     * Delivered by the Guava EventBus because the controller registers itself in init. Fires the
     * calls tab's action on the FX thread, which shows the calls list and clears the other tabs.
     * It does nothing when calls are hidden from the main window.
     */
    @Subscribe
    fun onMyCallsUpdate(event: MyCallsUpdateEvent?) {
        if (Globals.isShowCallsInMainWin()) {
            Platform.runLater { tbCalls.fireEvent(ActionEvent()) }
        }
    }

    /**
     * Requires uiPttComponent to be set, as it is by injectUiPttComponent before this is launched.
     * The 1000 widths let both buttons grow to fill their container.
     */
    private fun buildViewPtt(): Job = launch(coroutineContext) {
        uiPttComponent!!.uiBCToggleButton.prefWidth = 1000.0
        uiPttComponent!!.uiBridgeSipToggleButton.prefWidth = 1000.0
        uiPttComponent!!.uiBCToggleButton.setMaxWidth(1000.0)
        uiPttComponent!!.uiBridgeSipToggleButton.setMaxWidth(1000.0)
        // Mirrors the PTT component's open tab onto the side bar: USERS runs the users tab's
        // action and selects it, and any other value switches to channels.
        uiPttComponent?.openTab?.addListener(InvalidationListener { _ ->
            val openTab = uiPttComponent?.openTab?.get()
            if (openTab === OpenTabEnum.USERS) {
                tbUs.getOnAction()?.handle(ActionEvent())
                tbUs.isSelected = true
            } else {
                tbChn.getOnAction()?.handle(ActionEvent())
                tbChn.isSelected = true
            }
        })
        hbPttContainer.applyCss()
        if (Globals.isShowCallsInMainWin()) {
            // The calls list is fed from the main window's channel list only when it is shown.
            callsList.assignLists(uiPttComponent!!.mainWindowController.getChannelList())
        }
    }

    /**
     * Adds the user to both the channel tree and the roster list. Removal is split between
     * userRemove for the tree and userLeftRoster for the roster.
     */
    fun addUser(user: User) {
        chUsList.addUser(user)
        usList.addUser(user)
    }

    /**
     * Removes the user from the channel tree only. The roster list keeps the user until
     * userLeftRoster.
     */
    fun userRemove(user: User) {
        chUsList.removeUser(user.id)
    }

    fun addUserToUserList(user: User) {
        usList.addUser(user)
    }

    fun userLeftRoster(user: User) {
        usList.removeUser(user.id)
    }

    fun channelRemove(channel: Channel) {
        chUsList.removeChannel(channel.id)
    }

    fun channelUpdate(channel: Channel) {
        chUsList.updateChannel(channel)
    }

    fun addUsers(users: Iterable<User>) {
        chUsList.addUsers(users)
    }

    /**
     * Clears the channel tree and the roster list. The calls list is left as it is.
     */
    fun eraseList() {
        chUsList.clearAll()
        usList.clearAll()
    }

    /**
     * Each list dispose runs in runCatching, so one failure does not stop the other. The event bus
     * unregister is inside the disposed guard, while callsList.dispose runs on every call.
     */
    fun dispose() {
        if (!disposed) {
            disposed = true
            Globals.EVENT_BUS.unregister(this)
            runCatching { chUsList.dispose() }
            runCatching { usList.dispose() }
        }
        callsList.dispose()
    }

    fun addUsersToUserList(users: Collection<User>) {
        usList.addUsers(users)
    }

    fun setFavoriteChannels(favoriteChannels: List<Int>) {
        chUsList.loadFavoritesIfExists(favoriteChannels)
    }

    /**
     * Switches to the channel tab first so the tree is visible. The scroll is then launched, which
     * queues it to run after this call returns.
     */
    fun scrollToAndOpenContextMenu(ch: Channel, contextMenu: ContextMenu? = null) {
        tbChn.isSelected = true
        tbChn.getOnAction()?.handle(ActionEvent())
        launch(coroutineContext) {
            chUsList.scrollToChannelId(ch.id, contextMenu)
        }
    }

    /**
     * Builds the zone popup once. It hides on outside click or Escape, and its only content is a
     * ListView over a FilteredList of the fragment's zones. Focus on the field shows the popup,
     * and losing focus clears the text and hides it.
     */
    fun initZoneList() {
        val p = PopUpNorvivex()
        p.isAutoHide = true
        p.isHideOnEscape = true
        p.setAutoFix(false)

        val zonePlaceHolder = Globals.mBundle.getString("zones_field_placeholder")
        zoneField.setPromt(zonePlaceHolder)

        val PSEUDO_SELECT_ZONE = PseudoClass.getPseudoClass("zone-selected")

        val zoneListView = javafx.scene.control.ListView<Zone>().apply {
            SmoothScroller(this).apply {
                install()
                enableSmoothWheel()
            }
            fixedCellSize = 24.0
            prefWidth = 150.0
            maxWidth = 150.0
            prefHeight = 200.0
            maxHeight = 24.0 * 12
            id = "zone-popup"
            styleClass.add("zone-list")
            styleClass.add("ts-theme")
            styleClass.add("vert")
            (lookup(".scroll-bar:horizontal") as? javafx.scene.control.ScrollBar)?.apply {
                isVisible = false
                isManaged = false
                isDisable = true
                value = 0.0
            }

            // Each cell gets the controller, the popup, the selected pseudo class and the
            // placeholder text, so picking a zone can update the field and close the popup.
            setCellFactory { listView -> ZoneListCell(this@SideBarController, listView, p, PSEUDO_SELECT_ZONE, zonePlaceHolder) }
        }
        p.content.add(zoneListView)

        // The field's button clears the zone choice: no zone filter on the tree, the placeholder
        // prompt again, no selected style, empty text, and -1 passed to the channel plugin.
        zoneField.setOnButtonClick {
            chUsList.zoneFilterId = null
            zoneField.setPromt(zonePlaceHolder)
            zoneField.pseudoClassStateChanged(PSEUDO_SELECT_ZONE, false)
            zoneField.textProperty().set("")
            channelPlugin.setActiveZone(-1)
        }

        val source = fragment.getZones()
        // Starts with a predicate that accepts every zone, so all zones show until the user types.
        val filtered = FilteredList(source) { true }
        zoneListView.items = filtered

        // Case-insensitive substring match on trimmed text. Example: " Nor " becomes "nor" and
        // matches a zone named "North". Null or blank text shows every zone.
        zoneField.textProperty().addListener { _, _, newVal ->
            val q = newVal?.trim()?.lowercase() ?: ""
            filtered.setPredicate(
                if (q.isEmpty()) Predicate<Zone> { true }
                else Predicate<Zone> { z: Zone -> z.name.lowercase().contains(q) }
            )
        }

        zoneListView.selectionModel.selectionMode = SelectionMode.SINGLE
        // setAll replaces the earlier add, so the popup holds the list view exactly once.
        p.content.setAll(zoneListView)
        zoneField.textNode.onMouseClicked = ZoneTextClickHandler(p, this)
        // Clearing the text on blur also resets the predicate to show all zones the next time the
        // popup opens.
        zoneField.focused().addListener {
            if (zoneField.focused().get()) {
                showZoneList(p)
            } else {
                zoneField.textProperty().set("")
                p.hide()
            }
        }
    }

    /**
     * The popup root starts fully transparent and the bounce animation reveals it. It is placed 10
     * px left of the field's screen left edge and directly under its bottom edge, for example a
     * field spanning x 200–340 and y 50–74 opens the popup at (190, 74).
     */
    internal fun showZoneList(p: PopUpNorvivex) {
        val p2: Bounds = zoneField.localToScreen(zoneField.layoutBounds)
        val root: Parent = p.scene.root
        root.opacity = 0.0
        root.cacheHint = javafx.scene.CacheHint.SPEED
        AnimationHelpers.bounceInShow(p, root, zoneField, p2.getMinX() - 10, p2.getMaxY()) {
            root.requestLayout()
        }
    }

    /**
     * Moves the channel listener from the previous user to the new one, so only one user's channel
     * changes update the label. The listener is then run once by hand so the label fills at once.
     * Any exception here is swallowed.
     */
    fun setCurrentChannel(user: User) {
        try {
            currentUser?.channelProperty?.removeListener(currentL)
            currentUser = user
            currentL = InvalidationListener { _ ->
                fillCurrentChannel(user)
            }
            user.channelProperty.addListener(currentL)
            currentL.invalidated(user.channelProperty)
        } catch (e: Throwable) {
        }
    }

    /**
     * Label reads "<current_channel text>: <channel name>", or "---" when the user has no channel.
     * The channel is stored as the label's userData.
     */
    private fun fillCurrentChannel(user: User): Job = launch(coroutineContext) {
        val ch: Channel? = user.channel
        if (Platform.isFxApplicationThread()) {
            currentChannelLabel.text = Globals.mBundle.getString("current_channel") + ": " + (if (ch == null) "---" else ch.name!!)
            currentChannelLabel.setUserData(ch)
        } else {
            Platform.runLater(Runnable {
                currentChannelLabel.text = Globals.mBundle.getString("current_channel") + ": " + (if (ch == null) "---" else ch.name!!)
                currentChannelLabel.setUserData(ch)
            })
        }
    }

    /**
     * Applies the fragment's stored sort methods. The user method goes to both the tree and the
     * roster list so they sort the same way.
     */
    fun fillSortMethod() {
        chUsList.setChannelSort(SideBarFragment.sortingChannelMethod)
        chUsList.setUserSort(SideBarFragment.sortingUserMethod)
        usList.setUserSort(SideBarFragment.sortingUserMethod)
    }

    /**
     * Builds a new menu on each click, with a channel section and a user section. Each choice
     * applies the method to the lists at once and passes it to the fragment's comparator. The sort
     * button is disabled and kept selected while the menu is open, and both are reset when the
     * menu hides.
     */
    private fun sortButtonClick() {
        val contextMenu = ContextMenu()
        contextMenu.styleClass.add("context_menu")
        contextMenu.id = "sort-method-popup"

        // Для каналов
        var header = CustomMenuItem(Label(Globals.getLocalisedString("sort_for_channels")), false)
        header.styleClass.addAll("context_menu_header", "channels")
        contextMenu.items.add(header)
        // The channel choice sorts only the channel tree. The user choice below sorts both the
        // tree's users and the roster list.
        fillSortItems(contextMenu, true, SideBarFragment.sortingChannelMethod) { e: ActionEvent ->
            if (((e.source as MenuItem).getUserData() is SortingMethod)) {
                chUsList.setChannelSort((e.source as MenuItem).getUserData() as SortingMethod)
            }
            fragment.changeChannelComparator((e.source as MenuItem).getUserData() as SortingMethod)
        }
        // Для пользователей
        header = CustomMenuItem(Label(Globals.getLocalisedString("sort_for_users")), false)
        header.styleClass.addAll("context_menu_header", "users")
        contextMenu.items.add(header)
        fillSortItems(contextMenu, false, SideBarFragment.sortingUserMethod) { e: ActionEvent ->
            if (((e.source as MenuItem).getUserData() is SortingMethod)) {
                chUsList.setUserSort(((e.source as MenuItem).getUserData() as SortingMethod))
                usList.setUserSort(((e.source as MenuItem).getUserData() as SortingMethod))
            }
            fragment.changeUserComparator((e.source as MenuItem).getUserData() as SortingMethod)
        }

        sortBut.isDisable = true
        sortBut.isSelected = true
        // Opens the menu at a point 20 px right of and 20 px below the sort button's top-left
        // corner.
        contextMenu.show(sortBut, sortBut.localToScreen(20.0, 20.0).x, sortBut.localToScreen(20.0, 20.0).y)
        contextMenu.onHiding = EventHandler { e ->
            sortBut.isDisable = false
            sortBut.isSelected = false
        }
    }

    private fun onSortingMenuItemAction(event: ActionEvent, isForChannels: Boolean) {
        if (((event.source as MenuItem).getUserData() is SortingMethod)) {
            if (isForChannels) {
                MainWindowController.setChannelSortingMethod((event.source as MenuItem).getUserData() as SortingMethod)
            } else {
                MainWindowController.setUserSortingMethod((event.source as MenuItem).getUserData() as SortingMethod)
            }
        }
        val dgucPlugin = Globals.SERVICE.pluginManager.getPlugin(DGUCPlugin::class.java)
        if (dgucPlugin.isEnabled) {
            dgucPlugin.reorder()
        }
    }

    /**
     * Adds one radio item per SortingMethod entry, in enum order. Index-based methods are skipped
     * for users and id-based methods for channels. The shared ToggleGroup keeps one radio selected
     * per section, and the item matching the current method starts selected with the id
     * selectedSortingMethod.
     */
    private fun fillSortItems(contextMenu: ContextMenu, isForChannels: Boolean, sortingMethod: SortingMethod, actionConsumer: Consumer<ActionEvent>) {
        val tg = ToggleGroup()
        for (value in SortingMethod.entries) {
            if (!isForChannels && (value == SortingMethod.ByIndexAsc || value == SortingMethod.ByIndexDesc)) {
                continue
            }
            if (isForChannels && (value == SortingMethod.ByIdAsc || value == SortingMethod.ByIdDesc)) {
                continue
            }
            // The bundle key is the entry name with a prefix, lower-cased; for example ByIdAsc
            // becomes "sort_byidasc".
            val tt = String.format("sort_%s", value).lowercase()
            val radioButton = RadioButton(Globals.mBundle.getString(tt))
            radioButton.styleClass.add("context_menu_item")
            HBox.setHgrow(radioButton, Priority.ALWAYS)
            tg.toggles.add(radioButton)

            // hideOnClick is false, so picking a method leaves the menu open, as it does for the
            // section headers.
            val mi = CustomMenuItem(radioButton, false)
            mi.setUserData(value)
            mi.onAction = EventHandler { e ->
                actionConsumer.accept(e)
            }
            if (value == sortingMethod) {
                mi.id = ("selectedSortingMethod")
                radioButton.isSelected = true
            }
            contextMenu.items.add(mi)
        }
    }

    /**
     * Swaps in a PTT component, removing any previous one from the container first. The
     * container's height then drives botPanelAnchor. Users called from the PTT list are deselected
     * in the roster, and the grip and container are brought above the lists.
     */
    fun injectUiPttComponent(uiPttComponent: PttComponent) {
        if (this.uiPttComponent != null) {
            hbPttContainer.children.remove(this.uiPttComponent)
        }
        this.uiPttComponent = uiPttComponent
        hbPttContainer.setMaxHeight(Double.NEGATIVE_INFINITY)
        hbPttContainer.setMinHeight(Double.NEGATIVE_INFINITY)
        hbPttContainer.children.addAll(uiPttComponent)
        // Example: a container 280 px tall sets the anchor to 265. That is above 250, so the pad
        // opens and the checkboxes and select-all button show.
        hbPttContainer.heightProperty().addListener { _, _, nW -> botPanelAnchor.set(nW.toDouble() - 15) }
        uiPttComponent.pttUserList.callToUserList = Consumer { list ->
            usList.deselectUsers(list)
            updateSelectAllButtonState()
        }
        hbPttContainer.toFront()
        grubSize.toFront()
        // The PTT user list's available height is the vertical scene distance from the top of
        // innerContainer to the top of fakeTabDial.
        uiPttComponent.pttUserList.setAvailableHeight { uiPttComponent.fakeTabDial.localToScene(0.0, 0.0).y - innerContainer.localToScene(0.0, 0.0).y }
        uiPttComponent.pttUserList.setTargetPropertyHeight(leftSide.heightProperty())
        // Runs last because buildViewPtt reads the uiPttComponent field set above.
        buildViewPtt()
    }

    /**
     * Called by the FXML loader after injection, and hands first attach to the fragment.
     */
    override fun initialize(location: URL?, resource: ResourceBundle?) {
        fragment.onFirstAttach()
    }

    override val viewNode: Node get() {
        return leftSide
    }

    /**
     * Holds the lists. It sits 124 px below the top of leftSide, and its bottom starts at 130
     * until botPanelAnchor first changes and replaces it. It is declared before init, so it exists
     * when init adds it to leftSide.
     */
    private val innerContainer = AnchorPane().apply {
        AnchorPane.setLeftAnchor(this, 0.0)
        AnchorPane.setTopAnchor(this, 0.0 + 124)
        AnchorPane.setRightAnchor(this, 0.0)
        AnchorPane.setBottomAnchor(this, 0.0 + 130)
        styleClass.add("inner-container")
    }

    val sideWidthProperty: ReadOnlyDoubleProperty
        get() {
            return leftSide.widthProperty()
        }

    init {
        AnchorPane.setLeftAnchor(chUsList, 0.0)
        AnchorPane.setTopAnchor(chUsList, 0.0)
        AnchorPane.setRightAnchor(chUsList, 0.0)
        // Each list leaves 15 px free at the bottom of the inner container.
        AnchorPane.setBottomAnchor(chUsList, 0.0 + 15)
        Globals.EVENT_BUS.register(this)
        chUsList.setOnChannelClick { ch: Channel -> fragment.onChannelTreeClick(ch) }
        chUsList.setOnSaveFavorite { list ->
            fragment.saveFavoriteChannels(list)
        }
        // A checkbox change in the roster reaches the PTT call list. The broadcast panel is shown
        // if the list is inactive and the call pane is activated. A checked user not yet listed is
        // added with attention, an unchecked listed user is removed, and other cases only refresh
        // the select-all icons.
        usList.setOnUserClick { us: User, state: Boolean ->
            updateSelectAllButtonState()
            uiPttComponent?.also { ptt ->
                if (!ptt.pttUserList.isActive) ptt.setBCPanelVisible(true)
                ptt.pttCallPaneActivate()
                if (state && !ptt.pttUserList.userList.contains(us)) {
                    ptt.pttUserList.addToListWithAttention(us)
                } else if (!state && ptt.pttUserList.userList.contains(us)) {
                    ptt.pttUserList.userList.remove(us)
                }
            }
        }
        AnchorPane.setLeftAnchor(usList, 0.0)
        AnchorPane.setTopAnchor(usList, 0.0)
        AnchorPane.setRightAnchor(usList, 0.0)
        AnchorPane.setBottomAnchor(usList, 0.0 + 15)

        AnchorPane.setLeftAnchor(callsList, 0.0)
        AnchorPane.setTopAnchor(callsList, 0.0)
        AnchorPane.setRightAnchor(callsList, 0.0)
        AnchorPane.setBottomAnchor(callsList, 0.0 + 15)
        // Only the channel and user lists are always added; the calls list joins only when calls
        // are shown in the main window.
        innerContainer.children.addAll(chUsList, usList)
        if (Globals.isShowCallsInMainWin()) {
            innerContainer.children.add(callsList)
        }
        leftSide.children.add(innerContainer)
        leftSide.onMousePressed = MousePressHandler(this)
        chUsList.enableSmoothWheel()
        usList.enableSmoothWheel()
        fieldsPane.setAlignment(Pos.CENTER_LEFT)
        currentChannelLabel.onMouseClicked = CurrentChannelClickHandler(this)
        currentChannelLabel.maxWidthProperty().bind(chusrControls.widthProperty())
        // Width must be set before the grip handlers, which read leftSide.minWidth on press.
        sideInit()
        grubInit()
        initBook()
        initOrderBut()
        initFields()
        initSelectAllButton()
        initZoneList()
        initChannelUserButtonAndTopIcons()
        // Each change of botPanelAnchor moves the inner container's bottom edge and updates the
        // opened state.
        botPanelAnchor.addListener(InvalidationListener { _ ->
            AnchorPane.setBottomAnchor(innerContainer, botPanelAnchor.get())
            // Above 250 the pad counts as opened, which sets the pseudo class and turns on the
            // user-list checkboxes.
            val opened = botPanelAnchor.get() > 250
            leftSide.pseudoClassStateChanged(PSEUDO_OPENED_BOTTOM_PAD, opened)
            checkboxesVisibleProperty.set(opened)
        })
        val userListTooltip = Tooltip(Globals.mBundle.getString("main_window_user_list"))
        val groupListTooltip = Tooltip(Globals.mBundle.getString("main_window_group_list"))
        tbChn.tooltip = groupListTooltip
        tbUs.tooltip = userListTooltip
        leftSide.isPickOnBounds = false
        // The call pane counts as opened once it is taller than 10 px, and the pseudo class
        // follows each height change.
        vbIndividualCall.heightProperty().addListener(InvalidationListener { _ ->
            if (vbIndividualCall.height > 10) {
                vbIndividualCall.pseudoClassStateChanged(PSEUDO_OPENED_CALL_PANE, true)
            } else {
                vbIndividualCall.pseudoClassStateChanged(PSEUDO_OPENED_CALL_PANE, false)
            }
        })
    }
}
