/*
 * Shows temporary call channels in a JavaFX pane with two tab-like toggles: one list holds every
 * active call the user may enter, the other only the user's own calls. assignLists builds a sorted
 * view of the given channels, ordered by cross-server connection name and then creation time. Two
 * filtered views sit on that sorted view, and each feeds a ListView with its own row of action
 * buttons; the selected toggle decides which list and which row are visible. Event-bus handlers,
 * registered at construction and removed by dispose, re-run the filters and the sort on the FX
 * thread. Until assignLists has run, the handlers that need the lists return early.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import com.google.common.eventbus.Subscribe
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

import java.util.Collections
import java.util.function.Predicate

import javafx.application.Platform
import javafx.collections.ListChangeListener
import javafx.collections.ObservableList
import javafx.collections.transformation.FilteredList
import javafx.collections.transformation.SortedList
import javafx.css.PseudoClass
import javafx.event.ActionEvent
import javafx.geometry.Pos
import javafx.scene.Node
import javafx.scene.control.Label
import javafx.scene.control.ListView
import javafx.scene.control.Tooltip
import javafx.scene.layout.AnchorPane
import javafx.scene.layout.HBox
import javafx.scene.layout.Priority
import javafx.scene.layout.Region
import javafx.util.Callback

import org.apache.commons.lang.StringUtils
import org.slf4j.Logger
import org.slf4j.LoggerFactory

import norvivex.Globals
import norvivex.Globals.EVENT_BUS
import norvivex.Globals.SERVICE
import norvivex.Globals.SVG_BUNDLE
import norvivex.dc.MainWindowController
import norvivex.dc.ptt.MyCallsOwnership
import norvivex.kotlin.utils.custom.cells.activecallpttlist.MyCallListCell
import norvivex.kotlin.utils.custom.controls.buttons.NorvivexButton
import norvivex.kotlin.utils.custom.controls.buttons.NorvivexToggleButton
import norvivex.kotlin.utils.custom.skins.SmoothScroller
import norvivex.model.Channel
import norvivex.plugins.ComparatorUtils
import norvivex.plugins.dguc.DGUCPlugin
import norvivex.plugins.dguc.cross_server.ManualMerge
import norvivex.plugins.permission.PermissionPlugin

/**
 * A new instance starts on the My Calls tab and stays registered on the event bus until dispose is
 * called.
 */
class MyCallsListView : AnchorPane() {
    val logger: Logger = LoggerFactory.getLogger(MyCallsListView::class.java.name)

    /**
     * Used only by getUserIdsToAdd to read a JSON array into a list of Int.
     */
    private val gson: Gson = GsonBuilder().create()
    /**
     * The sorted view that both filtered lists wrap; the refresh handlers reset its comparator to
     * force a re-sort. It is null until assignLists runs.
     */
    var channelsList: SortedList<Channel>? = null
    /**
     * Temporary channels that pass the permission check and the dynamic-config user check; this is
     * the source of uiTempChannelList.
     */
    var tempChannels: FilteredList<Channel>? = null
    /**
     * The owned subset of temporary channels; this is the source of uiMyTempChannelList.
     */
    var myTempChannels: FilteredList<Channel>? = null
    private var uiTempChannelList: ListView<Channel>? = null
    private var uiMyTempChannelList: ListView<Channel>? = null
    private var uiMyCallControlBox: HBox? = null
    private var uiAllCallControlBox: HBox? = null
    /**
     * Its selected state drives the visibility of uiMyTempChannelList and, through that binding,
     * the visibility of its control box.
     */
    private val myCallsBt = NorvivexToggleButton(false, true, Globals.mBundle.getString("my_calls"), "").apply {
        HBox.setHgrow(this, Priority.ALWAYS); isPickOnBounds = false
    }
    /**
     * It starts selected, but init then calls switchToMyCalls, so My Calls is the selected tab
     * after construction.
     */
    private val activeCallsBt = NorvivexToggleButton(false, true, Globals.mBundle.getString("active_calls"), "").apply {
        HBox.setHgrow(this, Priority.ALWAYS);isPickOnBounds = false; isSelected = true
    }

    private var disposed = false
    /**
     * Set on a list view while its action buttons are shown; the select-all handler checks it to
     * know that selection mode is on.
     */
    private val TO_SELECT = PseudoClass.getPseudoClass("to-select")
    /**
     * Flipped after every parking press, so successive presses alternate muting and unmuting; both
     * control rows share this one field.
     */
    private var toMuteCalls = true
    /**
     * Shared by both control rows, reset to true when controls are shown and flipped by each
     * select-all press, so presses alternate between ticking and unticking.
     */
    private var selectFlag = true

    init {

        activeCallsBt.setOnAction {
            switchToActiveCall()
        }
        myCallsBt.setOnAction {
            switchToMyCalls()
        }

        // Registers the @Subscribe methods below; the bus keeps this pane reachable until dispose
        // unregisters it.
        EVENT_BUS.register(this)
        // The header is anchored at the top; both lists are anchored 32 px lower so they sit below
        // it.
        children += HBox(myCallsBt,activeCallsBt).apply {
            id = "pseudoTabHeader"
            isPickOnBounds = false
            alignment = Pos.CENTER_LEFT
            setLeftAnchor(this, 0.0); setTopAnchor(this, 0.0); setRightAnchor(this, 0.0)
        }
        switchToMyCalls()
    }


    /**
     * Can be called again with a new source: the list views and control boxes from an earlier call
     * are removed from children before the new ones are added.
     */
    fun assignLists(allChannels: ObservableList<Channel>) {
        // Ties on connection name fall back to the sign of the createTime difference. For example,
        // 1000 versus 1500 gives -500 and then -1, so the earlier channel comes first.
        val comparator = Comparator<Channel> { c1, c2 ->
            val r1 = ComparatorUtils.naturalCompare(c1.crossServerConnectionName, c2.crossServerConnectionName)
            if (r1 != 0) return@Comparator r1
            Math.signum((c1.createTime - c2.createTime).toDouble()).toInt()
        }
        channelsList = SortedList(allChannels, comparator)

        // The plugin may be absent. The check `!(canEnter == false)` lets a channel through when
        // the plugin is null or canEnter is true, so only an explicit false excludes it.
        val permissionPlugin = SERVICE.pluginManager.getPlugin(PermissionPlugin::class.java)

        tempChannels = FilteredList(channelsList!!) { true }
                .apply {
                    predicate = Predicate { channel ->
                        if (channel != null && channel.isTemporary() && !(permissionPlugin?.canEnter(channel.id) == false)) {
                            // Emergency channels skip the dynamic-config user check entirely.
                            if (channel.isEmergency()) return@Predicate true
                            // Video and full-duplex calls with a dynamic config are listed only for the users named in it
                            if (channel.hasVideoData() || channel.isFDX() || channel.isEmergency()) {
                                val config = channel.getConfig("dynamic_call_config")
                                val currentUser = SERVICE.userManager.currentUser
                                // When the config, its user IDs or the current user is missing,
                                // the channel stays listed.
                                if (config != null && currentUser != null) {
                                    // For example, with config {"userIdsToAdd":[3,7]} a user with
                                    // id 7 sees the channel and a user with id 5 does not. A
                                    // config without that key makes getUserIdsToAdd return null,
                                    // so the channel is listed.
                                    for (userId in getUserIdsToAdd(config) ?: return@Predicate true) {
                                        if (userId == currentUser.id) return@Predicate true
                                    }
                                    return@Predicate false
                                }
                            }
                            return@Predicate true
                        }
                        false
                    }
                }
        // Sets the link-icon flags on the freshly filtered channels before the list views are
        // first built.
        checkTempLinkShowIndicator(tempChannels, comparator)

        // Ownership is judged against the current user when the filter runs, so ownership or user
        // changes only show after refreshMyCalls re-applies the predicate.
        myTempChannels = FilteredList(channelsList!!) { true }
                .apply {
                    predicate = Predicate {
                        it != null && it.isTemporary() && !(permissionPlugin?.canEnter(it.id) == false) &&
                                MyCallsOwnership.isMyCall(it, SERVICE.userManager.currentUser)
                    }
                }

        uiTempChannelList?.let { children -= it }
        uiMyTempChannelList?.let { children -= it }
        uiAllCallControlBox?.let { children -= it }
        uiMyCallControlBox?.let { children -= it }


        // Binding managed to visible makes a hidden list take no layout space. Binding visible to
        // activeCallsBt means only the list for the selected tab is shown.
        uiTempChannelList = ListView<Channel>(tempChannels as ObservableList<Channel>).apply {
            id = "uiTempChannelList"
            styleClass += "pttBox-channel-list"
            cellFactory = Callback { MyCallListCell() }
            selectionModel = NoSelectionModel()
            this.styleClass += "ts-theme"



            (SmoothScroller(this) as SmoothScroller).apply { install(); enableSmoothWheel() }
            placeholder = Label(Globals.getLocalisedString("placeholder_ptt_list_calls"))
            managedProperty().bind(this.visibleProperty())
            visibleProperty().bind(activeCallsBt.selectedProperty())
            setOnMouseClicked { e ->
                { println("uiTempChannelList: ${e}") }
            }
        }
        uiMyTempChannelList = ListView<Channel>(myTempChannels as ObservableList<Channel>).apply {
            id = "uiMyTempChannelList"
            styleClass += "pttBox-channel-list"
            cellFactory = Callback { MyCallListCell() }
            selectionModel = NoSelectionModel()
            this.styleClass += "ts-theme"
            (SmoothScroller(this) as SmoothScroller).apply { install(); enableSmoothWheel() }
            placeholder = Label(Globals.getLocalisedString("placeholder_ptt_list_calls"))
            managedProperty().bind(this.visibleProperty())
            visibleProperty().bind(myCallsBt.selectedProperty())
        }


        // The 32 px top offset leaves room for the header row of toggles and control buttons.
        setLeftAnchor(uiTempChannelList!!,0.0) ; setTopAnchor(uiTempChannelList!!,32.0) ;  setRightAnchor(uiTempChannelList!!,0.0)
        setBottomAnchor(uiTempChannelList!!,0.0);
        setLeftAnchor(uiMyTempChannelList!!,0.0) ; setTopAnchor(uiMyTempChannelList!!,32.0) ;  setRightAnchor(uiMyTempChannelList!!,0.0)
        setBottomAnchor(uiMyTempChannelList!!,0.0)

        // Each list gets its own set of buttons, acting on that list's items and enabled by that
        // list's filter.
        val actionsButtons = generateCallsControls(uiTempChannelList!!, (tempChannels as FilteredList<Channel>))
        uiAllCallControlBox = HBox(
            *actionsButtons
        ).apply {
            id = "uiCallControlBox"
            isPickOnBounds = false
            alignment = Pos.CENTER_RIGHT
            spacing = 4.0
            managedProperty().bind(this.visibleProperty())
            // The box follows its list's visibility, so the buttons for the hidden tab disappear
            // with it. It spans the top row with buttons pushed to the right, and pick-on-bounds
            // is off so clicks in its empty area reach the toggles below.
            visibleProperty().bind(uiTempChannelList!!.visibleProperty())
            setTopAnchor(this, 0.0); setRightAnchor(this, 0.0);setLeftAnchor(this,0.0)
        }

        val actionsButtonsMy = generateCallsControls(uiMyTempChannelList!!, (myTempChannels as FilteredList<Channel>))
        uiMyCallControlBox = HBox(
            *actionsButtonsMy
        ).apply {
            id = "uiCallControlBox"
            isPickOnBounds = false
            alignment = Pos.CENTER_RIGHT
            spacing = 4.0
            managedProperty().bind(this.visibleProperty())
            visibleProperty().bind(uiMyTempChannelList!!.visibleProperty())
            setTopAnchor(this, 0.0); setRightAnchor(this, 0.0);setLeftAnchor(this,0.0)
        }
        // The control boxes are added after the header, so they are drawn above the toggles in the
        // same top row.
        children.addAll(uiTempChannelList!!, uiMyTempChannelList!!, uiAllCallControlBox!!, uiMyCallControlBox!!)
    }
    /**
     * This returns null when the key is absent or the input is not a JSON object.
     */
    private fun getUserIdsToAdd(config: String): List<Int>? {
        // A parse failure and valid JSON that is not an object, such as an array or a bare number,
        // both end in null through the safe cast.
        val jsonObject = (try { JsonParser().parse(config) } catch (e: JsonParseException) { null }) as? JsonObject ?: return null
        if (jsonObject.has("userIdsToAdd")) {
            // Gson's getAsJsonArray casts the member, so a value that is not an array throws
            // instead of returning null.
            val jsonArray = jsonObject.getAsJsonArray("userIdsToAdd")
            // The anonymous TypeToken keeps the generic List<Int> type for Gson, which erasure
            // would otherwise lose.
            val dataType = object : TypeToken<List<Int>>() {
            }.type
            return gson.fromJson<List<Int>>(jsonArray, dataType)
        }
        return null
    }

    @Subscribe
    fun onWorkstationIdUpdate(event: WorkStationIdUpdateEvent?) {
        // Null events are ignored; any other event re-runs the My Calls filter and sort.
        if (event == null) return
        refreshMyCalls()
    }

    @Subscribe
    fun onMyCallsRefresh(event: MyCallsRefreshEvent?) {
        if (event == null) return
        refreshMyCalls()
    }

    /**
     * Returns early before assignLists. Setting a property to the value it already holds fires no
     * change, so the predicate and comparator are set to null first and then restored. This makes
     * the FilteredList re-test every channel and the SortedList re-order them. The work runs on
     * the FX thread because these lists back visible controls.
     */
    private fun refreshMyCalls() {
        if (myTempChannels == null) return
        Platform.runLater {
            val predicate = myTempChannels!!.predicate
            myTempChannels!!.predicate = null
            myTempChannels!!.predicate = predicate
            // Re-sorting the shared sorted view also re-orders both filtered lists, since they
            // wrap it.
            val c = channelsList?.comparator
            channelsList?.comparator = null
            channelsList?.comparator = c
        }
    }

    @Subscribe
    fun onMyCallsUpdate(event: MyCallsUpdateEvent?) {
        // myCallsBt's action handler calls switchToMyCalls, so this event also moves the view to
        // the My Calls tab, on the FX thread like the refresh.
        refreshMyCalls()
        Platform.runLater { myCallsBt.fireEvent(ActionEvent()) }
    }

    @Subscribe
    fun onCallsUpdate(event: CallsUpdateEvent?) {
        // Returns before assignLists, when there is nothing to refresh.
        if (event == null || tempChannels == null) return

        Platform.runLater {
            // The link-icon flags are recomputed before the filter and sort are reset.
            checkTempLinkShowIndicator(tempChannels, channelsList?.comparator)

            val predicate = tempChannels!!.predicate
            tempChannels!!.predicate = null
            tempChannels!!.predicate = predicate
            val c = channelsList!!.comparator
            channelsList!!.comparator = null
            channelsList!!.comparator = c
        }

    }

    /**
     * Requires a non-null list. It walks a sorted copy, leaving the filtered list itself
     * untouched, and with a null comparator it keeps the list's current order. The first channel
     * for each connection name gets the flag false, later ones with the same name get true, and
     * channels with no name get false. For example, sorted [A(x), B(x), C(none), D(y)] gives A
     * false, B true, C false, D false.
     */
    fun checkTempLinkShowIndicator(tempChannels: FilteredList<Channel>?, comparator: Comparator<in Channel>?): Unit {
        val crUnits = HashSet<String>()
        var needUpdate = false
        val list = ArrayList(tempChannels!!)
        if (comparator != null) {
            Collections.sort(list, comparator)
        }
        for (ch in list) {
            val crch = ch.crossServerConnectionName
            if (StringUtils.isEmpty(crch)) {
                ch.isTempLinkIconShow = false
                continue
            }
            if (crUnits.contains(crch)) {
                if (!ch.isTempLinkIconShow) {
                    needUpdate = true
                }
                ch.isTempLinkIconShow = true
                continue
            }
            if (!crUnits.contains(crch)) {
                if (ch.isTempLinkIconShow) {
                    needUpdate = true
                }
                crUnits += crch
                ch.isTempLinkIconShow = false
            }
        }
    }

    /**
     * The selected button is made mouse-transparent so clicking it again cannot deselect it, which
     * keeps exactly one tab selected. The list and control-box visibility follow through the
     * bindings.
     */
    fun switchToActiveCall() {

        activeCallsBt.apply {
            isSelected = true
            isMouseTransparent = true
        }

        myCallsBt.apply {
            isSelected = false
            isMouseTransparent = false
        }
    }

    fun switchToMyCalls() {
        myCallsBt.apply {
            isSelected = true
            isMouseTransparent = true
        }

        activeCallsBt.apply {
            isSelected = false
            isMouseTransparent = false
        }

    }

    /**
     * Calling this again does nothing because of the disposed flag. It only unregisters from the
     * bus; the lists and bindings stay in place.
     */
    fun dispose() {
        if (disposed) return
        disposed = true
        EVENT_BUS.unregister(this)
    }

    /**
     * Only show-controls starts visible; the other action buttons appear when it is pressed.
     * Select-all, drop and parking start disabled until the list listener sees channels, while
     * merge starts enabled and is never disabled here.
     */
    private fun generateCallsControls(targetListView:ListView<Channel>, targetList:FilteredList<Channel>): Array<Node>{
        val uiSelectAllCall: NorvivexButton = NorvivexButton("", SVG_BUNDLE.getString("select_all_buttons")).apply {
            tooltip = Tooltip(Globals.getLocalisedString("select_all"));styleClass += listOf("user-action-button", "select-all-calls")
            prefWidth = Region.USE_COMPUTED_SIZE; managedProperty().bind(visibleProperty()); isVisible = false; isDisable = true
        }
        val uiDropCalls: NorvivexButton = NorvivexButton("", SVG_BUNDLE.getString("icon_reject_call")).apply {
            tooltip = Tooltip(Globals.getLocalisedString("calls_close_sel")); styleClass += listOf( "user-action-button", "drop-calls")
            prefWidth = Region.USE_COMPUTED_SIZE; isDisable = true; managedProperty().bind(visibleProperty()); isVisible = false
            // Releases, through the main window controller, each channel currently ticked in this
            // list.
            this.setOnAction {targetListView.items.forEach {
                if(it.isTempSelected)MainWindowController.getInstance().releaseChannel(it)
            } }
        }
        val uiMergeCalls: NorvivexButton = NorvivexButton("", SVG_BUNDLE.getString("merge_channels_buttons")).apply {
            tooltip = Tooltip(Globals.getLocalisedString("calls_merge")); styleClass += listOf( "user-action-button","merge-calls")
            prefWidth = Region.USE_COMPUTED_SIZE; isDisable = false; managedProperty().bind(visibleProperty()); isVisible = false
            this.setOnAction {
                // Collects the id and connection name of each ticked channel. Nothing is merged
                // when the DGUC plugin is absent, and an empty selection is still passed to it.
                val selected = ArrayList<ManualMerge.Selected>()
                targetListView.items.forEach {
                    if (it.isTempSelected) {
                        selected.add(ManualMerge.Selected(it.id, it.crossServerConnectionName))
                    }
                }
                val plugin = SERVICE.pluginManager.getPlugin(DGUCPlugin::class.java)
                if (plugin != null) {
                    plugin.mergeByHand(selected)
                }

        }

        }
        val uiParkingCalls: NorvivexButton = NorvivexButton("", SVG_BUNDLE.getString("parking_channels_buttons")).apply {
            tooltip = Tooltip(Globals.getLocalisedString("calls_parking"))
            styleClass += listOf( "user-action-button","parking-calls")
            prefWidth = Region.USE_COMPUTED_SIZE; this.managedProperty().bind(visibleProperty()); isVisible = false; isDisable = true
            // Applies the same mute value to every ticked channel, then flips it for the next
            // press; the first press mutes.
            this.setOnAction {targetListView.items.forEach { if(it.isTempSelected)it.setMuted(toMuteCalls, false) };toMuteCalls = !toMuteCalls }
        }
        val uiShowControls: NorvivexButton = NorvivexButton("", SVG_BUNDLE.getString("show_controls")).apply {
            tooltip = Tooltip(Globals.getLocalisedString("show_ctrl"))
            styleClass += listOf(
                "user-action-button",
                "show-controls"
            ); prefWidth = Region.USE_COMPUTED_SIZE; managedProperty().bind(visibleProperty())
        }
        val uiHideControls: NorvivexButton = NorvivexButton("", SVG_BUNDLE.getString("hide_controls")).apply {
            tooltip = Tooltip(Globals.getLocalisedString("calls_hide_ctrl"))
            styleClass += listOf(
                "user-action-button",
                "hide-controls"
            ); prefWidth = Region.USE_COMPUTED_SIZE; managedProperty().bind(visibleProperty()); isVisible = false
        }
        // Clears all ticks and sets the TO_SELECT state. It also resets selectFlag so the next
        // select-all press ticks every channel.
        uiShowControls.setOnAction {
            uiShowControls.isVisible = false
            uiHideControls.isVisible = true
            uiParkingCalls.isVisible = true
            uiMergeCalls.isVisible = true
            uiDropCalls.isVisible = true
            uiSelectAllCall.isVisible = true
            targetListView.items.forEach { it.isTempSelected = false}
            targetListView.pseudoClassStateChanged(TO_SELECT, true)
            selectFlag = true
        }
        // Clears all ticks and the TO_SELECT state, so selection mode ends with nothing ticked.
        uiHideControls.setOnAction {
            uiHideControls.isVisible = false
            uiShowControls.isVisible = true
            uiParkingCalls.isVisible = false
            uiMergeCalls.isVisible = false
            uiDropCalls.isVisible = false
            uiSelectAllCall.isVisible = false
            targetListView.items.forEach { it.isTempSelected = false}
            targetListView.pseudoClassStateChanged(TO_SELECT, false)
        }

        // Does nothing on an empty list. Otherwise it clears every tick and, only while TO_SELECT
        // is set, ticks every channel with selectFlag and flips it. So the first press ticks all
        // channels and the second leaves them all unticked.
        uiSelectAllCall.setOnAction {
            if(targetListView.items.isEmpty())return@setOnAction
            targetListView.items.forEach{it.isTempSelected=false}
            val isToSelect = targetListView.pseudoClassStates.contains(TO_SELECT)
            if (isToSelect) {
                targetListView.items.forEach { it.isTempSelected = selectFlag}
                selectFlag = !selectFlag
            }
        }

        // On every change to the filtered list, the three buttons that act on channels are enabled
        // when the list has items and disabled when it is empty.
        targetList.addListener(ListChangeListener<Channel> {c->
            if (targetList.isEmpty()) {
                uiDropCalls.isDisable = true
                uiParkingCalls.isDisable = true
                uiSelectAllCall.isDisable = true
            }
            else {
                uiDropCalls.isDisable = false
                uiParkingCalls.isDisable = false
                uiSelectAllCall.isDisable = false
            }
        })


        // The array order is the left-to-right order of the buttons in the control box.
        return arrayOf( uiSelectAllCall, uiDropCalls, uiMergeCalls, uiParkingCalls, uiShowControls, uiHideControls)


    }

}
