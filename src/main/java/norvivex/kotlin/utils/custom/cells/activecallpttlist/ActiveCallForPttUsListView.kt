/*
 * Renders one row of an active push-to-talk call for a Channel: a type icon, the call name, mute
 * or listening icons and a reject button. Setting currentChannelItem removes the previous
 * channel's listeners and then calls bind, which fills the row and attaches invalidation listeners
 * whose removers go into disposers. Listener callbacks are launched on the JavaFX dispatcher and
 * redraw only while the same channel is still assigned. A right click opens the shared group
 * context menu for the channel, and a left click in the middle band asks to join the channel.
 */
package norvivex.kotlin.utils.custom.cells.activecallpttlist

import javafx.beans.InvalidationListener
import javafx.css.PseudoClass
import javafx.geometry.Pos
import javafx.scene.control.Label
import javafx.scene.input.MouseButton
import javafx.scene.layout.HBox
import javafx.scene.layout.Region
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.javafx.JavaFx
import kotlinx.coroutines.launch
import norvivex.Globals
import norvivex.dc.GroupTreeItemFactory
import norvivex.dc.MainWindowController
import norvivex.kotlin.utils.custom.animator.bounceInShow
import norvivex.kotlin.utils.custom.controls.buttons.NorvivexButton
import norvivex.kotlin.utils.custom.controls.svg_icon.SVGicon
import norvivex.model.Channel
import norvivex.plugins.channel.ChannelPlugin
import norvivex.plugins.emergency.EmergencyPlugin
import norvivex.plugins.permission.PermissionPlugin
import norvivex.plugins.phone_book.PhoneBookCallName

/**
 * Custom HBOX Active call for ListView<Channel>
 */


open class ActiveCallForPttUsListView : HBox() {

    /**
     * Listener callbacks launch here so UI updates run on the JavaFX thread even if a property
     * changes elsewhere; SupervisorJob keeps one failed update from cancelling the others.
     */
    protected val uiScopeFX = CoroutineScope(SupervisorJob() + Dispatchers.JavaFx)

    /**
     * Each entry removes one listener that bind() attached; disposeAll() runs and empties the
     * list.
     */
    protected val disposers: MutableList<() -> Unit> = mutableListOf()

    /**
     * Toggled by fillEmergency and fillCurrent so the stylesheet can restyle the row for emergency
     * and current channels.
     */
    protected val PSEUDO_EMERGENCY = PseudoClass.getPseudoClass("emergency")
    protected val PSEUDO_CURRENT   = PseudoClass.getPseudoClass("current")

    protected val labelName = Label().apply {
        styleClass.add("name-call")
        styleClass.add("TEST_001")
        prefWidth = 1000.0
        maxWidth = 1000.0
        isMouseTransparent = false
    }

    protected val r = Region().apply {
        HBox.setHgrow(this, javafx.scene.layout.Priority.ALWAYS)
    }

    protected var callIcon: SVGicon = SVGicon(Globals.SVG_BUNDLE.getString("icon_pttlist_dynamic_call")).apply {
        styleClass.addAll("icon-call", "icon-image")
        // Binding managed to visible makes a hidden icon take no layout space, so the name label
        // shifts left.
        managedProperty().bind(visibleProperty())
        isMouseTransparent = true
    }

    protected val activeStateIcon = SVGicon(Globals.SVG_BUNDLE.getString("icon_sound_state_active")).apply{
        styleClass.add("voice-active-icon")
        managedProperty().bind(this.visibleProperty())
        isMouseTransparent = true
        isVisible = false
    }

    protected val muteIcon = SVGicon(Globals.SVG_BUNDLE.getString("icon_sound_state_mute")).apply{
        styleClass.add("mute-icon")
        managedProperty().bind(this.visibleProperty())
        isMouseTransparent = true
        isVisible = false
    }

    /**
     * Releases the assigned channel; with no channel assigned the click does nothing.
     */
    protected val but = NorvivexButton("", Globals.SVG_BUNDLE.getString("icon_reject_call")).apply {
        this.styleClass.add("reject-but")
        this.setOnAction {
            currentChannelItem?.let {
                MainWindowController.getInstance().releaseChannel(it)
            }
        }
    }

    var currentChannelItem: Channel? = null
        set(value) {
            if (field != null) unbind()
            field = value
            value?.let { bind(it) }
        }

    init {
        styleClass.add("active-call-for-ptt")
        alignment = Pos.CENTER_LEFT
        spacing   = 8.0
        children.addAll(callIcon,
            labelName,
            muteIcon,
            activeStateIcon,
            but)

        // Clicks act only while a channel is assigned; inside run, this refers to that Channel.
        this.setOnMouseClicked {e ->
            currentChannelItem?.run {
                //Show the context menu on right mouse button click
                if (e.button == MouseButton.SECONDARY) {
                    this.let {
                        val menuTmp = GroupTreeItemFactory.getContextMenu()
                        menuTmp.setAutoHide(true)
                        menuTmp.setHideOnEscape(true)
                        menuTmp.setAutoFix(true)
                        GroupTreeItemFactory.updateContextMenu(this)
                        // The menu opens 10 px right of and below the cursor, and the theme
                        // stylesheet is then applied to its scene.
                        menuTmp.bounceInShow(menuTmp.scene.root, scene.window, e.screenX + 10, e.screenY + 10)
                        menuTmp.scene.stylesheets.setAll(ActiveCallForPttUsListView::class.java.getResource("/css/NorvivexTheme.css")!!.toExternalForm());
                    }
                } else if (e.button == MouseButton.PRIMARY) {
                    // Only the middle band reacts: with a width of 400, x from 50 to 293 joins,
                    // while clicks at the edges are ignored.
                    if(e.x >= 50 && e.x <= width - 107) {
                        if (!this.isCurrent) {
                            // If there is no permission plugin, canEnter is false and the join is
                            // skipped.
                            val canEnter =
                                Globals.SERVICE.pluginManager
                                    .getPlugin(PermissionPlugin::class.java)?.canEnter(this.id) ?: false

                            val channelPlugin = Globals.SERVICE.pluginManager.getPlugin(ChannelPlugin::class.java) ?: return@setOnMouseClicked
                            val currentChannel = channelPlugin.currentChannel

                            val isChannelEmergency = EmergencyPlugin.isCurrentChannelEmergency()
                            // While the current channel is in emergency, switching away is blocked
                            // unless the user may release that channel.
                            if (isChannelEmergency && !EmergencyPlugin.isCurrentUserAllowedReleaseChannel(currentChannel)) return@setOnMouseClicked

                            if (canEnter) {
                                channelPlugin.joinChannel(this.id, -1)
                            }
                        }
                    }
                }
                // Consumed only when a channel is assigned, because this line sits inside the run
                // block.
                e.consume()
            }
        }
    }

    protected fun fillDisableButton(c: Channel) {
            // Disabled only when the channel is in emergency and the current user may not release
            // it; otherwise it is enabled.
            but.isDisable = EmergencyPlugin.isChannelEmergency(c) && !EmergencyPlugin.isCurrentUserAllowedReleaseChannel(c)
    }

    /**
     * Mute wins: a muted channel shows only the mute icon, even if it is listening.
     */
    protected open fun fillListenStatus(c: Channel) {
        //Sound STATUS
        if(c.isMuted) {
            activeStateIcon.isVisible = false
            muteIcon.isVisible = true
        } else {
            muteIcon.isVisible = false
            activeStateIcon.isVisible = c.isListening
        }
    }

    protected fun fillEmergency(c: Channel) {
        this.pseudoClassStateChanged(PSEUDO_EMERGENCY, c.isEmergency)
    }

    protected fun fillCurrent(c: Channel) {
        this.pseudoClassStateChanged(PSEUDO_CURRENT, c.isCurrent)
    }

    protected open fun fillName(c: Channel){
        // Uses the channel's own name when the phone book has no label for it.
        val s = PhoneBookCallName.labelFor(c) ?: c.name
        labelName.text = s
    }

    open fun assign(item: Channel?) {this.currentChannelItem = item}

    fun unbind() {
        disposeAll()
    }

    protected fun disposeAll() {
        val copy = disposers.toList()
        disposers.clear()
        // Disposers run at once, so listeners from the old channel stop before a rebind; the list
        // is copied and cleared first so new bind() calls can register without mixing with the
        // old batch.
        copy.forEach { it() }
    }

    protected fun fillIcon(c: Channel) {
        // The first matching flag wins, so a route call that is also an emergency gets the route
        // icon.
        when {
            c.isRouteITCSCall -> callIcon.content = Globals.SVG_BUNDLE.getString("route_list_plugin_icon")
            c.isEmergency     -> callIcon.content = Globals.SVG_BUNDLE.getString("icon_mini_emergency")
            c.isBroadcast     -> callIcon.content = Globals.SVG_BUNDLE.getString("icon_pttlist_broadcast")
            c.isPTV           -> callIcon.content = Globals.SVG_BUNDLE.getString("icon_pttlist_mptv")
            c.isPTVM          -> callIcon.content = Globals.SVG_BUNDLE.getString("icon_pttlist_mptv_m")
            c.isFDX           -> callIcon.content = Globals.SVG_BUNDLE.getString("icon_pttlist_fdx_call")
            else              -> callIcon.content = Globals.SVG_BUNDLE.getString("icon_pttlist_dynamic_call")
        }
    }

    /**
     * Emergency state, the disable state of the button and the icon are set only here; no listener
     * refreshes them. Mute, listening, current and name do have listeners, whose removers are
     * added to disposers.
     */
    open fun bind(ch: Channel) {
        // состояния
        fillDisableButton(ch)
        fillListenStatus(ch)

        // One listener serves both the muted and listening properties. The identity check drops
        // callbacks that arrive after the row has been reassigned to another channel.
        val listPttL = InvalidationListener { uiScopeFX.launch {
            if (currentChannelItem === ch) fillListenStatus(ch)
        }}
        ch.mutedProperty().addListener(listPttL);   disposers += { ch.mutedProperty().removeListener(listPttL) }
        ch.listeningProperty().addListener(listPttL); disposers += { ch.listeningProperty().removeListener(listPttL) }

        // изменение связанного канала
        fillEmergency(ch); fillCurrent(ch)

        val currentL = InvalidationListener { uiScopeFX.launch { if (currentChannelItem === ch) fillCurrent(ch) }}
        ch.currentProperty().addListener(currentL); disposers += { ch.currentProperty().removeListener(currentL) }

        // стили / имя / иконка
        fillName(ch)
        val nameL = InvalidationListener { uiScopeFX.launch { if (currentChannelItem === ch) fillName(ch) }}
        ch.nameProperty().addListener(nameL); disposers += { ch.nameProperty().removeListener(nameL) }

        fillIcon(ch) // иконку пересчитываем при первичной привязке
    }
}
