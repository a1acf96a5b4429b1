/*
 * Owns the app-wide coroutine dispatchers and scopes: a bounded pool for background work, two
 * single-thread dispatchers for ordered work, and supervised background and JavaFX scopes.
 */
package norvivex.kotlin

import java.util.concurrent.Executors
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.javafx.JavaFx

import norvivex.kotlin.utils.threadfactories.BackgroundTaskThreadFactory
import norvivex.kotlin.utils.threadfactories.KOrderedTaskThreadFactory

class KContext {
    companion object {
        private const val BACKGROUND_MAX_WORKERS = 24

        /**
         * The SynchronousQueue holds no tasks, so each submission needs an idle thread or a new
         * one, up to 24. Idle threads above the two core ones exit after 60 seconds.
         */
        private val backgroundTaskExecutor = ThreadPoolExecutor(
            2,
            BACKGROUND_MAX_WORKERS,
            60L, TimeUnit.SECONDS,
            SynchronousQueue(),
            BackgroundTaskThreadFactory()
        ).asCoroutineDispatcher()

        /**
         * Capping parallelism at the pool maximum queues extra coroutines here rather than at the
         * executor.
         */
        var backgroundTaskDispatcher: CoroutineDispatcher = backgroundTaskExecutor.limitedParallelism(BACKGROUND_MAX_WORKERS, "BackgroundTask")

        var orderedBackgroundTaskDispatcher: ExecutorCoroutineDispatcher = 
            Executors.newSingleThreadExecutor(KOrderedTaskThreadFactory("OrderedBackgroundTaskThread")).asCoroutineDispatcher()
            
        var dbDispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor(KOrderedTaskThreadFactory("DataBaseOrderedTaskThread")).asCoroutineDispatcher()

        /**
         * SupervisorJob keeps one failing child from cancelling its siblings. The dispatcher is
         * read only once, here, so reassigning backgroundTaskDispatcher later doesn't move this
         * scope.
         */
        val appBgScope: CoroutineScope = CoroutineScope(SupervisorJob() + backgroundTaskDispatcher)
        val appFxScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.JavaFx)

        fun cancelation() {
            appBgScope.cancel()
            appFxScope.cancel()

            backgroundTaskDispatcher.cancel()
            orderedBackgroundTaskDispatcher.cancel()
        }
    }
}
