/*
 * Base for work units that run doWork on a pool thread and then hand their result and callback to
 * a controller. The caller must call setContext, setController, setCallback and setTag before
 * execute, as enqueueWithTag does, because run uses these values and notifyController asserts that
 * the callback is non-null. The same TaskResult instance is filled by doWork and then delivered.
 */
package background

import android.content.Context
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import kotlin.concurrent.thread

////////////////////////////////////////////////////////////////////////////////////////////////////
/**
 An object that runs as a [Runnable] in a background thread-pool. [TaskManager] manages instances
 of this, and executes them
 */
////////////////////////////////////////////////////////////////////////////////////////////////////
abstract class BackgroundTask<T> : Runnable {
    private var context : Context? = null
    private var controller : TaskManager.Controller? = null
    /**
     * Created once per task; setTag writes into its message, so the tag travels with the delivered
     * result.
     */
    private var result = TaskResult<T>()

    private var future : Future<*>? = null

    private var callback : TaskCallback<*>? = null

    protected abstract fun doWork(context : Context?, result : TaskResult<T>)

    @Suppress("UNCHECKED_CAST")
    private fun notifyController() {
        if (controller != null)
            controller!!.deliverResult(result as TaskResult<Any>, callback!! as TaskCallback<Any>)
    }


    fun setCallback(callback : TaskCallback<*>) {
        this.callback = callback
    }

    fun setContext(context : Context) {
        this.context = context
    }

    fun setController(controller : TaskManager.Controller) {
        this.controller = controller
    }

    fun setTag(tag : String) {
        result.message = tag
    }

    fun execute(executorService : ExecutorService, delay : Long) {
        thread {
            // The delay is spent sleeping on a new plain thread, so no pool thread is held during
            // it, and future is only assigned once the delay has passed.
            Thread.sleep(delay)
            future = executorService.submit(this@BackgroundTask)
        }
    }

    override fun run() {
        doWork(context, result)
        notifyController()
    }
}
