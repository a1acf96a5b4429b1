/*
 * Holds an avatar editing outcome; Mode marks it as PHOTO or COLOR, and every file, image and
 * color field may be null.
 */
package norvivex.kotlin.models.entity.profiledata

import java.io.File
import javafx.scene.image.Image
import javafx.scene.paint.Color

data class AvatarEditorResult(
    val mode: Mode,
    val imageFile: File?,
    val imagePreview: Image?,
    val backgroundColor: Color?,
    val textColor: Color?
) {
    enum class Mode {PHOTO, COLOR}
}
