/*
 * Fades a node to full transparency over 300 ms using the EASE spline.
 */
package norvivex.kotlin.utils.custom.animator.animation

import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.Timeline
import javafx.scene.Node
import javafx.util.Duration

import norvivex.kotlin.utils.custom.animator.Animator
import norvivex.kotlin.utils.custom.animator.TSSoftInterpolator

class FadeOut(node: Node) : Animator(node) {

    override fun resetNode(): Animator {
        return this
    }

    override fun initTimeline() {
        // With no 0 ms frame the timeline starts from whatever opacity the node has when it plays,
        // so a node at 0.6 fades from 0.6 to 0.
        setTimeline(
                Timeline(
                        KeyFrame(
                                Duration.millis(300.0),
                                KeyValue(node.opacityProperty(), 0, TSSoftInterpolator.EASE)
                        )
                )
        )
    }

}
