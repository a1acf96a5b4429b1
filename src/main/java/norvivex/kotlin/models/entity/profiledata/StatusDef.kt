/*
 * Pairs a status name with a JavaFX Color.
 */
package norvivex.kotlin.models.entity.profiledata

import javafx.scene.paint.Color

data class StatusDef(
    val name: String,
    val color: Color
)
