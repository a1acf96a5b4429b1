/*
 * Wraps the animator classes as one-call helpers: each function builds an animation on the given
 * node or pop-up, attaches the optional callback with setOnFinished, then starts it with play and
 * returns nothing the caller could later stop. The change helpers run an outgoing and an incoming
 * animation together in a ParallelAnimator. The pop-up helpers build PopUpBounceIn anchored either
 * to a Window or to a Node, passing null for the other. The top-level functions compile into the
 * AnimationHelpersKt class, apart from the AnimationHelpers object.
 */
@file:JvmName("AnimationHelpersKt")

package norvivex.kotlin.utils.custom.animator

import javafx.scene.Node
import javafx.stage.PopupWindow
import javafx.stage.Window

import norvivex.kotlin.utils.custom.animator.animation.FadeIn
import norvivex.kotlin.utils.custom.animator.animation.FadeInLeft
import norvivex.kotlin.utils.custom.animator.animation.FadeInRight
import norvivex.kotlin.utils.custom.animator.animation.FadeOut
import norvivex.kotlin.utils.custom.animator.animation.FadeOutLeft
import norvivex.kotlin.utils.custom.animator.animation.FadeOutRight
import norvivex.kotlin.utils.custom.animator.animation.InFromTop
import norvivex.kotlin.utils.custom.animator.animation.MaxHeightAnimation
import norvivex.kotlin.utils.custom.animator.animation.MoveLeft
import norvivex.kotlin.utils.custom.animator.animation.MoveRight
import norvivex.kotlin.utils.custom.animator.animation.MoveTop
import norvivex.kotlin.utils.custom.animator.animation.OutToDown
import norvivex.kotlin.utils.custom.animator.animation.PopUpBounceIn
import norvivex.kotlin.utils.custom.animator.animation.Shake
import norvivex.kotlin.utils.custom.animator.animation.SleepFadeOut
import norvivex.kotlin.utils.custom.animator.special.ParallelAnimator

fun Node.shake() {
    Shake(this).play()
}

fun Node.fadeOutLeft() {
    FadeOutLeft(this).play()
}

fun Node.fadeInRight() {
    FadeInRight(this).play()
}

/**
 * The handler is set before play so it is in place for the run, and the default {} does nothing.
 */
fun Node.fadeOut(onFinish: () -> Unit = {}) {
    FadeOut(this).apply {
        setOnFinished { onFinish() }
        play()
    }
}

/**
 * from fades out to the left while to fades in from the right. onFinish is attached to the
 * FadeInRight animation, not to the ParallelAnimator.
 */
fun fadeLeftChange(from: Node, to: Node, onFinish: () -> Unit = {}) {
    ParallelAnimator(FadeOutLeft(from),
            FadeInRight(to).apply {
                setOnFinished { onFinish() }
            }
    ).play()
}

fun Node.fadeIn(onFinish: () -> Unit = {}) {
    FadeIn(this).apply {
        setOnFinished { onFinish() }
        play()
    }
}

fun Node.sleepFadeOut(onFinish: () -> Unit = {}) {
    SleepFadeOut(this).apply {
        setOnFinished { onFinish() }
        play()
    }
}

/**
 * This mirrors fadeLeftChange: from leaves to the right, to enters from the left, and onFinish is
 * attached to FadeInLeft.
 */
fun fadeRightChange(from: Node, to: Node, onFinish: () -> Unit = {}) {
    ParallelAnimator(FadeOutRight(from),
            FadeInLeft(to).apply {
                setOnFinished { onFinish() }
            }
    ).play()
}

fun Node.moveRight(toPixels: Double) {
    MoveRight(this, toPixels).play()
}

fun Node.moveLeft(toPixels: Double) {
    MoveLeft(this, toPixels).play()
}

fun Node.moveTop(toPixels: Double) {
    MoveTop(this, toPixels).play()
}

/**
 * from, to and millis go unchanged to MaxHeightAnimation, and millis is 200.0 when omitted.
 */
fun Node.maxHeightAnimation(
        from: Double,
        to: Double,
        millis: Double = 200.0,
        onFinish: () -> Unit = {}
) {
    MaxHeightAnimation(this, from, to, millis).apply {
        setOnFinished { onFinish() }
        play()
    }
}

fun Node.outToDown(height: Double, onFinish: () -> Unit = {}) {
    OutToDown(this, height).apply {
        setOnFinished { onFinish() }
        play()
    }
}


fun Node.inFromTop(height: Double, onFinish: () -> Unit = {}) {
    InFromTop(this, height).apply {
        setOnFinished { onFinish() }
        play()
    }
}

@JvmOverloads
fun bounceInShow(popUp: PopupWindow, nodeInPopUp: Node, win: Window, x: Double, y: Double) {
    PopUpBounceIn(popUp, nodeInPopUp, win, null, x, y).apply {
        setOnFinished {}
        play()
    }
}

fun PopupWindow.bounceInShow(
        nodeInPopUp: Node,
        win: Window,
        x: Double,
        y: Double,
        onFinish: () -> Unit = {}
) {
    PopUpBounceIn(this, nodeInPopUp, win, null, x, y).apply {
        setOnFinished { onFinish() }
    }.play()
}

/**
 * This is the node-anchored form: the window argument is null and parentNode goes in its place.
 */
fun PopupWindow.bounceInShow(
        nodeInPopUp: Node,
        parentNode: Node,
        x: Double,
        y: Double,
        onFinish: () -> Unit = {}
) {
    PopUpBounceIn(this, nodeInPopUp, null, parentNode, x, y).apply {
        setOnFinished { onFinish() }
    }.play()
}

/**
 * The pop-up bounce for callers that name the helpers: anchored to the owner window or to a node,
 * with onMaxWidth run when the pop-up has reached its full size.
 */
object AnimationHelpers {

    fun bounceInShow(popup: PopupWindow, root: Node, win: Window, screenX: Double, screenY: Double, onMaxWidth: () -> Unit = {}) {
        PopUpBounceIn(popup, root, win, null, screenX, screenY).apply {
            setOnFinished { onMaxWidth() }
        }.play()
    }

    fun bounceInShow(popup: PopupWindow, root: Node, anchor: Node, screenX: Double, screenY: Double, onMaxWidth: () -> Unit = {}) {
        PopUpBounceIn(popup, root, null, anchor, screenX, screenY).apply {
            setOnFinished { onMaxWidth() }
        }.play()
    }

    /**
     * This member extension compiles to a method taking (PopupWindow, Node, Window, Double,
     * Double, function), the same signature as the first member of the object, so its JVM name
     * must differ.
     */
    @JvmName("popupBounceInShow")
    fun PopupWindow.bounceInShow(root: Node, win: Window, screenX: Double, screenY: Double, onMaxWidth: () -> Unit = {}) {
        // Called with the pop-up as an explicit argument, this resolves to the six-parameter
        // member above rather than to itself.
        bounceInShow(this, root, win, screenX, screenY, onMaxWidth)
    }
}
