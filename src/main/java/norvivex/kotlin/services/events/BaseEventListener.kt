/*
 * Empty marker type extended by the channel and multichannel listener interfaces.
 */
package norvivex.kotlin.services.events

interface BaseEventListener {

}
