/*
 * Requests the profile role-status schema from ProfilesInteractor and returns it, which may be
 * null.
 */
package norvivex.kotlin.ui.main.childs.sidebar.fragment

import norvivex.kotlin.interactor.avatar.ProfilesInteractor
import norvivex.kotlin.models.entity.profiledata.ProfileRoleStatusSchema

suspend fun loadRoleStatusSchema(): ProfileRoleStatusSchema? {
    return ProfilesInteractor.getRoleStatusSchema()
}
