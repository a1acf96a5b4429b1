/*
 * Holds one shared constant, 130.0, named as a button animation duration.
 */
package norvivex.kotlin.utils.custom.controls

object ConstantUtils {
    val BUTTONS_ANIM_DURATION = 130.0
}
