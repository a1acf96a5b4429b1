/*
 * Creates threads named ProtoMeesageThread-0, ProtoMeesageThread-1 and so on, one number per
 * newThread call.
 */
package norvivex.kotlin.utils.threadfactories

import java.util.concurrent.ThreadFactory

class ProtoMessageThreadFactory : ThreadFactory {
    private var counter = 0
    override fun newThread(r: Runnable): Thread = Thread(r, "ProtoMeesageThread-${counter++}")
}
