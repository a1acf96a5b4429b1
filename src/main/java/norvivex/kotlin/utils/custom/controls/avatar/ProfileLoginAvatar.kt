/*
 * Turns stored avatar bytes into an image and colours on an Avatar, then redraws it.
 */
package norvivex.kotlin.utils.custom.controls.avatar

import kotlin.text.Charsets

import norvivex.kotlin.interactor.avatar.ProfilesInteractor

/**
 * Call [applyStored] when loading saved avatar so Image/Colors/Text are set consistently.
 */
class ProfileLoginAvatar : Avatar() {

    /**
     * The image and colours are cleared first, so null, empty or unparseable bytes draw with all
     * three unset instead of keeping earlier values.
     */
    fun applyStored(bytes: ByteArray?) {
        img = null
        backgroundColor = null
        textColor = null
        if (bytes != null && bytes.isNotEmpty()) {
            val raw = String(bytes, Charsets.UTF_8)
            ProfilesInteractor.parseAvatarString(raw)?.let { data ->
                img = data.image
                backgroundColor = data.backgroundColor
                textColor = data.textColor
            }
        }

        drawAvatar()
    }
}
