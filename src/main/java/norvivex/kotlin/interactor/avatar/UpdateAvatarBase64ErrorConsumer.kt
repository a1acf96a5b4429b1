package norvivex.kotlin.interactor.avatar

import java.util.function.Consumer

import kotlinx.coroutines.CancellableContinuation

/** Resumes the waiting save with `false` when the server reports an error. */
internal class UpdateAvatarBase64ErrorConsumer(private val cont: CancellableContinuation<Boolean>) : Consumer<Int?> {
    /**
     * The error code is ignored, and any error ends the save as false.
     */
    override fun accept(integer: Int?) {
        ProfilesInteractor.updateUserAvatarBase64ResumeIfActive(cont, false)
    }
}
