/*
 * Resumes a suspended avatar request with an outcome that has no status and no content.
 */
package norvivex.kotlin.interactor.avatar

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import norvivex.dc.common.Callback

internal class AvatarOutcomeEmptyCallback(private val cont: CancellableContinuation<ProfilesInteractor.AvatarHttpOutcome>) :
    Callback {
    override fun call() {
        // Skipped once cancelled or already resumed, since a second resume throws.
        if (cont.isActive) cont.resume(ProfilesInteractor.AvatarHttpOutcome(null, null))
    }
}
