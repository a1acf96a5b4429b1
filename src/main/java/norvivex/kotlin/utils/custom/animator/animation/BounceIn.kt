/*
 * Pops a node in by scaling it from nothing to 1.3 times its size at 100 ms, then settling back to
 * normal size at 200 ms; the built timeline goes to the Animator base through setTimeline.
 */
package norvivex.kotlin.utils.custom.animator.animation

import javafx.animation.Interpolator
import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.Timeline
import javafx.scene.Node
import javafx.util.Duration

import norvivex.kotlin.utils.custom.animator.Animator

class BounceIn(node: Node) : Animator(node) {

    /**
     * Returns the node untouched, since the 0 ms key frame already forces both scales to 0
     * whenever the timeline starts.
     */
    override fun resetNode(): Animator {
        return this
    }

    override fun initTimeline() {
        // Control points x1, y1, x2, y2 of the cubic Bézier easing shared by every key value here.
        val h = 0.215
        val k = 0.610
        val l = 0.355
        val m = 1.000
        // Each interpolator shapes the interval that ends at its own key frame, so the ones on the
        // 0 ms frame have no interval to act on.
        setTimeline(
                Timeline(
                        KeyFrame(
                                Duration.millis(0.0),
                                KeyValue(node.scaleXProperty(), 0, Interpolator.SPLINE(h, k, l, m)),
                                KeyValue(node.scaleYProperty(), 0, Interpolator.SPLINE(h, k, l, m))
                        ),
                        KeyFrame(
                                Duration.millis(100.0),
                                KeyValue(node.scaleXProperty(), 1.3, Interpolator.SPLINE(h, k, l, m)),
                                KeyValue(node.scaleYProperty(), 1.3, Interpolator.SPLINE(h, k, l, m))
                        ),
                        KeyFrame(
                                Duration.millis(200.0),
                                KeyValue(node.scaleXProperty(), 1, Interpolator.SPLINE(h, k, l, m)),
                                KeyValue(node.scaleYProperty(), 1, Interpolator.SPLINE(h, k, l, m))
                        )
                )
        )
    }


}
