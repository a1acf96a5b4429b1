/*
 * When called, passes the user id, the avatar data prepared locally and the pending continuation
 * to the interactor's colours-saved handler.
 */
package norvivex.kotlin.interactor.avatar

import kotlinx.coroutines.CancellableContinuation

import norvivex.dc.common.Callback
import norvivex.kotlin.models.entity.profiledata.AvatarData

internal class UpdateAvatarColorsSavedCallback(
    private val userId: Int,
    private val localData: AvatarData,
    private val cont: CancellableContinuation<Boolean>
) : Callback {
    override fun call() {
        ProfilesInteractor.updateUserAvatarColorsOnSaved(userId, localData, cont)
    }
}
