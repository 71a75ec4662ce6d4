package iconmodules

import com.solnotor.mywellness.ui.iconloading.IconLoadingWrapperView

/**
 * A module plugged into an [IconLoadingWrapperView]: it gets the wrapper once and then every state
 * the wrapper shows ("state_idle", "state_loading", "state_error", ...), to draw its own part.
 */
interface IconLoadingModule {
    fun attachTo(wrapper: IconLoadingWrapperView)

    fun render(state: String)
}
