/*
 * Slides a node down into place: its timeline moves translateY from minus the given height to 0 in
 * 100 ms. resetNode puts the node back at that starting offset, fully opaque and visible, so the
 * slide can play again.
 */
package norvivex.kotlin.utils.custom.animator.animation

import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.Timeline
import javafx.scene.Node
import javafx.util.Duration
import norvivex.kotlin.utils.custom.animator.Animator
import norvivex.kotlin.utils.custom.animator.TSSoftInterpolator

class InFromTop(node: Node, height: Double) : Animator(node, height) {

    init {
        node.isVisible = true
    }

    override fun resetNode(): Animator {
        node.opacity = 1.0
        // A height of 40 puts the node at translateY -40, the same value as the 0 ms key frame.
        node.translateY = -parametersList[0]
        node.isVisible = true
        return this
    }

    override fun initTimeline() {
        timeline = Timeline(
            KeyFrame(
                Duration.millis(0.0),
                KeyValue(node.translateYProperty(), -parametersList[0], TSSoftInterpolator.EASE)
            ),
            KeyFrame(
                Duration.millis(100.0),
                KeyValue(node.translateYProperty(), 0.0, TSSoftInterpolator.EASE)
            )
        )
    }

}
