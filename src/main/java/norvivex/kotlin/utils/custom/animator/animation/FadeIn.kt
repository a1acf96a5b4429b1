/*
 * Fades a node from fully transparent to opaque over 300 ms using the shared EASE spline.
 */
package norvivex.kotlin.utils.custom.animator.animation

import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.Timeline
import javafx.scene.Node
import javafx.util.Duration

import norvivex.kotlin.utils.custom.animator.Animator
import norvivex.kotlin.utils.custom.animator.TSSoftInterpolator

class FadeIn(node: Node) : Animator(node) {
    
    /**
     * Runs once at construction, because raising opacity cannot reveal a node whose visible flag
     * is off.
     */
    init { node.isVisible = true }

    override fun resetNode(): Animator {
        return this
    }

    override fun initTimeline() {
        // The first frame carries no interpolator because it only pins opacity to 0 at the start;
        // EASE shapes the 0 to 300 ms segment.
        setTimeline(
                Timeline(
                        KeyFrame(
                                Duration.millis(0.0),
                                KeyValue(node.opacityProperty(), 0)
                        ),
                        KeyFrame(
                                Duration.millis(300.0),
                                KeyValue(node.opacityProperty(), 1, TSSoftInterpolator.EASE)
                        )
                )
        )
    }

}
