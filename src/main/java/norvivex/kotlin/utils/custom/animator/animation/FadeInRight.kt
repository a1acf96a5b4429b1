/*
 * Slides a node in from 300 px right of its layout position while fading it in, both over 500 ms
 * with the EASE spline; resetNode puts it back into that hidden starting state.
 */
package norvivex.kotlin.utils.custom.animator.animation

import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.Timeline
import javafx.scene.Node
import javafx.util.Duration

import norvivex.kotlin.utils.custom.animator.Animator
import norvivex.kotlin.utils.custom.animator.TSSoftInterpolator

class FadeInRight(node: Node) : Animator(node) {

    /**
     * Set only once at construction; resetNode clears it again, and the timeline never touches
     * visibility.
     */
    init { node.isVisible = true }

    override fun resetNode(): Animator {
        // These values match the 0 ms key frame, so a reset node sits exactly where the animation
        // begins.
        node.opacity = 0.0
        node.translateX = 300.0
        node.isVisible = false
        return this
    }

    override fun initTimeline() {
        setTimeline(
                Timeline(
                        KeyFrame(
                                Duration.millis(0.0),
                                KeyValue(node.opacityProperty(), 0, TSSoftInterpolator.EASE),
                                KeyValue(node.translateXProperty(), 300.0, TSSoftInterpolator.EASE)
                        ),
                        KeyFrame(
                                Duration.millis(500.0),
                                KeyValue(node.opacityProperty(), 1, TSSoftInterpolator.EASE),
                                KeyValue(node.translateXProperty(), 0, TSSoftInterpolator.EASE)
                        )
                )
        )
    }

}
