package norvivex.kotlin.models.entity.profiledata

import javafx.scene.image.Image
import javafx.scene.paint.Color

/**
 * Данные аватара: изображение и/или цвета фона и текста.
 * Если все поля null, аватар считается пустым.
 */
data class AvatarData(
    val image: Image? = null,
    val backgroundColor: Color? = null,
    val textColor: Color? = null
) {
    /**
     * True only when image and both colours are null; a colour alone makes the avatar non-empty.
     */
    val isEmpty: Boolean get() = image == null && backgroundColor == null && textColor == null
}
