/*
 * Requests the profile role-status schema from ProfilesInteractor once and passes a null result on
 * to the caller.
 */
package norvivex.kotlin.ui.main.childs.sidebar.fragment

import norvivex.kotlin.interactor.avatar.ProfilesInteractor
import norvivex.kotlin.models.entity.profiledata.ProfileRoleStatusSchema

suspend fun retryRoleStatusSchemaInBackground(): ProfileRoleStatusSchema? {
    return ProfilesInteractor.getRoleStatusSchema()
}
