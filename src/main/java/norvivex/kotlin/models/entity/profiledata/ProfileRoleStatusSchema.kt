/*
 * Describes a server's role and status schema, mapping role keys to role definitions; either field
 * name may be absent.
 */
package norvivex.kotlin.models.entity.profiledata

data class ProfileRoleStatusSchema(
    val schemaId: Int,
    val serverId: Int,
    val schemaName: String,
    val roleFieldName: String?,
    val statusFieldName: String?,
    val roles: Map<String, RoleDef>
)
