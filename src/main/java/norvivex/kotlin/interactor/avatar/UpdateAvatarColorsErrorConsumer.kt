/*
 * Ignores the error code it receives and asks the interactor to resume the pending colour update
 * with false.
 */
package norvivex.kotlin.interactor.avatar

import java.util.function.Consumer

import kotlinx.coroutines.CancellableContinuation

internal class UpdateAvatarColorsErrorConsumer(private val cont: CancellableContinuation<Boolean>) : Consumer<Int?> {
    override fun accept(integer: Int?) {
        ProfilesInteractor.updateUserAvatarColorsResumeIfActive(cont, false)
    }
}
