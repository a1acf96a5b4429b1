package norvivex.kotlin.ui.main.childs.sidebar.fragment

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

/**
 * Ждать [SideBarFragment.requestRoleStatusSchema], но не дольше 40 секунд. При превышении
 * пишется ошибка в лог и запрос повторяется в фоне через
 * [SideBarFragment.retryRoleStatusSchemaInBackground].
 */
internal suspend fun SideBarFragment.awaitRoleStatusSchema() {
    // Only the schema request is bounded by the timeout; a timeout is caught here, so the sidebar
    // refresh carries on without role and status labels.
    try {
        withTimeout(40000L) {
            requestRoleStatusSchema()
        }
    } catch (e: TimeoutCancellationException) {
        logger.error(
            "Role/status schema request exceeded the {} ms bound; continuing this "
                    + "sidebar refresh without it (role/status labels unavailable) and retrying it in the background",
            40000L
        )
        // The retry runs in the background, so this function returns right after logging instead
        // of waiting a second time.
        retryRoleStatusSchemaInBackground()
    }
}
