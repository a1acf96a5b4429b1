/*
 * Renders one call as a horizontal bar, with a direction label, a participant label, call buttons
 * and a rounded background rectangle that pulses while the call is incoming. The owner calls
 * updateState with a SipCall to refresh the labels, the emergency style, which buttons show and
 * the pulse animation. The three buttons only run the Runnables passed to the constructor. The
 * Timeline tL and clearAnim share the rectangle's opacity, and clearAnim resets that opacity to 0.
 * The bar stays hidden until the first updateState call.
 */
package norvivex.ui.components

import javafx.animation.Animation
import javafx.animation.Interpolator
import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.Timeline
import javafx.beans.binding.Bindings
import javafx.css.PseudoClass
import javafx.geometry.Pos
import javafx.scene.control.Label
import javafx.scene.layout.HBox
import javafx.scene.layout.Priority
import javafx.scene.layout.VBox
import javafx.scene.shape.Rectangle
import javafx.util.Duration

import kotlin.jvm.optionals.getOrNull

import norvivex.Globals
import norvivex.dc.MainWindowController
import norvivex.kotlin.utils.custom.controls.buttons.NorvivexButton
import norvivex.kotlin.utils.custom.controls.svg_icon.SVGicon
import norvivex.model.User
import norvivex.plugins.phone_book.PhoneBookPlugin
import norvivex.plugins.sip_bridge.CallBarLabel
import norvivex.plugins.sip_bridge.SipBridgePlugin
import norvivex.plugins.sip_bridge.SipCallBridgeController
import norvivex.plugins.sip_bridge.model.SipCall
import norvivex.plugins.sip_bridge.model.TetraIncomingCall

class SipCallControlBoxNew(val onAcceptAction: Runnable, val onRejectAction: Runnable,
                           val onEndAction: Runnable) : HBox() {
    /**
     * PSEUDO_CURRENT is switched on once in init and never cleared here, while PSEUDO_EMERGENCY is
     * recomputed on every updateState.
     */
    private val PSEUDO_CURRENT: PseudoClass = PseudoClass.getPseudoClass("current")
    private val PSEUDO_EMERGENCY: PseudoClass = PseudoClass.getPseudoClass("emergency")
    private val directionLabel: Label
    private val participantLabel: Label
    private var callIcon: SVGicon
    private val declineCallButton: NorvivexButton
    private val endCallButton: NorvivexButton
    private val acceptCallButton: NorvivexButton
    private val centerVBox: VBox
    private val rect: Rectangle
    /**
     * Animates rect's opacity between 0 and 0.35; it is started for incoming calls and stopped
     * through clearAnim.
     */
    private val tL: Timeline

    /**
     * Returns true only when the call has a channel, is of TETRA type and that channel's
     * "tetra_call_priority" config maps to EMERGENCY; the channel check comes first, so a call
     * without one never reaches the type check.
     */
    private fun isEmergency(sipCall: SipCall): Boolean {
        val channel = sipCall.channel ?: return false
        if (sipCall.callType != SipCallBridgeController.SIP_CALL_TYPE.TETRA) {
            return false
        }
        return TetraIncomingCall.CallPriority.EMERGENCY == TetraIncomingCall.CallPriority.of(channel.getConfigOrDefault("tetra_call_priority", ""))
    }

    /**
     * Stopping alone would leave the rectangle at whatever opacity the pulse had reached, so the
     * opacity is forced back to 0 to hide it.
     */
    fun clearAnim() {
        tL.stop()
        rect.opacity = 0.0
    }

    fun updateState(sipCall: SipCall) {
        val currentUser = Globals.SERVICE.userManager.currentUser
        // Takes the first participant whose id differs from the current user's; this is null when
        // every listed participant is the current user or the list is empty.
        val item: User? = sipCall.participants.stream().filter { p -> p.id != currentUser.id }.map { it.user }.findFirst().getOrNull()
        val phbPlugin = Globals.SERVICE.pluginManager.getPlugin(PhoneBookPlugin::class.java)
        // A blank phone book result falls back to the raw number, as does a missing plugin or a
        // null lookup: a lookup of "  " for 1001 shows "1001".
        val phbName = phbPlugin?.lookupName(sipCall.sipNumber)?.takeIf { it.isNotBlank() } ?: sipCall.sipNumber
        // A bound text property cannot be set directly, and a binding left over from an earlier
        // call would keep overwriting the label, so it is always unbound first.
        participantLabel.textProperty().unbind()
        if (item != null) {
            // Recomputes whenever the user's name or advState changes, but phbName is captured
            // once, so only the advState suffix changes: advState "busy" for 1001 gives "1001 :
            // busy", and blank gives "1001".
            participantLabel.textProperty().bind(
                    Bindings.createStringBinding( {
                            val advStateCropped = item.advState ?: ""
                            if (advStateCropped.isNullOrBlank()) {
                                phbName
                            } else {
                                "$phbName : $advStateCropped"
                            }
                    }, item.nameProperty, item.advStateProperty))
        } else {
            participantLabel.setText(phbName)
        }
        pseudoClassStateChanged(PSEUDO_EMERGENCY, isEmergency(sipCall))
        val directionKey = CallBarLabel.directionKey(sipCall)
        // A null direction key leaves the label empty.
        directionLabel.setText(directionKey?.let {
            SipBridgePlugin.getResourceByName(it)
        } ?: "")

        if (sipCall.state == SipCall.SipCallState.Income) {
            acceptCallButton.setVisible(true)
            endCallButton.isVisible = false
            declineCallButton.isVisible = true
            // The pulse starts only if it is stopped, so repeated updates during ringing do not
            // restart it from opacity 0.
            if (tL.getStatus() === Animation.Status.STOPPED) {
                tL.isAutoReverse = true
                tL.playFromStart()
            }
        } else if (sipCall.state == SipCall.SipCallState.Active || sipCall.state == SipCall.SipCallState.ChannelWaiting) {
            clearAnim()
            acceptCallButton.isVisible = false
            endCallButton.isVisible = true
            declineCallButton.isVisible = false
        }

        // Runs for every state, so any update reveals the bar.
        setVisible(true)
    }

    /**
     * Sets the icon's SVG content from the call type, and any type not listed gets the dynamic
     * call icon.
     */
    private fun checkIcon(typeTab: MainWindowController.ActionCallType) {
        when (typeTab) {
            MainWindowController.ActionCallType.PTV_CALL -> {
                callIcon.content = Globals.SVG_BUNDLE.getString("icon_pttlist_mptv")
            }
            MainWindowController.ActionCallType.PTVM_CALL -> {
                callIcon.content = Globals.SVG_BUNDLE.getString("icon_pttlist_mptv_m")
            }
            MainWindowController.ActionCallType.VIDEO_STREAM_LISTENING_FRONT -> {
                callIcon.content = Globals.SVG_BUNDLE.getString("remoteListeningPluginIconFront")
            }
            MainWindowController.ActionCallType.VIDEO_STREAM_LISTENING_BACK -> {
                callIcon.content = Globals.SVG_BUNDLE.getString("remoteListeningPluginIconBack")
            }
            MainWindowController.ActionCallType.VIDEO_CALL -> {
                callIcon.content = Globals.SVG_BUNDLE.getString("ptvCallPluginIcon")
            }
            else -> {
                callIcon.content = Globals.SVG_BUNDLE.getString("icon_pttlist_dynamic_call")
            }
        }
    }

    init {
        directionLabel = Label().apply {
            styleClass.addAll("direction-call", "name-call")
            prefWidth = 1000.0
            maxWidth = 1000.0
            isMouseTransparent = true
        }

        participantLabel = Label().apply {
            styleClass.add("participant-call")
            prefWidth = 1000.0
            maxWidth = 1000.0
            isMouseTransparent = true
        }

        callIcon = SVGicon(Globals.SVG_BUNDLE.getString("icon_make_call_button")).apply {
            styleClass.add("icon-call")
            // Binding managed to visible makes hidden nodes take no space in the HBox layout.
            managedProperty().bind(visibleProperty())
            isMouseTransparent = true
        }

        declineCallButton = NorvivexButton("", Globals.SVG_BUNDLE.getString("icon_reject_call")).apply {
            styleClass.add("decline-but")
            setOnAction { onRejectAction.run() }
            managedProperty().bind(visibleProperty())
            isVisible = false
        }

        endCallButton = NorvivexButton("", Globals.SVG_BUNDLE.getString("icon_reject_call")).apply {
            styleClass.add("reject-but")
            setOnAction { onEndAction.run() }
            managedProperty().bind(visibleProperty())
            isVisible = false
        }

        acceptCallButton = NorvivexButton("", Globals.SVG_BUNDLE.getString("icon_make_call_button")).apply {
            styleClass.add("accept-but")
            setOnAction { onAcceptAction.run() }
            managedProperty().bind(visibleProperty())
            isVisible = false
        }

        centerVBox = VBox(directionLabel, participantLabel).apply {
            styleClass.add("center-vbox")
            HBox.setHgrow(this, Priority.ALWAYS)
            alignment = Pos.CENTER_LEFT
        }

        rect = Rectangle().apply {
            styleClass.add("pseudo-background")
            // The rectangle tracks the box's full size. Being unmanaged and added as the first
            // child, it is drawn behind the others and is not laid out among them.
            heightProperty().bind(this@SipCallControlBoxNew.heightProperty())
            widthProperty().bind(this@SipCallControlBoxNew.widthProperty())
            arcHeight = 12.0
            arcWidth = 12.0
            isManaged = false
            isMouseTransparent = true
            opacity = 0.0
        }

        styleClass.add("ind-call")
        alignment = Pos.CENTER_LEFT
        spacing = 8.0
        pseudoClassStateChanged(PSEUDO_CURRENT, true)
        children.addAll(rect, callIcon, centerVBox, acceptCallButton, endCallButton, declineCallButton)
        // Kept hidden until updateState supplies a call.
        isVisible = false

        // Pulsing background highlight shown while a call is incoming
        tL = Timeline().apply {
            // Fades from 0 to 0.35 over 700 ms, and auto-reverse with an indefinite cycle count
            // makes each full fade in and out take 1.4 s.
            keyFrames.addAll(javafx.animation.KeyFrame(Duration.ZERO, KeyValue(rect.opacityProperty(), 0.0, Interpolator.EASE_BOTH)),
                    javafx.animation.KeyFrame(Duration.millis(700.0), KeyValue(rect.opacityProperty(), 0.35, Interpolator.EASE_BOTH)))
            cycleCount = Timeline.INDEFINITE
            isAutoReverse = true
        }
    }
}
