/*
 * Holds shared JavaFX interpolators as companion members; the class itself can never be
 * instantiated, because its only constructor is private and its init block throws.
 */
package norvivex.kotlin.utils.custom.animator

import javafx.animation.Interpolator
import kotlin.math.cos
import kotlin.math.exp

class TSSoftInterpolator private constructor() {

    init { throw IllegalStateException("Animator Interpolator") }

    companion object {
        val EASE = Interpolator.SPLINE(0.25, 0.1, 0.25, 1.0)
        val SOFT_BOUNCE = Interpolator.SPLINE(0.2, 0.8, 0.2, 1.0)

        // Damped oscillation; a new instance is created on every access
        val REAL_BOUNCE: Interpolator
            get() = object : Interpolator() {
                override fun curve(t: Double): Double {
                    val d = 0.7
                    val w = 5.0
                    // At t = 0 this gives 0, and at t = 1 it gives 1 − e^−0.7·cos 5 ≈ 1 −
                    // 0.497·0.284 ≈ 0.859.
                    return 1.0 - exp(-d * t) * cos(w * t)
                }
            }
    }

}
