package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Joins plain LiveData sources into one: the result emits once every source holds a value, and
 * again on each later change of any of them, with the latest value of each.
 */
object LiveDataCombiner {

    fun <A, B, C> combine(a: LiveData<A>, b: LiveData<B>, c: LiveData<C>): LiveData<Triple<A, B, C>> {
        val result = MediatorLiveData<Triple<A, B, C>>()
        val emit = {
            val va = a.value
            val vb = b.value
            val vc = c.value
            if (va != null && vb != null && vc != null) {
                result.value = Triple(va, vb, vc)
            }
        }
        result.addSource(a) { emit() }
        result.addSource(b) { emit() }
        result.addSource(c) { emit() }
        return result
    }
}
