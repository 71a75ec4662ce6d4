package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.livedata.util.observeResourceMapped
import app.resource.Resource

/**
 * This source's value mapped with the current values of two others, each time one of the three
 * changes and [filter] holds on the three values.
 */
fun <A, B, C, R> LiveData<A>.combineTriple(
    b: LiveData<out B>,
    c: LiveData<out C>,
    filter: (A?, B?, C?) -> Boolean,
    mapper: (A?, B?, C?) -> R
): LiveData<R> {
    val result = MediatorLiveData<R>()
    val update = {
        if (filter(value, b.value, c.value)) result.value = mapper(value, b.value, c.value)
    }
    result.addSource(this) { update() }
    result.addSource(b) { update() }
    result.addSource(c) { update() }
    return result
}

/** Follows [data]: [loading] while it loads, then the mapped data of each success. */
fun <I, O> MediatorLiveData<O>.combineMapped(
    data: LiveData<Resource<I>>,
    loading: MutableLiveData<Boolean>,
    mapper: (I) -> O
) = observeResourceMapped(data, loading, null, mapper)
