/*
 * A named role together with its list of status definitions.
 */
package norvivex.kotlin.models.entity.profiledata

data class RoleDef(
    val name: String,
    val statuses: List<StatusDef>
)
