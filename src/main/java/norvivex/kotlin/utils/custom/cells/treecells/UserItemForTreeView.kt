/*
 * Renders one user row in a tree view and keeps it in step with the user it shows: name, optional
 * id, avatar, search highlight, and a row of status icons for voice, monitoring, map sharing,
 * remote listening and recording. A caller hands a UserItem to assign, which re-registers with the
 * monitoring plugin when the user id changes and then rebinds. Binding runs on the JavaFX
 * dispatcher: each fill method is applied once, then a property listener is attached that re-runs
 * it later, and a matching removal lambda is stored in disposers. Unbinding drains that list, so
 * at most one set of listeners is live per cell.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import javafx.beans.InvalidationListener
import javafx.beans.property.StringProperty
import javafx.beans.value.ChangeListener
import javafx.beans.value.WeakChangeListener
import javafx.css.PseudoClass
import javafx.event.EventHandler
import javafx.geometry.Insets
import javafx.geometry.Pos
import javafx.geometry.Rectangle2D
import javafx.geometry.VPos
import javafx.scene.control.Label
import javafx.scene.input.MouseButton
import javafx.scene.input.MouseEvent
import javafx.scene.layout.HBox
import javafx.scene.layout.Priority
import javafx.scene.layout.Region
import javafx.scene.layout.VBox
import javafx.scene.shape.Rectangle
import javafx.scene.text.Text
import javafx.scene.text.TextAlignment

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.javafx.JavaFx

import norvivex.Globals.SERVICE
import norvivex.Globals.SVG_BUNDLE
import norvivex.Globals.showUserIdsProperty
import norvivex.dc.UserTreeItemFactory
import norvivex.kotlin.colorSecondary1
import norvivex.kotlin.colorYellow_1
import norvivex.kotlin.utils.custom.animator.AnimationHelpers
import norvivex.kotlin.utils.custom.cells.treecells.ChannelUserListView.UserItem
import norvivex.kotlin.utils.custom.controls.avatar.StatusAvatar
import norvivex.kotlin.utils.custom.controls.svg_icon.SVGicon
import norvivex.model.User
import norvivex.plugins.server_record.record.ServerRecordService
import norvivex.plugins.server_record.record.request.GetServerRecordStateRequest
import norvivex.plugins.user_monitoring.UserMonitoringChangeListener
import norvivex.plugins.user_monitoring.UserMonitoringPlugin
import norvivex.plugins.user_monitoring.data.UserMonitoringType

/**
 * Implements the monitoring listener so the plugin can push monitoring-type changes for the user
 * registered in assign.
 */
class UserItemForTreeView(
        val findStr: StringProperty) : HBox(), CoroutineScope, UserMonitoringChangeListener {

    /**
     * Listener callbacks launch on uiScope, whose SupervisorJob keeps one failed update from
     * cancelling the others; bind and disposeAll launch on coroutineContext, which is the bare
     * JavaFX dispatcher with no Job.
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.JavaFx)
    override val coroutineContext: CoroutineContext get() = Dispatchers.JavaFx

    private val PSEUDO_CLASS_MUTE_STATE = PseudoClass.getPseudoClass("muted")
    private val PSEUDO_SUB = PseudoClass.getPseudoClass("sub")
    val PSEUDO_LAST = PseudoClass.getPseudoClass("last")
    private val PSEUDO_NOT_EMPTY = PseudoClass.getPseudoClass("notempty")
    val PSEUDO_TAIL_OF_TOP = PseudoClass.getPseudoClass("tailoftop")
    private val PSEUDO_ENABLE_REMOTE_LISTEM = PseudoClass.getPseudoClass("erl")
    val PSEUDO_CURRENT = PseudoClass.getPseudoClass("current")

    // preserve the kind of ChannelUserItem currently being observed...
    internal var currentUserItem: UserItem? = null

    /**
     * Removal lambdas for every listener attached in bind; disposeAll runs and clears them, so
     * each entry must undo exactly one addListener.
     */
    internal val disposers = mutableListOf<() -> Unit>()

    /**
     * Held in a field because the global property only gets a weak wrapper of it; the field keeps
     * it alive for as long as the cell lives.
     */
    private val showIdListener = ChangeListener<Boolean> { _, _, _ -> currentUserItem?.let { fillIdLabel(it.user) } }

    // NODES

    // next two fields used for searching
    private val rect: Rectangle
    /**
     * Overlaid on rect and bound to the label's font and position, so it redraws only the matched
     * part of the name on top of the highlight.
     */
    private val subText: Text


    // content


    /**
     * Text for user's name
     */
    private val userNameLabel: Label

    private val centerVBox: VBox

    /**
     * Shows user's id if in settings its  enabled
     */
    private val idLabel: Label

    private val subPlace: Region

    private val userIcon: SVGicon
    private val bridgeUserIcon: SVGicon
    private val sepuraUserIcon: SVGicon

    private val activeStateIcon: SVGicon

    /**
     * Show if audio user monitoring enabled.
     */
    private val monitoringStateCompleteIcon: SVGicon
    /**
     * Show if user monitoring received mode
     */
    private val monitoringStateReceivedIcon: SVGicon

    /**
     * Put here either user's photo or logo
     */
    internal var avatar: StatusAvatar
    /**
     * fillSharedPosition shows at most one of these three pins, and none for UNDEFINED.
     */
    private var mapStrokePinIcon: SVGicon
    private var mapFilledPinIcon: SVGicon
    private var mapNotPinIcon: SVGicon

    /**
     * Show icon if user is muted for current user
     */
    private var muteIcon: SVGicon

    /**
     * Show if server record is enable and check what mode of saving now activated
     */
    private var recordingState: Label

    /**
     * Shown while the user's remote listening works in audio mode
     */
    private var remoteListeningIconEnable: SVGicon

    /**
     * With remoteListeningIconEnable these form a group of which fillRemoteState shows at most
     * one.
     */
    private var remoteListeningCameraFront: SVGicon
    private var remoteListeningCameraBack: SVGicon

    private val iconContainer: HBox

    // re-runs the search highlight whenever the search string changes
    val f: InvalidationListener


    /**
     * Icons whose managed flag is bound to visible take no layout space while hidden, so the icon
     * row collapses to just the active indicators.
     */
    init {
        // text fields
        userNameLabel = Label().apply {
            styleClass.addAll("user-name", "white-text")
            isWrapText = false
            minWidth = 0.0
            alignment = Pos.CENTER_LEFT
            setHgrow(this, Priority.ALWAYS)
            opaqueInsets = Insets(0.0)
        }


        // rects
        rect = Rectangle(10.0, 18.0, colorYellow_1).apply {
            // Unmanaged, so the VBox ignores it for layout; x follows the label and fillSelect
            // shifts and sizes it over the match.
            isVisible = false; isManaged = false; layoutY = 12.0
            layoutXProperty().bind(userNameLabel.layoutXProperty())
        }
        opaqueInsets = Insets(0.0)


        // texts
        subText = Text().apply {
            // Shares font and origin with the label so the glyphs it draws line up with the
            // label's own text once shifted by the match offset.
            fontProperty().bind(userNameLabel.fontProperty())
            layoutXProperty().bind(userNameLabel.layoutXProperty())
            layoutYProperty().bind(userNameLabel.layoutYProperty())
            fill = colorSecondary1; isVisible = false; isManaged = false
            textOrigin = VPos.TOP; translateY = 4.0
        }

        centerVBox = VBox().apply {
            styleClass.add("center-vbox")
            children.addAll(userNameLabel, rect, subText)
            setHgrow(this, Priority.ALWAYS)
            alignment = Pos.CENTER_LEFT
        }

        idLabel = Label().apply {
            styleClass.add("cell-id-label")
            // Hidden ids take no width; fillIdLabel toggles visibility instead of clearing text.
            managedProperty().bind(visibleProperty())
            minWidth = Double.NEGATIVE_INFINITY; prefWidth = Region.USE_COMPUTED_SIZE
            isWrapText = false
        }

        subPlace = Region().apply {
            styleClass.add("sub-place")
            managedProperty().bind(visibleProperty())
        }

        // icons
        userIcon = SVGicon(SVG_BUNDLE.getString("icon_user_in_list")).apply {
            styleClass.add("user-icon")
            managedProperty().bind(visibleProperty()); isVisible = false
        }

        bridgeUserIcon = SVGicon(SVG_BUNDLE.getString("contactBridgeUserIcon")).apply {
            styleClass.add("bridge-user-icon")
            managedProperty().bind(visibleProperty()); isVisible = false
        }

        sepuraUserIcon = SVGicon(SVG_BUNDLE.getString("sepura_user_logo")).apply {
            styleClass.add("sepura-user-icon")
            managedProperty().bind(visibleProperty()); isVisible = false
        }

        activeStateIcon = SVGicon(SVG_BUNDLE.getString("icon_user_voice_active")).apply {
            styleClass.add("voice-active-icon")
            managedProperty().bind(visibleProperty()); isVisible = false
        }

        monitoringStateCompleteIcon = SVGicon(SVG_BUNDLE.getString("user_monitoring_complete_audio_path")).apply {
            styleClass.add("voice-active-icon")
            managedProperty().bind(visibleProperty()); isVisible = false
        }

        monitoringStateReceivedIcon = SVGicon(SVG_BUNDLE.getString("user_monitoring_received_audio_path")).apply {
            styleClass.add("voice-active-icon")
            managedProperty().bind(visibleProperty()); isVisible = false
        }

        // other
        avatar = StatusAvatar().apply {
            managedProperty().bind(visibleProperty())
        }

        mapStrokePinIcon = SVGicon(SVG_BUNDLE.getString("icon_map_pin_stroked")).apply {
            styleClass.add("map-pin-icon")
            managedProperty().bind(visibleProperty()); isVisible = false; isMouseTransparent = true
        }

        mapFilledPinIcon = SVGicon(SVG_BUNDLE.getString("icon_map_pin_filled")).apply {
            styleClass.add("map-pin-icon-filled")
            managedProperty().bind(visibleProperty()); isVisible = false; isMouseTransparent = true
        }

        mapNotPinIcon = SVGicon(SVG_BUNDLE.getString("icon_dont_show_on_map")).apply {
            styleClass.add("map-pin-icon-block")
            managedProperty().bind(visibleProperty()); isVisible = false; isMouseTransparent = true
        }

        muteIcon = SVGicon(SVG_BUNDLE.getString("setting_sound_switch_off")).apply {
            styleClass.add("mute-icon")
            managedProperty().bind(visibleProperty()); isVisible = false; isMouseTransparent = true
        }

        recordingState = Label().apply {
            styleClass.add("recording-state")
            isMouseTransparent = true
            graphic = Region().apply {
                styleClass.add("indicator")
            }
        }

        remoteListeningIconEnable = SVGicon(SVG_BUNDLE.getString("icon_remote_listen_microphone")).apply {
            styleClass.add("remote-listening-icon-microphone")
            managedProperty().bind(visibleProperty()); isVisible = false; isMouseTransparent = true
        }

        remoteListeningCameraFront = SVGicon(SVG_BUNDLE.getString("icon_remote_listening_front")).apply {
            styleClass.add("remote-listening-icon-canera-f")
            managedProperty().bind(visibleProperty()); isVisible = false; isMouseTransparent = true
        }

        remoteListeningCameraBack = SVGicon(SVG_BUNDLE.getString("remoteListeningPluginIconBack")).apply {
            styleClass.add("remote-listening-icon-canera-b")
            managedProperty().bind(visibleProperty()); isVisible = false; isMouseTransparent = true
        }

        // Children lay out left to right in this order, aligned to the right edge of the row with
        // 2px spacing.
        iconContainer = HBox(
                recordingState,
                remoteListeningCameraFront,
                remoteListeningCameraBack,
                remoteListeningIconEnable,
                monitoringStateCompleteIcon,
                monitoringStateReceivedIcon,
                muteIcon,
                activeStateIcon,
                mapStrokePinIcon,
                mapFilledPinIcon,
                mapNotPinIcon).apply {
            styleClass.add("cell-icon-container")
            alignment = Pos.CENTER_RIGHT; spacing = 2.0
        }

        opaqueInsets = Insets(0.0)
        alignment = Pos.CENTER_LEFT
        styleClass.add("us-cell")
        // Wrapped weakly so the global setting does not keep discarded cells reachable; any change
        // re-runs fillIdLabel for the current item.
        showUserIdsProperty().addListener(WeakChangeListener(showIdListener))
        children.addAll(subPlace, avatar, userIcon, bridgeUserIcon, sepuraUserIcon, idLabel, centerVBox, iconContainer)
        // Only a secondary click on a cell that currently holds an item opens the menu; the menu
        // instance comes from the factory and is refilled for this user before showing.
        onMouseClicked = EventHandler { e: MouseEvent ->
            val item = currentUserItem
            if (item != null)
                if (e.button == MouseButton.SECONDARY) {
                    val p = UserTreeItemFactory.getContextMenu()
                    p.isAutoHide = true
                    UserTreeItemFactory.updateContextMenu(item.user)
                    with(AnimationHelpers) {
                        // Shown 10px right of and below the cursor in screen coordinates, anchored
                        // to this cell's window.
                        p.bounceInShow(p.scene.root, scene.window, e.screenX + 10.0, e.screenY + 10.0)
                    }
                    // The theme is applied to the popup scene after it is shown; the non-null
                    // assertion throws if the resource is absent from the classpath.
                    p.scene.stylesheets.setAll(UserItemForTreeView::class.java.getResource("/css/NorvivexTheme.css")!!.toExternalForm())
                }
        }
        // Defers fillSelect to the FX dispatcher rather than running it inside the property
        // notification.
        f = InvalidationListener {
            uiScope.launch { fillSelect() }
        }
    }

    /**
     * Unbinding before replacing the field matters: disposeAll and bind each launch a coroutine on
     * the same dispatcher, so the old listeners are removed before the new ones are added.
     */
    private fun setCurrentUserItem(value: UserItem?) {
        if (currentUserItem != null) {
            unbind()
        }
        currentUserItem = value
        value?.let {
            bind(it)
        }
    }

    /**
     * Driven by the global toggle; when it is off the label is hidden but keeps its old text.
     */
    internal fun fillIdLabel(us: User) {
        if (showUserIdsProperty().get()) {
            val txt = "%d".format(us.id)
            idLabel.textProperty().set(txt)
            idLabel.visibleProperty().set(true)
        } else {
            idLabel.visibleProperty().set(false)
        }
    }

    /**
     * Monitoring registration is redone only when the user id changes, but the item is always
     * rebound, so a new UserItem for the same user still gets fresh listeners.
     */
    fun assign(item: UserItem?) {
        val newUserId = item?.user?.id
        val oldUserId = currentUserItem?.user?.id

        if (newUserId != oldUserId) {
            val monitoringPlugin = SERVICE.getPluginManager()
                    .getPlugin(
                            UserMonitoringPlugin::class.java)
            // Removes this cell as a listener before any new registration, so the cell does not
            // stay registered for the user it shows no longer.
            monitoringPlugin.removeUserMonitoringListener(this)

            var mt: UserMonitoringType? = null
            item?.let {
                mt = monitoringPlugin.addUserMonitoringListener(it.user.id, this)
            }
            // Applies the monitoring type returned by registration right away; -1 marks this as a
            // local refresh rather than a push for a real user id, and a null item leaves mt null,
            // hiding both monitoring icons.
            onUserMonitoringChanged(-1, mt)
        }

        // Runs after the monitoring icons are set, so fillVoiceStatus in bind sees the new
        // received-icon state.
        setCurrentUserItem(item)
    }

    internal fun fillNameLabel(us: User) {
        userNameLabel.textProperty().set(us.name)
    }

    /**
     * With no parent, both pseudo-classes keep whatever state the previously shown item left on
     * the cell.
     */
    internal fun fillSub(us: UserItem) {
        us.parent?.let {
            if (it.channel.isTemporary) {
                pseudoClassStateChanged(PSEUDO_SUB, true)
            } else {
                pseudoClassStateChanged(PSEUDO_SUB, false)
            }
            if (it.userCount() == 0) {
                pseudoClassStateChanged(PSEUDO_NOT_EMPTY, false)
            } else {
                pseudoClassStateChanged(PSEUDO_NOT_EMPTY, true)
            }
        }
    }

    /**
     * Case-insensitive match on the shown name; e.g. name "Alice Brown" with search "BRO" gives
     * idx 6, so characters 6 to 9 are measured and subText shows "Bro" in the name's own casing.
     */
    internal fun fillSelect() {
        if (!findStr.get().isNullOrBlank()) {
            val idx = userNameLabel.text.lowercase().indexOf(findStr.get().lowercase())
            if (idx < 0) {
                rect.isVisible = false
                subText.isVisible = false
                return
            }
            // The end index is idx plus the search length, so the measured range covers exactly
            // the matched characters.
            val j = fillSelectHelper(idx, idx + findStr.get().length)
            if (j.isNotEmpty()) {
                val rc = j[0]
                subText.text = userNameLabel.text.substring(
                        idx, idx + findStr.get().length)
                rect.isVisible = true
                subText.isVisible = true
                rect.width = rc.maxX - rc.minX
                // Geometry is measured from the text origin, so the label's left padding is added
                // to place rect and subText over the rendered glyphs.
                rect.translateX = rc.minX + userNameLabel.padding.left
                subText.translateX = rc.minX + userNameLabel.padding.left
                return
            }
        }
        subText.isVisible = false
        rect.isVisible = false
    }

    /**
     * Each non-UNDEFINED state turns on exactly one pin and hides the other two.
     */
    internal fun fillSharedPosition(u: User) {
        if (u.sharedPositionState == User.SharedPositionState.UNDEFINED) {
            mapStrokePinIcon.isVisible = false
            mapFilledPinIcon.isVisible = false
            mapNotPinIcon.isVisible = false
            return
        }
        mapNotPinIcon.isVisible = u.sharedPositionState == User.SharedPositionState.BLOCK
        mapFilledPinIcon.isVisible = u.sharedPositionState == User.SharedPositionState.SHARED
        mapStrokePinIcon.isVisible = u.sharedPositionState == User.SharedPositionState.NOT_SHARED
    }

    /**
     * Muting overrides everything: mute icon on, talking indicators off.
     */
    internal fun fillVoiceStatus(u: User) {
        if (u.isMuted) {
            activeStateIcon.isVisible = false
            muteIcon.isVisible = true
            avatar.isTalking = false
        } else {
            val isImsUser = "ims_user_message" == u.getConfig("msg_plugin")
            // While received-mode monitoring is shown and the user talks, the mute icon replaces
            // the active icon unless the user's msg_plugin config equals the ims value; e.g.
            // talking, received icon visible, other plugin gives mute shown and active hidden.
            // onUserMonitoringChanged does not re-run this, so a monitoring change shows up here
            // on the next talking or muted change or rebind.
            muteIcon.isVisible = (u.isTalking && monitoringStateReceivedIcon.isVisible && !isImsUser)
            activeStateIcon.isVisible = u.isTalking && (!monitoringStateReceivedIcon.isVisible || isImsUser)
            avatar.isTalking = u.isTalking
        }
    }

    /**
     * Reads the service's static recording state at call time; nothing listens to it, so the
     * indicator only refreshes when fillRemoteState runs.
     */
    private fun checkRecordingState(recording: Boolean) {
        // Clearing all three classes first leaves at most one on the label; with recording false
        // none remains.
        recordingState.styleClass.removeAll("history-media", "media-only", "not-recording")
        if (recording) {
            when (ServerRecordService.SERVER_RECORDING_STATE) {
                GetServerRecordStateRequest.ServerRecordingState.HISTORY_AND_MEDIA -> {
                    recordingState.styleClass.add("history-media")
                }
                GetServerRecordStateRequest.ServerRecordingState.HISTORY_ONLY -> {
                    recordingState.styleClass.add("media-only")
                } else -> {
                    recordingState.styleClass.add("not-recording")
                }
            }
        }
    }

    internal fun fillRemoteState(u: User) {
        // The pseudo-class is set for every state other than DISABLE and ENABLE, which covers the
        // three capture modes.
        iconContainer.pseudoClassStateChanged(PSEUDO_ENABLE_REMOTE_LISTEM,
                u.remoteControlState != User.RemoteControlState.DISABLE
                        && u.remoteControlState != User.RemoteControlState.ENABLE)

        when (u.remoteControlState) {
            User.RemoteControlState.AUDIO -> {
                remoteListeningIconEnable.isVisible = true
                remoteListeningCameraFront.isVisible = false
                remoteListeningCameraBack.isVisible = false
            }
            User.RemoteControlState.VIDEO_FRONT -> {
                remoteListeningIconEnable.isVisible = false
                remoteListeningCameraFront.isVisible = true
                remoteListeningCameraBack.isVisible = false
            }
            User.RemoteControlState.VIDEO_BACK -> {
                remoteListeningIconEnable.isVisible = false
                remoteListeningCameraFront.isVisible = false
                remoteListeningCameraBack.isVisible = true
            } else -> {
                remoteListeningIconEnable.isVisible = false
                remoteListeningCameraFront.isVisible = false
                remoteListeningCameraBack.isVisible = false
            }
        }

        // Only the audio and camera capture modes show a recording indicator.
        when (u.remoteControlState) {
            User.RemoteControlState.AUDIO,
            User.RemoteControlState.VIDEO_FRONT,
            User.RemoteControlState.VIDEO_BACK -> {
                checkRecordingState(true)
            }
            else -> {
                checkRecordingState(false)
            }
        }
    }

    /**
     * Passes online state once here; bind keeps it current through the online listener, while
     * profile changes re-run this whole method.
     */
    internal fun fillUserLogo(us: User) {
        avatar.bind(us.id, us.name, us.userType, us.isOnline)
    }

    /**
     * Each listener captures this item's user, so it keeps updating that user until disposeAll
     * removes it; every addListener below is paired with a disposer.
     */
    private fun bind(ui: UserItem) = launch(coroutineContext) {

        val us = ui.user

        fillIdLabel(us)

        fillNameLabel(us)

        pseudoClassStateChanged(PSEUDO_LAST, ui.isTailVisible.get())

        fillSub(ui)

        fillVoiceStatus(us)

        // One listener serves both talking and muted, since fillVoiceStatus recomputes from both.
        val voiceL = InvalidationListener {
            uiScope.launch { fillVoiceStatus(us) }

        }
        us.talkingProperty.addListener(voiceL)
        disposers.add {
            us.talkingProperty.removeListener(voiceL)
        }
        us.mutedProperty.addListener(voiceL)
        disposers.add {
            us.mutedProperty.removeListener(voiceL)
        }

        val onlineL = InvalidationListener {
            uiScope.launch { avatar.isOnline = us.isOnline }
        }
        us.onlineProperty.addListener(onlineL)
        disposers.add {
            us.onlineProperty.removeListener(onlineL)
        }

        pseudoClassStateChanged(PSEUDO_TAIL_OF_TOP, ui.isTailOfOpenTop.get())

        fillSharedPosition(us)

        val sharedPositionL = InvalidationListener {
            uiScope.launch { fillSharedPosition(us) }
        }
        us.sharedPositionStateProperty().addListener(sharedPositionL)
        disposers.add {
            us.sharedPositionStateProperty().removeListener(sharedPositionL)
        }

        fillRemoteState(us)

        val remoteL = InvalidationListener {
            uiScope.launch { fillRemoteState(us) }
        }
        us.remoteControlStateProperty().addListener(remoteL)
        disposers.add {
            us.remoteControlStateProperty().removeListener(remoteL)
        }

        fillUserLogo(us)

        val usLogo = InvalidationListener {
            uiScope.launch { fillUserLogo(us) }
        }
        us.profileChangeProperty().addListener(usLogo)
        disposers.add {
            us.profileChangeProperty().removeListener(usLogo)
        }

        // Invalidated immediately after attaching so the highlight matches the current search for
        // the new name without waiting for a search change.
        findStr.addListener(f)
        f.invalidated(findStr)
        disposers.add {
            findStr.removeListener(f)
        }

        pseudoClassStateChanged(PSEUDO_CURRENT, us.isCurrent)
    }

    private fun unbind() {
        disposeAll()
    }

    /**
     * Copies before clearing so the list is empty when the disposers run, and anything added while
     * they run is not dropped by the clear.
     */
    private fun disposeAll() = launch(coroutineContext) {
        val copy = disposers
                .toList()
        disposers.clear()
        for (d in copy)
            d()
    }

    /**
     * Shows at most one of the two monitoring icons; null or any other type hides both.
     */
    override fun onUserMonitoringChanged(userId: Int, monitoringType: UserMonitoringType?) {
        when (monitoringType) {
            UserMonitoringType.COMPLETE -> {
                monitoringStateCompleteIcon.isVisible = true
                monitoringStateReceivedIcon.isVisible = false
            }
            UserMonitoringType.RECEIVED -> {
                monitoringStateCompleteIcon.isVisible = false
                monitoringStateReceivedIcon.isVisible = true
            }
            else -> {
                monitoringStateCompleteIcon.isVisible = false
                monitoringStateReceivedIcon.isVisible = false
            }
        }
    }

    //    ____  _   _ _   _ ____
    //   |  _ \| | | | \ | / ___|
    //   | |_) | |_| |  \| \___ \
    //   |  __/|  _  | |\  |___) |
    //   |_|   |_| |_|_| \_|____/

    private fun fillSelectHelper(start: Int, end: Int): List<Rectangle2D> {
        // Builds an offscreen Text with the label's text, font, wrapping and alignment so its
        // layout matches what the label renders, then returns the selection boxes for the given
        // character range; a null label text is measured as empty.
        val t = userNameLabel.text ?: ""
        val tempText = Text(t)
        tempText.font = userNameLabel.font
        // The label is set not to wrap, so this is normally 0.0, which means no wrapping and a
        // single line.
        tempText.wrappingWidth = if (userNameLabel.isWrapText) userNameLabel.getWidth() else 0.0
        tempText.textAlignment = when (userNameLabel.alignment) {
            Pos.CENTER_RIGHT, Pos.TOP_RIGHT, Pos.BASELINE_RIGHT, Pos.BOTTOM_RIGHT -> TextAlignment.RIGHT
            Pos.CENTER, Pos.TOP_CENTER, Pos.BOTTOM_CENTER -> TextAlignment.CENTER
            else -> TextAlignment.LEFT
        }
        // Resolves CSS on the detached node so any stylesheet-driven properties are in place
        // before layout is measured.
        tempText.applyCss()
        val info = tempText.layoutInfo

        // For single-line text this is usually one rectangle covering the range; fillSelect uses
        // only the first.
        return info.getSelectionGeometry(start, end, false)
    }
}
