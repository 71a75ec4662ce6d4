package app.base

import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.solnotor.mywellness.v2.features.home.facilityarea.data.FacilityAreaInterface

/**
 * Base of the facility area tiles. A tile loads its data in fetchData and hands the result to
 * onDataLoaded; the facility area that hosts it (the parent fragment or the activity) is reached
 * through getFacilityAreaInterface. The host may give a decorator that styles the tile's view.
 */
abstract class BaseFragment<T> : Fragment() {

    /**
     * Set by the host before the view is created; null leaves the tile's view as it is built.
     */
    var viewDecorator: ((View) -> Unit)? = null

    /**
     * Last data handed to onDataLoaded, null until the first load ends.
     */
    var data: T? = null
        private set

    var isLoading = false
        private set

    override fun onStart() {
        super.onStart()
        if (data == null && !isLoading) {
            fetchData(false)
        }
    }

    /**
     * Overrides must call super, so the tile counts as loading until onDataLoaded.
     */
    open fun fetchData(forceFetch: Boolean) {
        Log.d(TAG, "${javaClass.simpleName} fetchData forceFetch: $forceFetch")
        isLoading = true
    }

    open fun onDataLoaded(data: T) {
        isLoading = false
        this.data = data
    }

    /**
     * The tile's host: the parent fragment when it is the facility area, else the activity.
     */
    fun getFacilityAreaInterface(): FacilityAreaInterface? =
        (parentFragment as? FacilityAreaInterface) ?: (activity as? FacilityAreaInterface)

    open fun shouldDecorateView(): Boolean = viewDecorator != null

    open fun decorateView(view: View) {
        viewDecorator?.invoke(view)
    }

    open fun shouldSetUpView(): Boolean = shouldDecorateView()

    open fun setUpView(view: View) {
        decorateView(view)
    }

    companion object {
        private const val TAG = "BaseFragment"
    }
}
