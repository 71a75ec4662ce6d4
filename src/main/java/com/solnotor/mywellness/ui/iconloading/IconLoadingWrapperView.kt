package com.solnotor.mywellness.ui.iconloading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.solnotor.sdk.theme.widget.SolnotorFrameLayout
import iconmodules.IconLoadingModule
import app.prefs.ViewUtils
import widgetbinding.IconLoadingBinding

/**
 * Frame layout that shows a loading indicator for the current state
 * and forwards every state to the attached module.
 */
class IconLoadingWrapperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SolnotorFrameLayout(context, attrs, defStyle) {

    // Binding for full wrapper view
    private val binding = IconLoadingBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    // Current plugged module
    private var module: IconLoadingModule? = null

    // Internal LiveData storing raw state
    private val stateData = MutableLiveData<String>("state_idle")

    // Public immutable LiveData for clients to observe module state
    val stateLiveData: LiveData<String>
        get() = stateData

    // Current state, idle when none is set
    val state: String
        get() = stateData.value ?: "state_idle"

    /**
     * Attach a module and give it this wrapper view.
     */
    fun setModule(module: IconLoadingModule) {
        module.attachTo(this)   // Provide wrapper reference only
        this.module = module
        // Applies the current state right away so a newly attached module renders it without
        // waiting for the next change.
        refreshState()
    }

    /**
     * Posts a new state.
     */
    fun setState(state: String) {
        // Delivered later on the main thread. If several states are posted before delivery, only
        // the last reaches observers, and state returns the old value until then.
        stateData.postValue(state)
    }

    /**
     * Re-evaluates state against the module.
     */
    private fun refreshState() {
        applyState(state)
    }

    /**
     * Observer that applies each state change.
     */
    private val stateObserver = Observer<String> { state ->
        applyState(state)
    }



    init {
        // Observe LiveData only when attached to window
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // observeForever is not tied to a lifecycle, so the removal on detach is what
                // stops the LiveData from holding this view. On attach, the current value is
                // delivered at once.
                stateData.observeForever(stateObserver)
            }

            override fun onViewDetachedFromWindow(v: View) {
                stateData.removeObserver(stateObserver)
            }
        })
    }



    /**
     * Handles wrapper-level state changes.
     */
    private fun applyState(state:String) {


        // Only "state_loading" shows the indicator; error and any unknown state hide it.
        when (state) {
            "state_loading" -> {
                ViewUtils.show(binding.iconLoadingView)
            }
            "state_error" -> {
                ViewUtils.hide(binding.iconLoadingView)
            }
            else->{
                ViewUtils.hide(binding.iconLoadingView)
            }
        }

        // Tell module (if it needs to adjust inner UI)
        module?.render(state)
    }
}
