/*
 * Declares how protocol messages are handed off: listeners can be attached or detached, and each
 * typed byte buffer is processed under a returned coroutine Job.
 */
package norvivex.kotlin.interactor.proto

import kotlinx.coroutines.Job
import norvivex.kotlin.services.events.BaseEventListener
import norvivex.service.MessageType

interface IProtoMessageInteractor {

    //связь с сервисом
    fun <T : BaseEventListener> addEventListener(listener: T)
    fun <T : BaseEventListener> removeEventListener(listener: T)

    //основной метод
    fun provideMessage(mes: MessageType, buffer: ByteArray): Job
}
