/*
 * Holds shared Roboto Regular fonts at 12, 13, 14, 18 and 20 points for reuse.
 */
package norvivex.kotlin

import javafx.scene.text.Font

object FontUtils {
    val FONT_12: Font = Font("Roboto Regular", 12.0)
    val FONT_13: Font = Font("Roboto Regular", 13.0)
    val FONT_14: Font = Font("Roboto Regular", 14.0)
    val FONT_18: Font = Font("Roboto Regular", 18.0)
    val FONT_20: Font = Font("Roboto Regular", 20.0)
}
