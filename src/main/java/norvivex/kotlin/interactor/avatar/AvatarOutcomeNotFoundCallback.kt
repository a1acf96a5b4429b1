/*
 * Resumes a suspended avatar request with a 404 status and null content.
 */
package norvivex.kotlin.interactor.avatar

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import norvivex.dc.common.Callback

internal class AvatarOutcomeNotFoundCallback(private val cont: CancellableContinuation<ProfilesInteractor.AvatarHttpOutcome>) :
    Callback {
    override fun call() {
        // Skipped when the continuation is already cancelled or resumed.
        if (cont.isActive) cont.resume(ProfilesInteractor.AvatarHttpOutcome(404, null))
    }
}
