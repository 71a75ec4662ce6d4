/*
 * Gets view models scoped to the hosting activity, so every fragment of that activity receives the
 * same instance.
 */
package app.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.home2.HomeViewModel

fun Fragment.homeViewModel() = getActivityViewModel(HomeViewModel::class.java)

fun <T : ViewModel> Fragment.getActivityViewModel(className: Class<T>) =
    ViewModelProvider(requireActivity()).get(className)
