/*
 * Stores avatar data in the shared profile cache and clears the user's in-flight entry under the
 * interactor mutex, then refreshes that user's profile.
 */
package norvivex.kotlin.interactor.avatar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.javafx.JavaFx
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import norvivex.Globals
import norvivex.kotlin.models.entity.profiledata.AvatarData

internal suspend fun applyAvatarLocallyBlock(userId: Int, data: AvatarData) {
    ProfilesInteractor.mutex.withLock {
        ProfilesInteractor.cache[userId] = data
        ProfilesInteractor.inFlight.remove(userId)
    }
    // The profile change is signalled on the JavaFX thread, after the mutex is released.
    withContext(Dispatchers.JavaFx) {
        Globals.SERVICE.userManager.getUser(userId)?.callProfileChange()
    }
}
