/*
 * Slides a node downward out of place: translateY goes from 0 to the given height in 100 ms.
 * resetNode returns the node to translateY 0, fully opaque and visible, so it can play again.
 */
package norvivex.kotlin.utils.custom.animator.animation

import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.Timeline
import javafx.scene.Node
import javafx.util.Duration
import norvivex.kotlin.utils.custom.animator.Animator
import norvivex.kotlin.utils.custom.animator.TSSoftInterpolator

class OutToDown(node: Node, height: Double) : Animator(node, height) {


    init {
        node.isVisible = true
    }

    override fun resetNode(): Animator {
        node.opacity = 1.0
        node.translateY = 0.0
        node.isVisible = true
        return this
    }

    override fun initTimeline() {
        // A height of 60 moves the node from 0 to 60. The explicit 0 ms frame makes the slide
        // start from 0 whatever offset the node currently has.
        timeline = Timeline(
            KeyFrame(
                Duration.millis(0.0),
                KeyValue(node.translateYProperty(), 0.0, TSSoftInterpolator.EASE)
            ),
            KeyFrame(
                Duration.millis(100.0),
                KeyValue(node.translateYProperty(), parametersList[0], TSSoftInterpolator.EASE)
            )
        )
    }

}
