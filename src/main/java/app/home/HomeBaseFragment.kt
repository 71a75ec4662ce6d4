/*
 * Base fragment for a load-then-display cycle: loadData marks a load as pending, updateView clears
 * it, and refresh or onActivityCreated start a load only when none is pending. Subclasses opt into
 * two update sources. Local broadcasts for getReceiverActions are received between onStart and
 * onStop, and LocalChangesManager changes for getSyncKeys are observed from onCreate to onDestroy.
 * Overrides of loadData and updateView must call super, or the pending flag is never set or
 * cleared.
 */
package app.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import fo.LocalChange
import fo.LocalChangesManager

import androidx.localbroadcastmanager.content.LocalBroadcastManager

abstract class HomeBaseFragment<in T> : Fragment() {

    companion object {
        private const val TAG = "HomeBaseFragment"
    }

    /**
     * Passed as forceFetch to the first load, so that load is forced.
     */
    private var loadOnCreate = true
    var refreshEnabled = true
    private var firstUpdate = true

    /**
     * Set by loadData and cleared only by updateView, so a load that never reaches updateView
     * makes every later refresh a no-op.
     */
    private var isDownloading = false


    /**
     * Null intents are dropped; all others go to onBroadcastReceived.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                onBroadcastReceived(intent)
            }
        }
    }
    private val localChangesObserver: Observer<LocalChange> =
        Observer { applyLocalChanges(it) }

    open fun loadData(forceFetch: Boolean = false) {
        Log.d(TAG, "${javaClass.simpleName} loadData forceFetch: $forceFetch")
        isDownloading = true
    }

    open fun onBroadcastReceived(intent: Intent) {

    }

    open fun applyLocalChanges(localChanges: LocalChange) {

    }

    /**
     * Always forces a fetch, unless a load is already pending.
     */
    fun refresh() {
        Log.d(TAG, "${javaClass.simpleName} refresh, isDownloading: $isDownloading")
        if (!isDownloading) {
            loadData(true)
        }
    }

    open fun getReceiverActions(): List<String> {
        return ArrayList()
    }

    open fun getSyncKeys(): List<String> {
        return ArrayList()
    }

    open fun updateView(data: T) {
        Log.d(TAG, "${javaClass.simpleName} updateView data: $data")
        isDownloading = false
        if (firstUpdate) {
            firstUpdate = false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.d(TAG, "${javaClass.simpleName} onActivityCreated")
        if (!isDownloading) {
            loadData(loadOnCreate)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actions = getSyncKeys()
        // Subscribes only when the subclass supplies keys.
        if (actions.isNotEmpty()) {
            LocalChangesManager.registerForChanges(javaClass, actions).observe(this, localChangesObserver)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls getSyncKeys again, so it should return the same keys as in onCreate.
        LocalChangesManager.unregisterForChanges(javaClass, getSyncKeys())
    }

    override fun onStart() {
        super.onStart()
        val actions = getReceiverActions()
        if (actions.isNotEmpty()) {
            IntentFilter().also { filter ->
                actions.forEach { action -> filter.addAction(action) }
                LocalBroadcastManager.getInstance(requireContext()).registerReceiver(refreshReceiver, filter)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onStart, so no broadcasts are received while the fragment is stopped.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
    }
}
