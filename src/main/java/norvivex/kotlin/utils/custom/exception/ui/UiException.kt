/*
 * Exception whose message comes from its Type constant; with no type given it uses ANOTHER's
 * generic message.
 */
package norvivex.kotlin.utils.custom.exception.ui

class UiException(val type: Type = Type.ANOTHER) : Exception(type.message) {
    enum class Type(val message: String) {
        ANOTHER("unknown error"),
        INITIAL("error creating component"),
        STYLESHEET("error loading stylesheet"),
    }
}
