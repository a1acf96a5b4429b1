/*
 * Swells a node from its normal size to 1.3 times at 100 ms, then shrinks it to scale 0 at 200 ms,
 * leaving it collapsed; the built timeline goes to the Animator base through setTimeline.
 */
package norvivex.kotlin.utils.custom.animator.animation

import javafx.animation.Interpolator
import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.Timeline
import javafx.scene.Node
import javafx.util.Duration

import norvivex.kotlin.utils.custom.animator.Animator

class BounceOut(node: Node) : Animator(node) {

    /**
     * Returns the node unchanged; the 0 ms frame sets both scales to 1 when the timeline runs.
     */
    override fun resetNode(): Animator {
        return this
    }

    override fun initTimeline() {
        // The same spline control points as the bounce-in, applied to both X and Y in each
        // segment.
        val h = 0.215
        val k = 0.610
        val l = 0.355
        val m = 1.000
        // Visibility is never changed here, so after a run the node stays visible but at scale 0.
        setTimeline(
                Timeline(
                        KeyFrame(
                                Duration.millis(0.0),
                                KeyValue(node.scaleXProperty(), 1, Interpolator.SPLINE(h, k, l, m)),
                                KeyValue(node.scaleYProperty(), 1, Interpolator.SPLINE(h, k, l, m))
                        ),
                        KeyFrame(
                                Duration.millis(100.0),
                                KeyValue(node.scaleXProperty(), 1.3, Interpolator.SPLINE(h, k, l, m)),
                                KeyValue(node.scaleYProperty(), 1.3, Interpolator.SPLINE(h, k, l, m))
                        ),
                        KeyFrame(
                                Duration.millis(200.0),
                                KeyValue(node.scaleXProperty(), 0, Interpolator.SPLINE(h, k, l, m)),
                                KeyValue(node.scaleYProperty(), 0, Interpolator.SPLINE(h, k, l, m))
                        )
                )
        )
    }

}
