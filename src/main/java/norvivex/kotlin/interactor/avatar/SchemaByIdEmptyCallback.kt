/*
 * Resumes a suspended schema lookup by id with null, unless it is already finished or cancelled.
 */
package norvivex.kotlin.interactor.avatar

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import norvivex.dc.common.Callback

internal class SchemaByIdEmptyCallback(private val cont: CancellableContinuation<String?>) : Callback {
    override fun call() {
        if (cont.isActive) cont.resume(null)
    }
}
