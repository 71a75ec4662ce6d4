package viewbinding

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property that lives as long as the fragment's view: set while the view exists, it
 * goes back to null when the view is destroyed, so a binding or adapter never outlives its views.
 */
class FragmentViewBindingDelegate<T>(private val fragment: Fragment) : ReadWriteProperty<Fragment, T?> {
    private var value: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            value = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? = value

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        this.value = value
    }
}

fun <T> Fragment.viewBinding(): FragmentViewBindingDelegate<T> = FragmentViewBindingDelegate(this)

@JvmName("viewBindingOf")
fun <T> viewBinding(fragment: Fragment): FragmentViewBindingDelegate<T> = FragmentViewBindingDelegate(fragment)
