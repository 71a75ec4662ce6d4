/*
 * Supplies a three-page pager in which every page is a SharePageFragment built from the same args,
 * and remembers the page currently shown so callers can reach it through getCurrentFragment.
 */
package app.media

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PickerPagerAdapter : FragmentPagerAdapter {

    private val args: Bundle
    private var currentFragment: SharePageFragment? = null
    private val inspirational: String

    constructor(
        fm: FragmentManager,
        args: Bundle,
        inspirational: String
    ) : super(fm) {
        this.args = args
        this.inspirational = inspirational
    }

    override fun getCount() = 3

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        // The pager reports the shown page here, and the cast holds because getItem only creates
        // SharePageFragment.
        if (currentFragment != obj) currentFragment = obj as SharePageFragment
        super.setPrimaryItem(container, position, obj)
    }

    override fun getItem(position: Int): Fragment {
        // Position 1 passes null text with the flag true, position 2 passes the inspirational
        // text, and position 0 uses defaults.
        return when (position) {
            1 -> return SharePageFragment.newInstance(args, null, true)
            2 -> return SharePageFragment.newInstance(args, inspirational)
            else -> SharePageFragment.newInstance(args)
        }
    }

    fun getCurrentFragment(): SharePageFragment? {
        return currentFragment
    }

}
