/*
 * Shows a popup and makes the node inside it pop in. The node fades in while growing from a
 * squashed 0.92 by 0.7 scale to a 1.03 overshoot, and it drops from 25 pixels above into its
 * layout position. It then settles back through 0.992 to scale 1. The popup is shown during
 * construction, so creating the object displays it at once; resetNode changes nothing.
 */
package norvivex.kotlin.utils.custom.animator.animation

import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.Timeline
import javafx.scene.Node
import javafx.stage.PopupWindow
import javafx.stage.Window
import javafx.util.Duration
import norvivex.kotlin.utils.custom.animator.Animator
import norvivex.kotlin.utils.custom.animator.TSSoftInterpolator

class PopUpBounceIn(
    popUp: PopupWindow,
    nodeInPopUp: Node,
    win: Window? = null,
    parentNode: Node? = null,
    x: Double,
    y: Double
) : Animator(nodeInPopUp) {

    /**
     * These values match the 0 ms key frame, so the node is transparent and squashed at the moment
     * the popup appears.
     */
    init {
        nodeInPopUp.opacity = 0.0
        nodeInPopUp.scaleX = 0.92
        nodeInPopUp.scaleY = 0.7
        nodeInPopUp.layoutY = -25.0
        // A given window takes precedence. Otherwise parentNode must be non-null, or the !! throws
        // NullPointerException. x and y are screen coordinates passed to PopupWindow.show.
        if (win == null) {
            popUp.show(parentNode!!, x, y)
        } else {
            popUp.show(win, x, y)
        }
    }

    override fun resetNode(): Animator {
        return this
    }

    override fun initTimeline() {
        timeline = Timeline(
            KeyFrame(
                Duration.ZERO,
                KeyValue(node.opacityProperty(), 0.0),
                KeyValue(node.scaleXProperty(), 0.92),
                KeyValue(node.scaleYProperty(), 0.7),
                KeyValue(node.layoutYProperty(), -25.0)
            ),
            KeyFrame(
                Duration.millis(100.0),
                KeyValue(node.opacityProperty(), 1.0, TSSoftInterpolator.SOFT_BOUNCE),
                KeyValue(node.scaleXProperty(), 1.03, TSSoftInterpolator.SOFT_BOUNCE),
                KeyValue(node.scaleYProperty(), 1.03, TSSoftInterpolator.SOFT_BOUNCE),
                KeyValue(node.layoutYProperty(), 0.0, TSSoftInterpolator.SOFT_BOUNCE)
            ),
            KeyFrame(
                Duration.millis(190.0),
                KeyValue(node.scaleXProperty(), 0.992, TSSoftInterpolator.SOFT_BOUNCE),
                KeyValue(node.scaleYProperty(), 0.992, TSSoftInterpolator.SOFT_BOUNCE)
            ),
            KeyFrame(
                Duration.millis(250.0),
                KeyValue(node.scaleXProperty(), 1.0, TSSoftInterpolator.SOFT_BOUNCE),
                KeyValue(node.scaleYProperty(), 1.0, TSSoftInterpolator.SOFT_BOUNCE)
            )
        )
    }
}
