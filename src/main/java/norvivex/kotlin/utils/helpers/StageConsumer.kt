/*
 * A single-method interface, so both Kotlin and Java lambdas can receive a Stage.
 */
package norvivex.kotlin.utils.helpers

import javafx.stage.Stage

fun interface StageConsumer { fun accept(stage: Stage) }
