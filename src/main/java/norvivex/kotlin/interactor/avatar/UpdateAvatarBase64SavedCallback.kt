/*
 * When called, passes the new avatar string, the user id and the pending continuation to the
 * interactor's saved handler.
 */
package norvivex.kotlin.interactor.avatar

import kotlinx.coroutines.CancellableContinuation

import norvivex.dc.common.Callback

internal class UpdateAvatarBase64SavedCallback(
    private val newAvatar: String,
    private val userId: Int,
    private val cont: CancellableContinuation<Boolean>
) : Callback {
    override fun call() {
        ProfilesInteractor.updateUserAvatarBase64OnSaved(newAvatar, userId, cont)
    }
}
