/*
 * Singleton holding a private list of BaseEventListener instances.
 */
package norvivex.kotlin.services

import java.util.ArrayList
import norvivex.kotlin.services.events.BaseEventListener

object EventServices {
    private val protoEventListeners: ArrayList<BaseEventListener> = ArrayList<BaseEventListener>()
}
