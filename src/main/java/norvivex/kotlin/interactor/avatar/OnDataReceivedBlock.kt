/*
 * Applies event text as a profile update, then signals a profile change for the returned user id
 * if it is positive and known.
 */
package norvivex.kotlin.interactor.avatar

import norvivex.Globals

internal suspend fun onDataReceivedBlock(data: String) {
    val uId = ProfilesInteractor.applyProfileUpdateFromEvent(data)
    if (uId > 0) {
        val us = Globals.SERVICE.userManager.getUser(uId)
        if (us != null) {
            us.callProfileChange()
        }
    }
}
