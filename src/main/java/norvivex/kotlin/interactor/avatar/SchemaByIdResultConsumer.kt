/*
 * Turns a status-and-content reply into the result of a suspended schema lookup by id: the body on
 * success, null otherwise.
 */
package norvivex.kotlin.interactor.avatar

import java.util.function.BiConsumer

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class SchemaByIdResultConsumer(private val cont: CancellableContinuation<String?>) :
    BiConsumer<Int?, String?> {
    override fun accept(status: Int?, content: String?) {
        if (!cont.isActive) return
        try {
            // Example: status 200 with a body resumes with that body; 404, a null status or null
            // content resumes with null.
            if (status != null && status < 400 && content != null) {
                cont.resume(content)
            } else {
                cont.resume(null)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            if (cont.isActive) cont.resume(null)
        }
    }
}
