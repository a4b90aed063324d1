/*
 * Base class for components that own a set of executors and follow a Lifecycle. Construction
 * injects dependencies and then collects the executors. Lifecycle events later cancel or release
 * those same executors.
 */
package vng.com.sdk.internal

import androidx.lifecycle.Lifecycle
import vng.com.sdk.internal.core.helper.PassLifecycleListener
import vng.com.sdk.internal.core.helper.SdkLogger

abstract class LifecycleBoundComponent : PassLifecycleListener(), DataRepository {

    private var lifecycle: Lifecycle? = null
    private val useCases = arrayListOf<BaseExecutor<*, *>>()

    /**
     * Injection must come before createUseCases, because subclasses return injected lateinit
     * fields from it. This block runs inside the superclass constructor, before any of the
     * subclass's own property initializers.
     */
    init {
        attachComponent(SdkCore.getInstance().sdkComponent.mainSubcomponentBuilder().build())
        useCases += createUseCases()
    }

    private val componentName get() = this::class.java.simpleName

    override fun attach(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * Stops observing and drops the lifecycle reference, then releases every collected executor.
     */
    override fun onDestroy2() {
        super.onDestroy2()
        log("onDestroy")
        lifecycle?.removeObserver(lifecycleObserver)
        lifecycle = null
        useCases.forEach { it.release() }
    }

    /**
     * Calls execute() with no arguments on every collected executor, but keeps the lifecycle
     * observer in place.
     */
    override fun detach() {
        log("cancel")
        useCases.forEach { it.execute() }
    }

    // Logs the calling method (one frame up) together with the given params
    private fun log(params: String) {
        // Index 1 is the frame of the method that called log, such as onDestroy2 or detach.
        val stackTrace = Throwable().stackTrace
        SdkLogger.log(
            SdkLogger.LogTag.lifecycle(),
            "$componentName\n\t${stackTrace[1].methodName}\n\tparams: $params"
        )
    }

    abstract fun createUseCases(): ArrayList<BaseExecutor<*, *>>

    abstract fun attachComponent(component: MainSubcomponent)

}
