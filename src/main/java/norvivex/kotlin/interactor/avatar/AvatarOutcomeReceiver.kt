/*
 * Turns a status-and-content reply into the result of a suspended avatar request, passing both
 * values through unchanged.
 */
package norvivex.kotlin.interactor.avatar

import java.io.IOException
import java.util.function.BiConsumer

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class AvatarOutcomeReceiver(private val cont: CancellableContinuation<ProfilesInteractor.AvatarHttpOutcome>) :
    BiConsumer<Int?, String?> {
    override fun accept(status: Int?, content: String?) {
        // A cancelled or already resumed continuation is left untouched.
        if (!cont.isActive) return
        try {
            cont.resume(ProfilesInteractor.AvatarHttpOutcome(status, content))
        } catch (ex: IOException) {
            ex.printStackTrace()
            if (cont.isActive) cont.resume(ProfilesInteractor.AvatarHttpOutcome(null, null))
        } catch (ex: Exception) {
            ex.printStackTrace()
            if (cont.isActive) cont.resume(ProfilesInteractor.AvatarHttpOutcome(null, null))
        }
    }
}
