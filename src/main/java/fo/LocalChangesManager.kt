package fo

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object LocalChangesManager {

    /**
     * Map where keys are action and listeners (id and liveData) is a list of LiveData that are listening for changes
     */
    private val listeners = mutableMapOf<String, MutableList<Pair<String, MutableLiveData<LocalChange>>>>()

    /**
     * Register for changes. Will return a LiveData object
     * @param id - id of current observers' listeners, classes should pass their names
     * @param actions - list of actions that listeners are interested in
     * @return LiveData object with changes
     */
    @Throws(IllegalArgumentException::class)
    fun registerForChanges(id: Class<*>,
                           actions: List<String>) :LiveData<LocalChange> {
        if (actions.isEmpty()) {
            throw IllegalArgumentException("Actions cannot be empty")
        }
        Log.d("LocalChangesManager", "registerForChanges id ${id.simpleName} actions $actions")
        // One LiveData serves all the given actions, so the caller gets every subscribed action on
        // a single stream.
        val liveData = MutableLiveData<LocalChange>()
        // Every read and write of the map locks on the map itself, so registering, sending and
        // removing never interleave.
        synchronized(listeners) {
            actions.forEach {
                var l = listeners[it]
                if (l == null) {
                    l = mutableListOf()
                    listeners[it] = l
                }
                // Registering the same class again appends another pair; nothing removes
                // duplicates by id.
                l.add(Pair(id.name, liveData))
            }
        }
        return liveData
    }

    fun registerForChanges(id: Class<*>, vararg actions: String) = registerForChanges(id, actions.toList())

    /**
     * Send changes action to all interested listeners. Will be retrieved in thier onChange callback
     * @param action - Action property of LocalChange object
     * @param payload - Payload object, optional, Only send when you really need it.
     */
    fun sendChanges(action: String, payload: Any? = null) {
        Log.d("LocalChangesManager", "sendChanges action $action")
        synchronized(listeners) {
            // One timestamp per send, so every listener of this call gets equal LocalChange
            // objects.
            val ts = System.currentTimeMillis()
            val list = listeners[action]
            list?.forEach {
                // postValue may be called off the main thread; if several sends arrive before the
                // main thread runs, an observer sees only the latest.
                it.second.postValue(LocalChange(action, ts, payload))
            }
        }
    }

    /**
     * Removes the listeners with the given id from every action, leaving other classes' listeners in place
     * @param id - Id of listener to unregister. Pass classname where this listener is called from
     */
    fun unregister(id: Class<*>) {
        Log.d("LocalChangesManager", "registerForChanges id ${id.simpleName}")
        synchronized(listeners) {
            for (entry in listeners.entries) {
                // Matches on the fully qualified class name, which is what registerForChanges
                // stored.
                entry.value.removeAll { p -> p.first == id.name }
            }
        }
    }

    /**
     * Unregster for specific changes only
     * @param id - Id of listener to unregister. Pass classname where this listener is called from
     * @param actions - Actions that listener is waiting for changes
     */
    fun unregisterForChanges(id: Class<*>, actions: List<String>) {
        // An empty list does nothing here, whereas registerForChanges throws on it.
        if (actions.isEmpty()) {
            return
        }
        Log.d("LocalChangesManager", "registerForChanges id ${id.simpleName} actions $actions")
        synchronized(listeners) {
            actions.forEach {
                val listenerList = listeners[it] ?: return@forEach
                var pToRemove: Pair<String, MutableLiveData<LocalChange>>? = null
                for (p in listenerList) {
                    // Only the first pair for this class is removed, so a class registered twice
                    // for the action keeps one.
                    if (p.first == id.name) {
                        pToRemove = p
                        break
                    }
                }
                pToRemove?.let {
                    listenerList.remove(it)
                }
            }
        }
    }

    fun unregisterForChanges(id: Class<*>, vararg actions: String) = unregisterForChanges(id, actions.toList())
}
