/*
 * Fades a node out while sliding it 300 px left over 500 ms, then hides it once finished;
 * resetNode makes it opaque, unshifted and visible again so the animation can rerun.
 */
package norvivex.kotlin.utils.custom.animator.animation

import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.Timeline
import javafx.scene.Node
import javafx.util.Duration

import norvivex.kotlin.utils.custom.animator.Animator
import norvivex.kotlin.utils.custom.animator.TSSoftInterpolator

class FadeOutLeft(node: Node) : Animator(node) {

    init {
        // Registered once here, so every completed run ends with the node hidden rather than
        // merely transparent and shifted.
        setOnFinished { node.visibleProperty().set(false) }
    }

    override fun resetNode(): Animator {
        // Mirrors the 0 ms key frame and undoes the hiding done by the finish handler.
        node.opacity = 1.0
        node.translateX = 0.0
        node.visibleProperty().set(true)
        return this
    }

    override fun initTimeline() {
        setTimeline(
                Timeline(
                        KeyFrame(
                                Duration.millis(0.0),
                                KeyValue(node.opacityProperty(), 1, TSSoftInterpolator.EASE),
                                KeyValue(node.translateXProperty(), 0, TSSoftInterpolator.EASE)
                        ),
                        KeyFrame(
                                Duration.millis(500.0),
                                KeyValue(node.opacityProperty(), 0, TSSoftInterpolator.EASE),
                                KeyValue(node.translateXProperty(), -300.0, TSSoftInterpolator.EASE)
                        )
                )
        )
    }

}
