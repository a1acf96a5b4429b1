/*
 * Fades a node out after a delay: opacity is 1 at 5000 ms and falls to 0 by 5200 ms, a 200 ms
 * fade. resetNode changes nothing.
 */
package norvivex.kotlin.utils.custom.animator.animation

import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.Timeline
import javafx.scene.Node
import javafx.util.Duration
import norvivex.kotlin.utils.custom.animator.Animator
import norvivex.kotlin.utils.custom.animator.TSSoftInterpolator

class SleepFadeOut(node: Node) : Animator(node) {

    override fun resetNode(): Animator {
        return this
    }

    override fun initTimeline() {
        // With no 0 ms frame, the first 5 s interpolate from whatever opacity the node has when
        // playback starts toward 1.
        timeline = Timeline(
            KeyFrame(
                Duration.millis(5000.0),
                KeyValue(node.opacityProperty(), 1, TSSoftInterpolator.EASE)
            ),
            KeyFrame(
                Duration.millis(5200.0),
                KeyValue(node.opacityProperty(), 0, TSSoftInterpolator.EASE)
            )
        )
    }

}
