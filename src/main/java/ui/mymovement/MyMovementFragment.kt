/*
 * Base for home fragments that need the activity's MyMovementInterface, which is fetched in
 * onCreate, plus a padding helper.
 */
package ui.mymovement

import android.os.Bundle
import android.view.View
import app.home.HomeBaseFragment
import modules.MyMovementProvider
import app.prefs.getFragmentDimension as dimenPx
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.features.home.mymovement.data.MyMovementInterface

abstract class MyMovementFragment<T> : HomeBaseFragment<T>() {

    /**
     * Sets only the top padding, from the bottom-space dimension, and zeroes the other sides.
     */
    protected fun applyBottomSpacing(view: View) {
        view.setPadding(0, dimenPx(R.dimen.v2_facilityarea_bottom_space_s), 0, 0)
    }

    protected var movementInterface: MyMovementInterface? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the value is already set for code that runs in the
        // base onCreate.
        movementInterface = MyMovementProvider.getInstance(requireActivity())
        super.onCreate(savedInstanceState)
    }
}
