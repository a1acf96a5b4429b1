/*
 * Moves a node up by a fixed number of pixels over 300 ms. The move is measured from the node's
 * translateY at the time the timeline is built.
 */
package norvivex.kotlin.utils.custom.animator.animation

import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.Timeline
import javafx.scene.Node
import javafx.util.Duration
import norvivex.kotlin.utils.custom.animator.Animator
import norvivex.kotlin.utils.custom.animator.TSSoftInterpolator

class MoveTop(node: Node, toPixels: Double) : Animator(node, toPixels) {

    override fun resetNode(): Animator {
        return this
    }

    override fun initTimeline() {
        // The target is fixed here: translateY 10 and 50 pixels give -40, even if translateY
        // changes before playback.
        val startPosition = node.translateYProperty().get()
        timeline = Timeline(
            KeyFrame(
                Duration.millis(300.0),
                KeyValue(node.translateYProperty(), startPosition - parametersList[0], TSSoftInterpolator.EASE)
            )
        )
    }

}
