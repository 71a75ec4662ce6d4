package app.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.solnotor.mywellness.v2.features.home.facilityarea.data.FacilityAreaInterface
import modules.MyMovementProvider

/**
 * Base of the facility area's tiles: a tile loads its data T in fetchData (first when its view
 * is made, again with forceFetch on a refresh), hands the result to onDataLoaded and reaches the
 * facility area through the host that implements FacilityAreaInterface. Subclasses may decorate
 * or set up their view through the hooks, which do nothing here.
 */
abstract class BaseFragment<T> : Fragment() {
    var data: T? = null
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fetchData(false)
    }

    open fun fetchData(forceFetch: Boolean) {}

    open fun onDataLoaded(data: T) {
        this.data = data
    }

    /**
     * The parent fragment or, else, the activity, when it is the facility area; else the facility
     * area module installed in MyMovementProvider.
     */
    fun getFacilityAreaInterface(): FacilityAreaInterface? =
        parentFragment as? FacilityAreaInterface ?: activity as? FacilityAreaInterface
            ?: context?.let { MyMovementProvider.findFacilityInterface(it) }

    open fun shouldDecorateView(): Boolean = false

    open fun decorateView(view: View) {}

    open fun shouldSetUpView(): Boolean = false

    open fun setUpView(view: View) {}
}
