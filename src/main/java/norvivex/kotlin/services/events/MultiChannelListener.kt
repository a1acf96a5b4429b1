/*
 * Listener type whose single callback receives a model MultiChannel object.
 */
package norvivex.kotlin.services.events

import norvivex.model.MultiChannel

interface MultiChannelListener : BaseEventListener {
    fun onMultiChannelUpdated(multiChannel: MultiChannel)
}
