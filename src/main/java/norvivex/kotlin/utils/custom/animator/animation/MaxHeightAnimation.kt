/*
 * Animates a Region's maxHeight from one value to another over a given number of milliseconds.
 * parametersList holds from, to and the duration in that order, and resetNode leaves the node as
 * it is.
 */
package norvivex.kotlin.utils.custom.animator.animation

import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.Timeline
import javafx.scene.Node
import javafx.scene.layout.Region
import javafx.util.Duration
import norvivex.kotlin.utils.custom.animator.Animator
import norvivex.kotlin.utils.custom.animator.TSSoftInterpolator

class MaxHeightAnimation(node: Node, from: Double, to: Double, mills: Double) : Animator(node, from, to, mills) {

    init {
        node.isVisible = true
    }

    override fun resetNode(): Animator {
        return this
    }

    override fun initTimeline() {
        // The node must be a Region, or both casts throw ClassCastException. For example, from 0,
        // to 200 and mills 300 grow maxHeight from 0 to 200 over 300 ms.
        timeline = Timeline(
            KeyFrame(
                Duration.millis(0.0),
                KeyValue((node as Region).maxHeightProperty(), parametersList[0], TSSoftInterpolator.EASE)
            ),
            KeyFrame(
                Duration.millis(parametersList[2].toDouble()),
                KeyValue((node as Region).maxHeightProperty(), parametersList[1], TSSoftInterpolator.EASE)
            )
        )
    }

}
