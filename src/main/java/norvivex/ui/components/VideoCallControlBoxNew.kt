package norvivex.ui.components

import javafx.animation.Animation
import javafx.animation.Interpolator
import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.Timeline
import javafx.css.PseudoClass
import javafx.event.ActionEvent
import javafx.geometry.Pos
import javafx.scene.control.Label
import javafx.scene.layout.HBox
import javafx.scene.layout.Priority
import javafx.scene.layout.VBox
import javafx.scene.shape.Rectangle
import javafx.util.Duration

import norvivex.Globals.SVG_BUNDLE
import norvivex.dc.MainWindowController.ActionCallType
import norvivex.kotlin.utils.custom.controls.buttons.NorvivexButton
import norvivex.kotlin.utils.custom.controls.svg_icon.SVGicon
import norvivex.plugins.video_call.Utils
import norvivex.plugins.video_call.VideoCallController
import norvivex.plugins.video_call.VideoCallPlugin
import norvivex.plugins.video_call.model.MultiTypeCall
import norvivex.plugins.video_call.model.VideoCallDirection
import norvivex.plugins.video_call.model.VideoCallState

class VideoCallControlBoxNew(val controller: VideoCallController) : HBox() {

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

    private var callIcon: SVGicon = SVGicon(SVG_BUNDLE.getString("icon_pttlist_dynamic_call")).apply {
        styleClass.add("icon-call")
        // Bound to visibility so hidden items take no room in the row.
        managedProperty().bind(visibleProperty())
        isMouseTransparent = true
    }

    private val declineCallButton = NorvivexButton("", SVG_BUNDLE.getString("icon_reject_call")).apply {
        styleClass.add("decline-but")
        setOnAction { endCall(it) }
        // Hiding a button also drops it from layout, so only the visible pair takes space.
        managedProperty().bind(visibleProperty())
        isVisible = false
    }

    private val endCallButton = NorvivexButton("", SVG_BUNDLE.getString("icon_reject_call")).apply {
        styleClass.add("reject-but")
        setOnAction { endCall(it) }
        managedProperty().bind(visibleProperty())
        isVisible = false
    }

    private val acceptCallButton = NorvivexButton("", SVG_BUNDLE.getString("icon_make_call_button")).apply {
        styleClass.add("accept-but")
        setOnAction { acceptCall(it) }
        managedProperty().bind(visibleProperty())
        isVisible = false
    }

    private val centerVBox = VBox(directionLabel, participantLabel).apply {
        styleClass.add("center-vbox")
        HBox.setHgrow(this, Priority.ALWAYS)
        alignment = Pos.CENTER_LEFT
    }

    private fun acceptCall(actionEvent: ActionEvent) {
        controller.startCall()
    }

    private fun endCall(actionEvent: ActionEvent) {
        controller.endOneCall(endCallButton)
    }

    private val rect = Rectangle().apply {
        styleClass.add("pseudo-background")
        heightProperty().bind(this@VideoCallControlBoxNew.heightProperty())
        widthProperty().bind(this@VideoCallControlBoxNew.widthProperty())
        arcWidth = 12.0
        arcHeight = 12.0
        // Unmanaged, so the HBox neither positions it nor counts it in spacing; its size comes
        // only from the bindings to this box.
        isManaged = false
        isMouseTransparent = true
        opacity = 0.0
    }

    /**
     * Properties initialise in declaration order, so tL below is still null while this block runs
     * and must not be touched here.
     */
    init {
        styleClass.add("ind-call")
        alignment = Pos.CENTER_LEFT
        spacing = 8.0

        // Stays hidden until the first updateState call.
        isVisible = false

        pseudoClassStateChanged(PSEUDO_CURRENT, true)

        // rect goes first so it is drawn beneath the icon, labels and buttons.
        children.addAll(rect, callIcon, centerVBox, acceptCallButton, endCallButton, declineCallButton)
    }

    // Pulsing background highlight shown while a call is ringing
    private val tL = Timeline().apply {
        keyFrames.add(KeyFrame(Duration.ZERO, KeyValue(rect.opacityProperty(), 0.0, Interpolator.EASE_BOTH)))
        // Opacity goes from 0 to 0.35 in 700 ms and back again, so one full pulse lasts 1.4 s.
        keyFrames.add(KeyFrame(Duration.millis(700.0), KeyValue(rect.opacityProperty(), .35, Interpolator.EASE_BOTH)))
        cycleCount = Timeline.INDEFINITE
        isAutoReverse = true
    }

    /**
     * stop() leaves opacity wherever the pulse was, so it is reset to hide the highlight fully.
     */
    fun clearAnim() {
        tL.stop()
        rect.opacity = 0.0
    }

    fun updateState(videoCall: MultiTypeCall) {

        val descRecord = Utils.VIDEO_CALL_TO_DESC_RECORD(videoCall)

        // With exactly one call the box names it; with several it shows a shared caption, and the
        // values in descRecord go unused.
        if (controller.callList.size == 1) {
            participantLabel.text = descRecord.participant
            directionLabel.text = descRecord.direction
        } else {
            participantLabel.text = ""
            directionLabel.text = VideoCallPlugin.getResourceByName("some_calls")
        }

        checkIcon(videoCall.getType())

        // A call that is not active, not outgoing and not PTV or PTV-M is treated as waiting for
        // an answer and gets accept and decline buttons. Anything else gets the end button.
        if (videoCall.state != VideoCallState.Active && videoCall.direction != VideoCallDirection.Outgoing
            && !videoCall.isPtv && !videoCall.isPtvM
        ) {
            acceptCallButton.isVisible = true
            endCallButton.isVisible = false
            declineCallButton.isVisible = true
            // updateState may be called repeatedly while ringing, and starting only from STOPPED
            // keeps the pulse from restarting on each call.
            if (tL.status == Animation.Status.STOPPED) {
                tL.isAutoReverse = true
                // Outgoing calls never reach this branch, so only Incoming pulses; other
                // directions get the buttons without the highlight.
                if(videoCall.direction == VideoCallDirection.Incoming)
                    tL.playFromStart()
            }
        } else {
            clearAnim()
            acceptCallButton.isVisible = false
            endCallButton.isVisible = true
            declineCallButton.isVisible = false
        }

        // Shown on every update, including after the call list has changed.
        isVisible = true
    }


    private fun checkIcon(state: ActionCallType) {
        when (state) {
            ActionCallType.PTV_CALL -> callIcon.content = SVG_BUNDLE.getString("icon_pttlist_mptv")
            ActionCallType.PTVM_CALL -> callIcon.content = SVG_BUNDLE.getString("icon_pttlist_mptv_m")
            ActionCallType.VIDEO_STREAM_LISTENING_FRONT -> callIcon.content = SVG_BUNDLE.getString("remoteListeningPluginIconFront")
            ActionCallType.VIDEO_STREAM_LISTENING_BACK -> callIcon.content = SVG_BUNDLE.getString("remoteListeningPluginIconBack")
            ActionCallType.VIDEO_CALL -> callIcon.content = SVG_BUNDLE.getString("ptvCallPluginIcon")
            else -> callIcon.content = SVG_BUNDLE.getString("icon_pttlist_dynamic_call")
        }
    }

}
