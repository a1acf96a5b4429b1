package norvivex.ui.components

import javafx.animation.Animation
import javafx.animation.Interpolator
import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.Timeline
import javafx.css.PseudoClass
import javafx.geometry.Pos
import javafx.scene.control.Label
import javafx.scene.layout.HBox
import javafx.scene.layout.Priority
import javafx.scene.layout.VBox
import javafx.scene.shape.Rectangle
import javafx.util.Duration

import norvivex.Globals.SVG_BUNDLE
import norvivex.kotlin.utils.custom.controls.buttons.NorvivexButton
import norvivex.kotlin.utils.custom.controls.svg_icon.SVGicon
import norvivex.plugins.idividualcall.IndividualCall
import norvivex.plugins.idividualcall.IndividualCallDirection
import norvivex.plugins.idividualcall.IndividualCallManager
import norvivex.plugins.idividualcall.IndividualCallPlugin
import norvivex.plugins.idividualcall.IndividualCallState

/**
 * The side bar box of one individual call: who it is with, accept and decline while it rings
 * here, end otherwise. An active call shows the seconds left before it ends for silence; the view
 * refreshes the box once a second for that.
 */
class IndividualCallBoxNew(val manager: IndividualCallManager) : HBox() {

    private val PSEUDO_CURRENT = PseudoClass.getPseudoClass("current")

    private val directionLabel = Label().apply {
        styleClass.addAll("direction-call", "name-call")
        prefWidth = 1000.0
        maxWidth = 1000.0
        isMouseTransparent = true
    }

    private val participantLabel = Label().apply {
        styleClass.add("participant-call")
        prefWidth = 1000.0
        maxWidth = 1000.0
        isMouseTransparent = true
    }

    private val callIcon = SVGicon(SVG_BUNDLE.getString("icon_make_call_button")).apply {
        styleClass.add("icon-call")
        managedProperty().bind(visibleProperty())
        isMouseTransparent = true
    }

    private val declineCallButton = NorvivexButton("", SVG_BUNDLE.getString("icon_reject_call")).apply {
        styleClass.add("decline-but")
        setOnAction { manager.rejectRingingCall() }
        managedProperty().bind(visibleProperty())
        isVisible = false
    }

    private val endCallButton = NorvivexButton("", SVG_BUNDLE.getString("icon_reject_call")).apply {
        styleClass.add("reject-but")
        setOnAction { manager.endCall() }
        managedProperty().bind(visibleProperty())
        isVisible = false
    }

    private val acceptCallButton = NorvivexButton("", SVG_BUNDLE.getString("icon_make_call_button")).apply {
        styleClass.add("accept-but")
        setOnAction { manager.answerRingingCall() }
        managedProperty().bind(visibleProperty())
        isVisible = false
    }

    private val centerVBox = VBox(directionLabel, participantLabel).apply {
        styleClass.add("center-vbox")
        HBox.setHgrow(this, Priority.ALWAYS)
        alignment = Pos.CENTER_LEFT
    }

    private val rect = Rectangle().apply {
        styleClass.add("pseudo-background")
        heightProperty().bind(this@IndividualCallBoxNew.heightProperty())
        widthProperty().bind(this@IndividualCallBoxNew.widthProperty())
        arcWidth = 12.0
        arcHeight = 12.0
        isManaged = false
        isMouseTransparent = true
        opacity = 0.0
    }

    init {
        styleClass.add("ind-call")
        alignment = Pos.CENTER_LEFT
        spacing = 8.0
        isVisible = false
        pseudoClassStateChanged(PSEUDO_CURRENT, true)
        // rect goes first so it is drawn beneath the icon, labels and buttons.
        children.addAll(rect, callIcon, centerVBox, acceptCallButton, endCallButton, declineCallButton)
    }

    // Pulsing background highlight shown while a call rings here
    private val tL = Timeline().apply {
        keyFrames.add(KeyFrame(Duration.ZERO, KeyValue(rect.opacityProperty(), 0.0, Interpolator.EASE_BOTH)))
        keyFrames.add(KeyFrame(Duration.millis(700.0), KeyValue(rect.opacityProperty(), .35, Interpolator.EASE_BOTH)))
        cycleCount = Timeline.INDEFINITE
        isAutoReverse = true
    }

    fun clearAnim() {
        tL.stop()
        rect.opacity = 0.0
    }

    fun update(call: IndividualCall) {
        participantLabel.text = call.participant?.name ?: ""

        val title = IndividualCallPlugin.getResourceByName(if (call.isDirectThrough) "direct_call" else "individual_call")
        // The manager ends an active call after this much silence; 0 means it never does.
        val timeout = manager.timeoutValue
        directionLabel.text = if (call.state == IndividualCallState.Active && timeout > 0) {
            val left = (call.lastActiveTime + timeout - System.currentTimeMillis()).coerceAtLeast(0L) / 1000
            "$title ($left s)"
        } else {
            title
        }

        if (call.state == IndividualCallState.Ringing && call.direction == IndividualCallDirection.Incomming) {
            acceptCallButton.isVisible = true
            endCallButton.isVisible = false
            declineCallButton.isVisible = true
            // Started only from STOPPED, so the once-a-second refresh does not restart the pulse.
            if (tL.status == Animation.Status.STOPPED) {
                tL.playFromStart()
            }
        } else {
            clearAnim()
            acceptCallButton.isVisible = false
            endCallButton.isVisible = true
            declineCallButton.isVisible = false
        }

        isVisible = true
    }
}
