package module

import android.content.Context

/**
 * A feature module: onCreate runs with the application context when the module is first handed
 * out.
 */
interface ModuleLifecycle {
    fun onCreate(context: Context)
}
