/*
 * Base for UI fragments paired with a BaseController: scene and view are read straight from the
 * controller, and the fragment is itself a coroutine scope on the JavaFX dispatcher. Children are
 * kept by name in a map, background work can use the shared dispatchers or bgScope, and each
 * lifecycle hook here only forwards to the empty default in IFragment.
 */
package norvivex.kotlin.ui.base.fragments

import javafx.scene.Node
import javafx.scene.Parent
import javafx.scene.Scene

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.javafx.JavaFx

import norvivex.kotlin.KContext
import norvivex.kotlin.ui.base.controllers.BaseController
import norvivex.kotlin.ui.base.interfaces.IFragment

abstract class BaseFragment<TController : BaseController<*>, TFragment : IFragment>(
        protected val rootFragment: TFragment? = null)

    : CoroutineScope, IFragment {

    /**
     * Keyed by nameFragment; addChild rejects a second fragment under an existing name instead of
     * replacing it.
     */
    protected val childs = HashMap<String, IFragment>()

    override var needShow: Boolean = false

    protected abstract val controller: TController

    override val scene: Scene?
        get() = controller.scene

    override val view: Node?
        get() = controller.viewNode

    /**
     * Dispatcher for UI tasks
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.JavaFx

    /**
     * Dispatcher for background tasks
     */
    val bgDispatcher: CoroutineDispatcher = KContext.backgroundTaskDispatcher

    val bgSingleDispatcher: ExecutorCoroutineDispatcher = KContext.orderedBackgroundTaskDispatcher

    /**
     * The SupervisorJob is a child of the app background scope's Job, so cancelling that scope
     * cancels work launched here, while one failed child leaves its siblings running.
     */
    val bgScope = CoroutineScope(KContext.appBgScope.coroutineContext + SupervisorJob(KContext.appBgScope.coroutineContext[Job]))
    private val fxScope = CoroutineScope(KContext.appFxScope.coroutineContext + SupervisorJob(KContext.appFxScope.coroutineContext[Job]))

    override fun addChild(fragment: IFragment) {
        if (childs.containsKey(fragment.nameFragment)) {
            throw UnsupportedOperationException("Childs list already contains a fragment with this name")
        }

        childs[fragment.nameFragment] = fragment
    }

    override val rootView: Parent?
        get() = super.rootView

    override fun onFirstAttach() = super.onFirstAttach()

    override fun onBeforeShow() = super.onBeforeShow()

    override fun onAfterShow() = super.onAfterShow()

    override fun onBeforeHide() = super.onBeforeHide()

    override fun onAfterHide() = super.onAfterHide()

    override fun onDestroy() = super.onDestroy()
}
