/*
 * Shakes a node sideways by moving translateX between -5 and 5 pixels, then brings it back to 0;
 * the whole shake takes 700 ms. resetNode leaves the node as it is.
 */
package norvivex.kotlin.utils.custom.animator.animation

import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.Timeline
import javafx.scene.Node
import javafx.util.Duration
import norvivex.kotlin.utils.custom.animator.Animator
import norvivex.kotlin.utils.custom.animator.TSSoftInterpolator

/**
 * shakes a node
 */
class Shake(node: Node) : Animator(node) {

    override fun resetNode(): Animator {
        return this
    }

    /**
     * Seven segments of 70 ms each run from 0 to 490 ms, alternating between -5 and 5. Each
     * segment crosses 10 pixels except the first, which moves only 5 from 0. The last segment
     * eases from -5 back to 0 over 210 ms, three times as long as a swing, so the node comes to
     * rest at the same offset of 0 that the first frame sets.
     */
    override fun initTimeline() {
        timeline = Timeline(
            KeyFrame(
                Duration.millis(0.0),
                KeyValue(node.translateXProperty(), 0, TSSoftInterpolator.EASE)
            ),
            KeyFrame(
                Duration.millis(70.0),
                KeyValue(node.translateXProperty(), -5, TSSoftInterpolator.EASE)
            ),
            KeyFrame(
                Duration.millis(140.0),
                KeyValue(node.translateXProperty(), 5, TSSoftInterpolator.EASE)
            ),
            KeyFrame(
                Duration.millis(210.0),
                KeyValue(node.translateXProperty(), -5, TSSoftInterpolator.EASE)
            ),
            KeyFrame(
                Duration.millis(280.0),
                KeyValue(node.translateXProperty(), 5, TSSoftInterpolator.EASE)
            ),
            KeyFrame(
                Duration.millis(350.0),
                KeyValue(node.translateXProperty(), -5, TSSoftInterpolator.EASE)
            ),
            KeyFrame(
                Duration.millis(420.0),
                KeyValue(node.translateXProperty(), 5, TSSoftInterpolator.EASE)
            ),
            KeyFrame(
                Duration.millis(490.0),
                KeyValue(node.translateXProperty(), -5, TSSoftInterpolator.EASE)
            ),
            KeyFrame(
                Duration.millis(700.0),
                KeyValue(node.translateXProperty(), 0, TSSoftInterpolator.EASE)
            )
        )
    }
}
