/*
 * Shifts a node right by a fixed number of pixels over 500 ms. The shift is measured from the
 * node's translateX at the time the timeline is built.
 */
package norvivex.kotlin.utils.custom.animator.animation

import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.Timeline
import javafx.scene.Node
import javafx.util.Duration
import norvivex.kotlin.utils.custom.animator.Animator
import norvivex.kotlin.utils.custom.animator.TSSoftInterpolator

class MoveRight(node: Node, toPixels: Double) : Animator(node, toPixels) {

    override fun resetNode(): Animator {
        return this
    }

    override fun initTimeline() {
        // The target is fixed here: translateX 20 and 100 pixels give 120, even if translateX
        // changes before playback.
        val startPosition = node.translateX
        timeline = Timeline(
            KeyFrame(
                Duration.millis(500.0),
                KeyValue(node.translateXProperty(), startPosition + parametersList[0], TSSoftInterpolator.EASE)
            )
        )
    }

}
