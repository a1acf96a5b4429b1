package norvivex.kotlin.utils.helpers

import javafx.stage.Stage

/**
 * Generic consumer that sets a property on a [Stage].
 *
 * @param T property type.
 */
fun interface StagePropertyConsumer<T> {
    /**
     * Apply property [value] to [stage].
     *
     * @param stage target stage.
     * @param value property value, may be `null`.
     */
    fun accept(stage: Stage, value: T?)
}
