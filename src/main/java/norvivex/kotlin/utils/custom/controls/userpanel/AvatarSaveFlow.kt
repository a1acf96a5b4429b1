/*
 * Marks a save as in progress, runs it on the background scope, then reports the result on the UI
 * scope.
 */
package norvivex.kotlin.utils.custom.controls.userpanel

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object AvatarSaveFlow {
	private val logger: Logger = LoggerFactory.getLogger(AvatarSaveFlow::class.java)

	fun start(
		ui: CoroutineScope,
		bg: CoroutineScope,
		save: suspend () -> Boolean,
		setSaving: (Boolean) -> Unit,
		onSaved: () -> Unit,
		onFailed: () -> Unit,
	): Job {
		setSaving(true)
		return bg.launch {
			val ok = try {
				save()
			} catch (e: CancellationException) {
				throw e
			} catch (e: Exception) {
				logger.error("Avatar save failed", e)
				false
			}

			ui.launch {
				// Only the failure branch clears the saving flag.
				if (ok) {
					onSaved()
				} else {
					setSaving(false)
					onFailed()
				}
			}
		}
	}
}
