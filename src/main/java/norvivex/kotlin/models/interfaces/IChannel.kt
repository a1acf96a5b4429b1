/*
 * Exposes a nullable channel name to anything implementing this contract.
 */
package norvivex.kotlin.models.interfaces

interface IChannel {
    val name: String?
}
