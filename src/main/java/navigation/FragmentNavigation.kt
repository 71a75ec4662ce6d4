package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.solnotor.clubcoops.R

/**
 * Shows [f] in place of the fragment held by [containerViewId] (the screen's fragment container
 * unless given), under its class name, so that [findFragment] finds it.
 */
fun <T : Fragment> FragmentActivity.showFragment(f: T, containerViewId: Int = R.id.fragmentContainer): T {
    supportFragmentManager.beginTransaction().replace(containerViewId, f, f.javaClass.name).commit()
    return f
}

/** The fragment of this type that [showFragment] shows, or null. */
fun FragmentActivity.findFragment(type: Class<out Fragment>): Fragment? =
    supportFragmentManager.findFragmentByTag(type.name)
