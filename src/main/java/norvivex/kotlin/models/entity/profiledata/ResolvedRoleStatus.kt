/*
 * Pairs role and status keys with their matching definitions; any of the four may be null.
 */
package norvivex.kotlin.models.entity.profiledata

data class ResolvedRoleStatus(
    val roleKey: String?,
    val statusKey: String?,
    val role: RoleDef?,
    val status: StatusDef?
)
