package norvivex.kotlin.utils.custom.cells.treecells

import javafx.animation.KeyFrame
import javafx.animation.Timeline
import javafx.beans.InvalidationListener
import javafx.beans.property.StringProperty
import javafx.beans.value.ChangeListener
import javafx.beans.value.WeakChangeListener
import javafx.css.PseudoClass
import javafx.geometry.Pos
import javafx.geometry.Rectangle2D
import javafx.geometry.VPos
import javafx.scene.control.ContextMenu
import javafx.scene.control.Label
import javafx.scene.control.Tooltip
import javafx.scene.input.MouseEvent
import javafx.scene.layout.HBox
import javafx.scene.layout.Priority
import javafx.scene.layout.Region
import javafx.scene.layout.StackPane
import javafx.scene.layout.VBox
import javafx.scene.shape.Rectangle
import javafx.scene.text.Text
import javafx.scene.text.TextAlignment
import javafx.util.Duration

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.javafx.JavaFx

import norvivex.Globals
import norvivex.Globals.SERVICE
import norvivex.Globals.SVG_BUNDLE
import norvivex.dc.GroupTreeItemFactory
import norvivex.kotlin.colorSecondary1
import norvivex.kotlin.colorYellow_1
import norvivex.kotlin.utils.custom.cells.treecells.ChannelUserListView.ChannelItem
import norvivex.kotlin.utils.custom.controls.svg_icon.SVGicon
import norvivex.model.Channel
import norvivex.modules.multimedia.encryption.EndToEndVoiceState
import norvivex.plugins.call_queue.CallQueuePlugin
import norvivex.plugins.channel.ChannelPlugin

/**
 * The channel row of ChannelUserListView. One instance lives in each list cell and is re-assigned
 * to whatever channel the cell shows; bindChannelItem fills it and registers the listeners whose
 * removers are kept in disposers.
 */
class ChannelItemForTreeView(
        val findStr: StringProperty) : HBox(), CoroutineScope {

    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.JavaFx)
    override val coroutineContext: CoroutineContext get() = Dispatchers.JavaFx

    internal val PSEUDO_SUB = PseudoClass.getPseudoClass("sub")
    internal val PSEUDO_OPENED = PseudoClass.getPseudoClass("opened")
    internal val PSEUDO_TAIL_OF_TOP = PseudoClass.getPseudoClass("tailoftop")
    internal val PSEUDO_EMPTY = PseudoClass.getPseudoClass("empty")
    private val PSEUDO_CURRENT = PseudoClass.getPseudoClass("current")
    private val PSEUDO_MUTED = PseudoClass.getPseudoClass("muted")
    private val PSEUDO_TALKING = PseudoClass.getPseudoClass("talking")
    private val PSEUDO_DECRYPTED = PseudoClass.getPseudoClass("decrypted")
    private val PSEUDO_ACTIVE = PseudoClass.getPseudoClass("active")
    private val PSEUDO_LITE_DISABLED = PseudoClass.getPseudoClass("lite-disabled")
    private val PSEUDO_ATTEMPT = PseudoClass.getPseudoClass("attempt")

    // the channel item currently shown by this row
    internal var currentChannelItem: ChannelItem? = null

    internal val disposers = mutableListOf<() -> Unit>()

    // callbacks set by the list
    internal var onToggleCollapse: (ChannelItem, MouseEvent) -> Unit = { _, _ -> }
    private var onToggleFavorite: (Int, Boolean) -> Unit = { _, _ -> }
    private var favoriteProvider: (Int) -> Boolean = { false }

    /**
     * The index label follows the global "show group index" setting. The weak wrapper works only
     * because the listener is a field of this row.
     */
    private val showIdxListener = ChangeListener<Boolean> { _, _, _ -> currentChannelItem?.let { fillIdLabel(it.channel) } }

    // NODES

    /**
     * Strip on the left painted in the channel's configured colour
     */
    private val colorPane: Region

    internal val arrowIcon: SVGicon
    private val arrowPane: StackPane

    private val groupIcon: SVGicon

    /**
     * Channel index (ordn, or the id), shown when enabled in settings
     */
    private val idLabel: Label

    private val nameLabel: Label

    // next two fields used for searching
    private val rect: Rectangle
    private val subText: Text

    private val userCountLabel: Label

    /**
     * Name of the user talking in the channel right now
     */
    private val speakerLabel: Label

    private val centerVBox: VBox

    /**
     * Two letters of a cross-server channel, or the multi-channel id
     */
    private val crossChannelLabel: Label
    private val cryptIcon: SVGicon
    private val callQueueIcon: SVGicon
    private val dontShowOnMapIcon: SVGicon
    internal val cantSpeakIcon: SVGicon
    internal val cantListenIcon: SVGicon
    private val activeStatusIcon: SVGicon
    private val favoriteIcon: SVGicon

    private val iconContainer: HBox

    // re-runs the search highlight whenever the search string changes
    val f: InvalidationListener

    init {
        colorPane = Region().apply {
            styleClass.add("channel-color-pane")
            minWidth = 3.0; prefWidth = 3.0; maxWidth = 3.0
            onMouseClicked = ColorPaneMouseHandler(this@ChannelItemForTreeView)
        }

        arrowIcon = SVGicon(SVG_BUNDLE.getString("FPTT_main_arrow")).apply {
            styleClass.add("channel-arrow-icon")
            isMouseTransparent = true
        }
        arrowPane = StackPane(arrowIcon).apply {
            styleClass.add("channel-arrow-pane")
            onMouseClicked = ArrowPaneMouseHandler(this@ChannelItemForTreeView)
        }

        groupIcon = SVGicon(SVG_BUNDLE.getString("groupIcon")).apply {
            styleClass.add("group-icon")
            managedProperty().bind(visibleProperty()); isMouseTransparent = true
        }

        idLabel = Label().apply {
            styleClass.add("cell-id-label")
            managedProperty().bind(visibleProperty())
            minWidth = USE_PREF_SIZE
            isWrapText = false
            isMouseTransparent = true
        }

        nameLabel = Label().apply {
            styleClass.addAll("channel-name", "white-text")
            isWrapText = false
            minWidth = 0.0
            alignment = Pos.CENTER_LEFT
            isMouseTransparent = true
        }

        rect = Rectangle(10.0, 18.0, colorYellow_1).apply {
            // Unmanaged and hidden, so it never affects the VBox layout; fillSelect positions it.
            isVisible = false; isManaged = false; layoutY = 2.0; isMouseTransparent = true
            layoutXProperty().bind(nameLabel.layoutXProperty())
        }

        subText = Text().apply {
            fontProperty().bind(nameLabel.fontProperty())
            layoutXProperty().bind(nameLabel.layoutXProperty())
            layoutYProperty().bind(nameLabel.layoutYProperty())
            fill = colorSecondary1; isVisible = false; isManaged = false; isMouseTransparent = true
            textOrigin = VPos.TOP; translateY = 1.0
        }

        userCountLabel = Label().apply {
            styleClass.add("channel-user-count")
            managedProperty().bind(visibleProperty())
            isMouseTransparent = true
        }

        speakerLabel = Label().apply {
            styleClass.add("channel-speaker-name")
            managedProperty().bind(visibleProperty())
            minWidth = 0.0
            isVisible = false; isMouseTransparent = true
        }

        centerVBox = VBox(
                nameLabel,
                rect,
                subText,
                HBox(userCountLabel, speakerLabel).apply {
                    styleClass.add("channel-bottom-part")
                    spacing = 6.0
                    isMouseTransparent = true
                }).apply {
            styleClass.add("center-vbox")
            alignment = Pos.CENTER_LEFT
            setHgrow(this, Priority.ALWAYS)
        }

        crossChannelLabel = Label().apply {
            styleClass.add("cross-channel-label")
            managedProperty().bind(visibleProperty()); isVisible = false
        }

        cryptIcon = SVGicon(SVG_BUNDLE.getString("icon_ETE_crypt")).apply {
            styleClass.add("crypt-icon")
            managedProperty().bind(visibleProperty()); isVisible = false; isMouseTransparent = true
        }

        callQueueIcon = SVGicon(SVG_BUNDLE.getString("callQueuePluginIcon")).apply {
            styleClass.add("call-queue-icon")
            managedProperty().bind(visibleProperty()); isVisible = false; isMouseTransparent = true
        }

        dontShowOnMapIcon = SVGicon(SVG_BUNDLE.getString("icon_dont_show_on_map")).apply {
            styleClass.add("map-pin-icon-block")
            managedProperty().bind(visibleProperty()); isVisible = false; isMouseTransparent = true
        }

        cantSpeakIcon = SVGicon(SVG_BUNDLE.getString("microphoneDisabledButtonIcon")).apply {
            styleClass.add("cant-speak-icon")
            managedProperty().bind(visibleProperty()); isVisible = false; isMouseTransparent = true
        }

        cantListenIcon = SVGicon(SVG_BUNDLE.getString("setting_sound_switch_off")).apply {
            styleClass.add("cant-listen-icon")
            managedProperty().bind(visibleProperty()); isVisible = false; isMouseTransparent = true
        }

        activeStatusIcon = SVGicon(SVG_BUNDLE.getString("icon_sound_state_active")).apply {
            styleClass.add("sound-state-icon")
            managedProperty().bind(visibleProperty()); isVisible = false; isMouseTransparent = true
        }

        favoriteIcon = SVGicon(SVG_BUNDLE.getString("icon_pin")).apply {
            styleClass.add("favorite-icon")
            managedProperty().bind(visibleProperty()); isVisible = false; isMouseTransparent = true
        }

        iconContainer = HBox(
                crossChannelLabel,
                cryptIcon,
                callQueueIcon,
                dontShowOnMapIcon,
                cantSpeakIcon,
                cantListenIcon,
                activeStatusIcon,
                favoriteIcon).apply {
            styleClass.add("cell-icon-container")
            alignment = Pos.CENTER_RIGHT; spacing = 2.0
        }

        alignment = Pos.CENTER_LEFT
        styleClass.add("ch-cell")
        Globals.showGroupIdxProperty().addListener(WeakChangeListener(showIdxListener))
        children.addAll(colorPane, arrowPane, groupIcon, idLabel, centerVBox, iconContainer)

        onMouseClicked = ChannelItemForTreeViewClickHandler(this)

        // The highlight needs the label's current text and font, so it runs on the JavaFX
        // dispatcher after the invalidation.
        f = InvalidationListener {
            uiScope.launch { selectOnFind() }
        }
    }

    fun setOnToggleCollapse(value: (ChannelItem, MouseEvent) -> Unit) {
        onToggleCollapse = value
    }

    fun setOnToggleFavorite(value: (Int, Boolean) -> Unit) {
        onToggleFavorite = value
    }

    fun setFavoriteProvider(value: (Int) -> Boolean) {
        favoriteProvider = value
    }

    /**
     * Re-points the row at another channel item; null only drops the old listeners.
     */
    fun assign(item: ChannelItem?) {
        if (currentChannelItem != null) {
            unbind()
        }
        currentChannelItem = item
        item?.let { bind(it) }
    }

    /**
     * Marks the row for the span of the shake that SmoothScroller starts on it after a scroll to
     * the channel: timeStart ms from now, for 700 ms.
     */
    fun startAttempt(timeStart: Double) {
        Timeline(
                KeyFrame(Duration.millis(timeStart), { pseudoClassStateChanged(PSEUDO_ATTEMPT, true) }),
                KeyFrame(Duration.millis(timeStart + 700.0), { pseudoClassStateChanged(PSEUDO_ATTEMPT, false) })
        ).play()
    }

    /**
     * Same rule as the list's: the root, channels without parent and non-temporary channels under
     * the root are top level, every other channel is a sub channel.
     */
    internal fun isSub(ci: ChannelItem): Boolean {
        val ch = ci.channel
        return !(ch.id == 0 || ch.parentId == -1 || (ch.parentId == 0 && !ch.isTemporary))
    }

    /**
     * Shows the pin entry of the shared channel menu for this channel; choosing it flips the
     * favorite state.
     */
    internal fun makeFavoriteMenu(ci: ChannelItem, cm: ContextMenu) {
        val id = ci.channel.id
        val favorite = favoriteProvider(id)
        GroupTreeItemFactory.updatePinChannel(ci.channel.name, favorite) {
            onToggleFavorite(id, !favorite)
            updateFavoriteIcon(ci)
        }
    }

    private fun bind(ci: ChannelItem) = launch(coroutineContext) {
        bindChannelItem(ci)
    }

    /**
     * Listeners are removed on the JavaFX dispatcher, after the current event. The list is copied
     * and cleared first, so the next bind starts with an empty list.
     */
    private fun unbind() = launch(coroutineContext) {
        val copy = disposers.toList()
        disposers.clear()
        disposeAll(copy)
    }

    internal fun fillIdLabel(ch: Channel) {
        if (Globals.isShowGroupIdx()) {
            // The index falls back to the channel id when ordn is absent or not a number, and is
            // padded to three digits.
            val idx = ch.getConfigOrDefault("ordn", ch.id.toString()).toIntOrNull() ?: ch.id
            idLabel.text = "%03d".format(idx)
            idLabel.isVisible = true
        } else {
            idLabel.isVisible = false
        }
    }

    internal fun fillColorPane() {
        val color = currentChannelItem?.channel?.color
        colorPane.style = "-fx-background-color: " + (color ?: "transparent")
    }

    internal fun fillName(ch: Channel) {
        nameLabel.text = ch.name
        nameLabel.tooltip = Tooltip(ch.name)
    }

    internal fun fillUserCount(ch: Channel) {
        userCountLabel.text = Globals.getLocalisedString("users").format(ch.userCount)
        // Without entry permission the count is hidden, as in the channel tree.
        userCountLabel.isVisible = ch.canEnter()
    }

    internal fun fillSpeakerName(name: String?) {
        speakerLabel.text = name ?: ""
        speakerLabel.isVisible = !name.isNullOrBlank()
        pseudoClassStateChanged(PSEUDO_TALKING, !name.isNullOrBlank())
    }

    internal fun fillDontShowOnMap(ch: Channel) {
        dontShowOnMapIcon.isVisible = !ch.isUsersMarkerVisibleOnMap
    }

    /**
     * A temporary channel shows the queue icon when its parent accepts dynamic call requests, any
     * other channel when it accepts static ones. Returns the channel whose flags decide it.
     */
    internal fun fillCallQueueAccepted(ch: Channel): Channel {
        val tCh = if (ch.isTemporary)
            SERVICE.pluginManager.getPlugin(ChannelPlugin::class.java).getChannel(ch.parentId) ?: ch
        else ch
        val callQueuePlugin = SERVICE.pluginManager.getPlugin(CallQueuePlugin::class.java)
        callQueueIcon.isVisible = callQueuePlugin != null && callQueuePlugin.isEnabled &&
                if (ch.isTemporary) tCh !== ch && tCh.isAcceptDynamicCallRequest().get()
                else tCh.isAcceptStaticCallRequestProperty().get()
        return tCh
    }

    internal fun fillCurrent(ch: Channel) {
        pseudoClassStateChanged(PSEUDO_CURRENT, ch.isCurrent)
    }

    internal fun fillActiveStatus(ch: Channel) {
        when (ch.soundActiveState) {
            Channel.ActiveState.MUTED -> {
                activeStatusIcon.content = SVG_BUNDLE.getString("icon_sound_state_mute")
                activeStatusIcon.isVisible = true
            }
            Channel.ActiveState.CAN_ACTIVE -> {
                activeStatusIcon.content = SVG_BUNDLE.getString("icon_sound_state_active")
                activeStatusIcon.isVisible = true
            }
            else -> activeStatusIcon.isVisible = false
        }
        pseudoClassStateChanged(PSEUDO_MUTED, ch.isMuted)
    }

    /**
     * The abbreviation of a cross-server channel wins; the multi-channel id is shown only without
     * one.
     */
    internal fun fillCrossChannel(ch: Channel) {
        val abbr = ch.abbreviateCrch
        when {
            !abbr.isNullOrEmpty() -> {
                crossChannelLabel.text = abbr
                crossChannelLabel.isVisible = true
            }
            ch.multiChannelId > 0 -> {
                crossChannelLabel.text = ch.multiChannelId.toString()
                crossChannelLabel.isVisible = true
            }
            else -> crossChannelLabel.isVisible = false
        }
    }

    internal fun fillCrypt(ci: ChannelItem) {
        val state = ci.endToEndVoiceState.get()
        cryptIcon.isVisible = state != EndToEndVoiceState.NotEncrypted
        cryptIcon.pseudoClassStateChanged(PSEUDO_DECRYPTED, state == EndToEndVoiceState.Decrypted)
    }

    /**
     * Only top channels can be favorites, so a channel that became a sub channel loses the icon.
     */
    internal fun updateFavoriteIcon(ci: ChannelItem) {
        favoriteIcon.isVisible = !isSub(ci) && favoriteProvider(ci.channel.id)
    }

    /**
     * Bridged (itsi_gssi) channels get the bridge icon, active while the bridge is attached; the
     * row is dimmed while it is not.
     */
    internal fun fillGroupIcon(ch: Channel) {
        if (!ch.getConfig("itsi_gssi").isNullOrEmpty()) {
            val attached = "1" == ch.getConfigOrDefault("bridge_attached", "0") && ch.getConfig("tgssi") != null
            groupIcon.content = SVG_BUNDLE.getString("groupBridgeIcon")
            groupIcon.pseudoClassStateChanged(PSEUDO_ACTIVE, attached)
            pseudoClassStateChanged(PSEUDO_LITE_DISABLED, !attached)
        } else {
            groupIcon.content = SVG_BUNDLE.getString("groupIcon")
            groupIcon.pseudoClassStateChanged(PSEUDO_ACTIVE, false)
            pseudoClassStateChanged(PSEUDO_LITE_DISABLED, false)
        }
    }

    /**
     * Only the first case-insensitive match is highlighted. A blank search hides both overlays.
     */
    internal fun fillSelect() {
        val needle = findStr.get()
        if (!needle.isNullOrBlank()) {
            val idx = nameLabel.text.orEmpty().lowercase().indexOf(needle.lowercase())
            if (idx < 0) {
                rect.isVisible = false
                subText.isVisible = false
                return
            }
            val j = fillSelectHelper(idx, idx + needle.length)
            if (j.isNotEmpty()) {
                val rc = j[0]
                subText.text = nameLabel.text.substring(idx, idx + needle.length)
                rect.isVisible = true
                subText.isVisible = true
                rect.width = rc.maxX - rc.minX
                rect.translateX = rc.minX + nameLabel.padding.left
                subText.translateX = rc.minX + nameLabel.padding.left
                return
            }
        }
        subText.isVisible = false
        rect.isVisible = false
    }

    private fun fillSelectHelper(start: Int, end: Int): List<Rectangle2D> {
        val tempText = Text(nameLabel.text ?: "")
        tempText.font = nameLabel.font
        // A wrapping width of 0 means no wrapping, which matches a label that does not wrap.
        tempText.wrappingWidth = if (nameLabel.isWrapText) nameLabel.width else 0.0
        tempText.textAlignment = when (nameLabel.alignment) {
            Pos.CENTER_RIGHT, Pos.TOP_RIGHT, Pos.BASELINE_RIGHT, Pos.BOTTOM_RIGHT -> TextAlignment.RIGHT
            Pos.CENTER, Pos.TOP_CENTER, Pos.BOTTOM_CENTER -> TextAlignment.CENTER
            else -> TextAlignment.LEFT
        }
        tempText.applyCss()
        return tempText.layoutInfo.getSelectionGeometry(start, end, false)
    }
}
