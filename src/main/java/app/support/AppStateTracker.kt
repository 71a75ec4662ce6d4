/*
 * Tracks whether the whole process is in the foreground by counting process-wide start and stop
 * events and publishing a state string through LiveData. Observers read state for every change, or
 * foregroundState for foreground changes only. The observer is added when the object is first
 * used, so state holds "app_state_background" until then.
 */
package app.support

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner

object AppStateTracker {
    private var backgroundCount = 0
    private  var foregroundCount = 0
    private val stateLiveData = MutableLiveData<String?>("app_state_background")

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                foregroundCount++
                stateLiveData.setValue(if (isForeground) "app_state_foreground" else "app_state_background")
            }

            override fun onStop(owner: LifecycleOwner) {
                backgroundCount++
                stateLiveData.setValue(if (isForeground) "app_state_foreground" else "app_state_background")
            }

        })
    }

    val state: LiveData<String?>
        get() = stateLiveData

    // Emits only the foreground state
    val foregroundState: LiveData<String?>
        get() {
            // Each read builds a new mediator with its own subscription to state.
            val result = MediatorLiveData<String?>()

            result.addSource(state) {
                if (it == "app_state_foreground") result.setValue(it)
            }
            return result
        }


    /**
     * True only while starts outnumber stops: after 3 starts and 2 stops it is true, and after 3
     * and 3 it is false.
     */
    val isForeground: Boolean
        get() = foregroundCount > backgroundCount
}
