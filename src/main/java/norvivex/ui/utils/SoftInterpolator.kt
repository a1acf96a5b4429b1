package norvivex.ui.utils

import javafx.animation.Interpolator

class SoftInterpolator private constructor() {
    init {
        // Throwing here means no instance can ever exist, so use only the companion constants.
        throw IllegalStateException("Animator Interpolator")
    }

    companion object {
        val EASE = Interpolator.SPLINE(0.25, 0.1, 0.25, 1.0)
        /**
         * Both control points sit at (1,0), so progress stays low until near the end.
         */
        val EASE_FAST = Interpolator.SPLINE(1.0, 0.0, 1.0, 0.0)
    }
}
