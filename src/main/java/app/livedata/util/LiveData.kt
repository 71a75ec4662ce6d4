/*
 * Merges and unpacks LiveData streams of Resource values. Each zip or merge function creates one
 * MediatorLiveData and keeps every source's latest value in a holder of its own: Ref objects, an
 * array or a map. On each source change it stores the new value and then calls a private combine
 * function, which runs under that call's lock and picks between loading, success and error. A
 * per-result emitted flag lets the "still in progress" loading state be emitted only the first
 * time it occurs. The observeResource variants split one Resource into loading and error signals
 * or callbacks; observeCombined builds on observeResourceCallbacks, and the observeOnce helpers
 * detach themselves after a value arrives.
 */
package app.livedata.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.resource.Resource
import com.solnotor.mywellness.sdk.android.arch.core.Status
import kotlin.jvm.internal.Ref

/**
 * Combines the latest Resource from each of two sources into one Resource of a Pair. For example,
 * if A is SUCCESS and B is LOADING, the else branch runs: it emits loading the first time and
 * afterwards leaves the result's previous value in place.
 */
private fun <A, B> combinePair(
    lock: Any,
    refA: Ref.ObjectRef<Resource<A>?>,
    refB: Ref.ObjectRef<Resource<B>?>,
    result: MediatorLiveData<Resource<Pair<A, B>>>,
    emitted: Ref.BooleanRef
) {
    // The lock is a fresh object for each zipResources call, so only callbacks of the same zipped
    // result are serialized against each other.
    synchronized(lock) {
        val a = refA.element
        // A source that has never emitted leaves its ref null, so loading is set on every call
        // until both refs are filled, no matter what the emitted flag says.
        if (a == null) {
            result.value = Resource.loading()
            return
        }
        val b = refB.element
        if (b == null) {
            result.value = Resource.loading()
            return
        }
        when {
            // A SUCCESS resource must carry non-null data; a null here throws at the !! before
            // anything is emitted.
            a.status == Status.SUCCESS && b.status == Status.SUCCESS -> {
                result.value = Resource.success(Pair(a.data!!, b.data!!))
            }

            // Either side in ERROR wins over the other side's state. For example, A ERROR with
            // data 5 and B SUCCESS with data "x" gives errorWithData("", Pair(5, "x")); if A's
            // error had no data, the pair is null.
            a.status == Status.ERROR || b.status == Status.ERROR -> {
                result.value = Resource.errorWithData(
                    "", if (a.data != null && b.data != null) Pair(a.data!!, b.data!!) else null
                )
            }

            else -> {
                // Reached when no side is in ERROR but not every side is SUCCESS. The flag is
                // never reset, so this branch emits loading at most once for the lifetime of the
                // result.
                if (!emitted.element) {
                    emitted.element = true
                    result.value = Resource.loading()
                }
            }
        }
    }
}

/**
 * Applies the same rules as combinePair to three sources. Refs are checked in order, so a null A
 * returns before B or C is read.
 */
private fun <A, B, C> combineTriple(
    lock: Any,
    refA: Ref.ObjectRef<Resource<A>?>,
    refB: Ref.ObjectRef<Resource<B>?>,
    refC: Ref.ObjectRef<Resource<C>?>,
    result: MediatorLiveData<Resource<Triple<A, B, C>>>,
    emitted: Ref.BooleanRef
) {
    synchronized(lock) {
        val a = refA.element
        if (a == null) {
            result.value = Resource.loading()
            return
        }
        val b = refB.element
        if (b == null) {
            result.value = Resource.loading()
            return
        }
        val c = refC.element
        if (c == null) {
            result.value = Resource.loading()
            return
        }
        when {
            a.status == Status.SUCCESS && b.status == Status.SUCCESS && c.status == Status.SUCCESS -> {
                result.value = Resource.success(Triple(a.data!!, b.data!!, c.data!!))
            }

            a.status == Status.ERROR || b.status == Status.ERROR || c.status == Status.ERROR -> {
                result.value = Resource.errorWithData(
                    "", if (a.data != null && b.data != null && c.data != null) Triple(
                        a.data!!, b.data!!, c.data!!
                    ) else null
                )
            }

            else -> {
                if (!emitted.element) {
                    emitted.element = true
                    result.value = Resource.loading()
                }
            }
        }
    }
}

/**
 * Applies the same rules as combinePair to four sources, producing a Quadruple.
 */
private fun <A, B, C, D> combineQuad(
    lock: Any,
    refA: Ref.ObjectRef<Resource<A>?>,
    refB: Ref.ObjectRef<Resource<B>?>,
    refC: Ref.ObjectRef<Resource<C>?>,
    refD: Ref.ObjectRef<Resource<D>?>,
    result: MediatorLiveData<Resource<Quadruple<A, B, C, D>>>,
    emitted: Ref.BooleanRef
) {
    synchronized(lock) {
        val a = refA.element
        if (a == null) {
            result.value = Resource.loading()
            return
        }
        val b = refB.element
        if (b == null) {
            result.value = Resource.loading()
            return
        }
        val c = refC.element
        if (c == null) {
            result.value = Resource.loading()
            return
        }
        val d = refD.element
        if (d == null) {
            result.value = Resource.loading()
            return
        }
        when {
            a.status == Status.SUCCESS && b.status == Status.SUCCESS && c.status == Status.SUCCESS && d.status == Status.SUCCESS -> {
                result.value = Resource.success(Quadruple(a.data!!, b.data!!, c.data!!, d.data!!))
            }

            a.status == Status.ERROR || b.status == Status.ERROR || c.status == Status.ERROR || d.status == Status.ERROR -> {
                result.value = Resource.errorWithData(
                    "", if (a.data != null && b.data != null && c.data != null && d.data != null)
                        Quadruple(a.data!!, b.data!!, c.data!!, d.data!!) else null
                )
            }

            else -> {
                if (!emitted.element) {
                    emitted.element = true
                    result.value = Resource.loading()
                }
            }
        }
    }
}

/**
 * Applies the combinePair rules to any number of sources, kept by position in sources. With zero
 * slots the loop adds nothing, and all() is true, so the result is success with an empty array.
 */
private fun combineArray(
    lock: Any,
    sources: Array<Resource<Any>?>,
    result: MediatorLiveData<Resource<Array<Any>>>,
    emitted: Ref.BooleanRef
) {
    synchronized(lock) {
        val values = ArrayList<Resource<Any>>(sources.size)
        for (slot in sources) {
            if (slot == null) {
                result.value = Resource.loading()
                return
            }
            values.add(slot)
        }
        if (values.all { it.status == Status.SUCCESS }) {
            @Suppress("MoveLambdaOutsideParentheses")
            result.value = Resource.success(Array(values.size) { i -> values[i].data!! })
        } else if (values.any { it.status == Status.ERROR }) {
            // The error carries an array only when every slot has data; one null data drops the
            // whole array.
            val maybeData: Array<Any>? =
                if (values.all { it.data != null }) Array(values.size) { i -> values[i].data!! } else null
            result.value = Resource.errorWithData("", maybeData)
        } else if (!emitted.element) {
            emitted.element = true
            result.value = Resource.loading()
        }
    }
}

/**
 * The predicate sees the sources' current LiveData values, while transform gets the values last
 * stored in the refs by a success callback. A ref that no success has reached still holds its
 * initial null, and that null is passed to transform if the predicate returns true.
 */
private fun <A, B, C> combineIfPredicate(
    refA: Ref.ObjectRef<A>,
    refB: Ref.ObjectRef<B>,
    predicate: (Resource<A>?, Resource<B>?) -> Boolean,
    dataA: LiveData<Resource<A>>,
    dataB: LiveData<Resource<B>>,
    result: MediatorLiveData<C>,
    transform: (A, B) -> C
) {
    val a = refA.element
    val b = refB.element
    if (predicate(dataA.value, dataB.value)) {
        result.postValue(transform(a, b))
    }
}

/**
 * Emits a map from source position to data once every source has settled. For example, with source
 * 0 SUCCESS "a", source 1 ERROR and source 2 SUCCESS 7, the result is success({0: "a", 2: 7}), and
 * the errored source is simply left out.
 */
private fun emitLatestMap(
    lock: Any,
    sources: Array<out LiveData<out Resource<*>>>,
    result: MediatorLiveData<Resource<Map<Int, Any>>>,
    map: HashMap<Int, Resource<Any>>,
    emitted: Ref.BooleanRef
) {
    synchronized(lock) {
        // There is one Boolean per source position: false if that source has not emitted yet, or
        // if its status is null or LOADING.
        val anyPreterminal = sources.indices.map { idx ->
            val f = map[idx] ?: return@map false
            f.status != null && f.status != Status.LOADING
        }
        // The list is empty only when there are no sources at all.
        val allTerminal = anyPreterminal.isEmpty() || anyPreterminal.all { it }
        if (!allTerminal) {
            if (!emitted.element) {
                emitted.element = true
                result.value = Resource.loading()
            }
            return
        }
        // Only SUCCESS entries are copied, so the emitted map can have fewer keys than there are
        // sources.
        val out = mutableMapOf<Int, Any>()
        for ((k, v) in map) {
            if (v != null && v.status == Status.SUCCESS) out[k] = v.data!!
        }
        result.value = Resource.success(out.toMap())
    }
}

// ---------- Public composition helpers ----------

fun <T> MediatorLiveData<T>.observeResource(
    data: LiveData<Resource<T>>,
    onLoading: MutableLiveData<Boolean>? = null,
    onError: MutableLiveData<Pair<Boolean, String?>>? = null
) {
    // Forwards data to this mediator only on SUCCESS, via postValue. Loading and error state go to
    // the optional LiveData holders, whose Pair holds an is-error flag and the message. Those
    // holders are written with setValue, which LiveData allows only on the main thread. A null
    // resource is reported as an error with no message.
    addSource(data) { resource ->
        if (resource != null) {
            onLoading?.value = true
            when (resource.status) {
                Status.LOADING -> {
                    onLoading?.value = true
                    onError?.value = Pair(false, resource.getMessage())
                }

                Status.SUCCESS -> {
                    onLoading?.value = false
                    onError?.value = Pair(false, resource.getMessage())
                    postValue(resource.data)
                }

                Status.ERROR -> {
                    onLoading?.value = false
                    onError?.value = Pair(true, resource.getMessage())
                }
            }
        } else {
            onError?.value = Pair(true, null)
        }
    }
}

fun <I, O> MediatorLiveData<O>.observeResourceMapped(
    data: LiveData<Resource<I>>,
    onLoading: MutableLiveData<Boolean>? = null,
    onError: MutableLiveData<Pair<Boolean, String?>>? = null,
    onSuccess: (I) -> O
) {
    // Works like observeResource, but maps the data through onSuccess before posting it. LOADING
    // leaves onError untouched, and a SUCCESS with null data throws at the !!.
    addSource(data) { resource ->
        if (resource != null) {
            onLoading?.value = true
            when (resource.status) {
                Status.LOADING -> {
                    onLoading?.value = true
                }

                Status.SUCCESS -> {
                    onLoading?.value = false
                    onError?.value = Pair(false, resource.getMessage())
                    postValue(onSuccess(resource.data!!))
                }

                Status.ERROR -> {
                    onLoading?.value = false
                    onError?.value = Pair(true, resource.getMessage())
                }
            }
        } else {
            onError?.value = Pair(true, null)
        }
    }
}

fun <I, O> MediatorLiveData<O>.observeResourceCallbacks(
    data: LiveData<Resource<I>>,
    onLoading: (Boolean) -> Unit,
    onError: (I?, Pair<Boolean, String?>) -> Unit,
    onSuccess: (I) -> Unit
) {
    // The mediator receives nothing from this function itself. It only registers data as a source,
    // so the callbacks fire only while the mediator has an active observer. onLoading(false) runs
    // first on every change, so during LOADING the callback sees false and then true. onError is
    // called for every status, with a flag that is true only for ERROR.
    addSource(data) { resource ->
        if (resource != null) {
            onLoading(false)
            when (resource.status) {
                Status.LOADING -> {
                    onLoading(true)
                    onError(resource.data, Pair(false, resource.getMessage()))
                }

                Status.SUCCESS -> {
                    onLoading(false)
                    onError(resource.data, Pair(false, resource.getMessage()))
                    @Suppress("UNCHECKED_CAST")
                    onSuccess(resource.data as I)
                }

                Status.ERROR -> {
                    onLoading(false)
                    onError(resource.data, Pair(true, resource.getMessage()))
                }
            }
        } else {
            onError(null, Pair(true, null))
        }
    }
}

/**
 * Every source change re-reads the current value of all three sources; the value the callback
 * receives is ignored. With the default predicate, each change posts a new mapped value. postValue
 * can merge several quick changes into the last one.
 */
fun <A, B, C, D> mergeTriple(
    a: LiveData<A>,
    b: LiveData<B>,
    c: LiveData<C>,
    transform: (A?, B?, C?) -> Unit = { _, _, _ -> },
    predicate: (A?, B?, C?) -> Boolean = { _, _, _ -> true },
    result: (A?, B?, C?) -> D
): LiveData<D> {
    val merged = MediatorLiveData<D>()
    merged.addSource(a) { _a ->
        invokeTriple(transform, a, b, c, predicate, merged, result)
    }
    merged.addSource(b) { _b ->
        invokeTriple(transform, a, b, c, predicate, merged, result)
    }
    merged.addSource(c) { _c ->
        invokeTriple(transform, a, b, c, predicate, merged, result)
    }
    return merged
}

/**
 * Works like mergeTriple, but for two sources.
 */
fun <A, B, C> mergePair(
    a: LiveData<A>,
    b: LiveData<B>,
    transform: (A?, B?) -> Unit = { _, _ -> },
    predicate: (A?, B?) -> Boolean = { _, _ -> true },
    result: (A?, B?) -> C
): LiveData<C> {
    val merged = MediatorLiveData<C>()
    merged.addSource(a) { _a ->
        invokePair(transform, a, b, predicate, merged, result)
    }
    merged.addSource(b) { _b ->
        invokePair(transform, a, b, predicate, merged, result)
    }
    return merged
}

/**
 * Runs the transform side effect first, then the predicate, and maps only if the predicate passes.
 * Each step reads .value afresh, and any source that has never been set gives null.
 */
private fun <A, B, C, D> invokeTriple(
    f: (A?, B?, C?) -> Unit,
    a: LiveData<A>,
    b: LiveData<B>,
    c: LiveData<C>,
    predicate: (A?, B?, C?) -> Boolean,
    result: MediatorLiveData<D>,
    mapper: (A?, B?, C?) -> D
) {
    f.invoke(
        a.value,
        b.value,
        c.value
    )
    if (predicate.invoke(a.value, b.value, c.value)) {
        result.postValue(mapper.invoke(a.value, b.value, c.value))
    }
}

private fun <A, B, C> invokePair(
    f: (A?, B?) -> Unit,
    a: LiveData<A>,
    b: LiveData<B>,
    predicate: (A?, B?) -> Boolean,
    result: MediatorLiveData<C>,
    mapper: (A?, B?) -> C
) {
    f.invoke(a.value, b.value)
    if (predicate.invoke(a.value, b.value)) {
        result.postValue(mapper.invoke(a.value, b.value))
    }
}

// ---------- Observe once ----------

fun <T> LiveData<Resource<T>>.observeOnce(owner: LifecycleOwner, observer: Observer<Resource<T>>) {
    // LOADING items are still passed on to the caller's observer; the wrapper removes itself after
    // the first SUCCESS or ERROR. If the owner is destroyed before then, LiveData removes the
    // observer through the lifecycle.
    observe(owner, object : Observer<Resource<T>> {
        override fun onChanged(item: Resource<T>) {
            observer.onChanged(item)
            if (item.status != Status.LOADING) {
                removeObserver(this)
            }
        }
    })
}

/**
 * The wrapper removes itself after the first item of any kind. If the LiveData already holds a
 * value, that value is the one delivered once the owner is active.
 */
fun <T> LiveData<T>.observeOnceRaw(owner: LifecycleOwner, observer: Observer<T>) {
    observe(owner, object : Observer<T> {
        override fun onChanged(item: T) {
            observer.onChanged(item)
            removeObserver(this)
        }
    })
}

// ---------- Zip helpers (Resource-aware) ----------

fun <A, B> zipResources(
    dataA: LiveData<Resource<A>>,
    dataB: LiveData<Resource<B>>
): LiveData<Resource<Pair<A, B>>> {
    // Each call gets its own result, lock, flag and refs, so separate zips never share state.
    val result = MediatorLiveData<Resource<Pair<A, B>>>()
    val lock = Any()
    val emitted = Ref.BooleanRef()
    val refA: Ref.ObjectRef<Resource<A>?> = Ref.ObjectRef()
    val refB: Ref.ObjectRef<Resource<B>?> = Ref.ObjectRef()
    // Each callback stores its value before combining, so combinePair sees the newest value from
    // that side.
    result.addSource(dataA) { a ->
        refA.element = a
        combinePair(lock, refA, refB, result, emitted)
    }
    result.addSource(dataB) { b ->
        refB.element = b
        combinePair(lock, refA, refB, result, emitted)
    }
    return result
}

fun <A, B, C> zipResourcesTriple(
    dataA: LiveData<Resource<A>>,
    dataB: LiveData<Resource<B>>,
    dataC: LiveData<Resource<C>>
): LiveData<Resource<Triple<A, B, C>>> {
    val result = MediatorLiveData<Resource<Triple<A, B, C>>>()
    val lock = Any()
    val emitted = Ref.BooleanRef()
    val refA: Ref.ObjectRef<Resource<A>?> = Ref.ObjectRef()
    val refB: Ref.ObjectRef<Resource<B>?> = Ref.ObjectRef()
    val refC: Ref.ObjectRef<Resource<C>?> = Ref.ObjectRef()
    result.addSource(dataA) { a ->
        refA.element = a
        combineTriple(lock, refA, refB, refC, result, emitted)
    }
    result.addSource(dataB) { b ->
        refB.element = b
        combineTriple(lock, refA, refB, refC, result, emitted)
    }
    result.addSource(dataC) { c ->
        refC.element = c
        combineTriple(lock, refA, refB, refC, result, emitted)
    }
    return result
}

fun <A, B, C, D> zipResourcesQuad(
    dataA: LiveData<Resource<A>>,
    dataB: LiveData<Resource<B>>,
    dataC: LiveData<Resource<C>>,
    dataD: LiveData<Resource<D>>
): LiveData<Resource<Quadruple<A, B, C, D>>> {
    val result = MediatorLiveData<Resource<Quadruple<A, B, C, D>>>()
    val lock = Any()
    val emitted = Ref.BooleanRef()
    val refA: Ref.ObjectRef<Resource<A>?> = Ref.ObjectRef()
    val refB: Ref.ObjectRef<Resource<B>?> = Ref.ObjectRef()
    val refC: Ref.ObjectRef<Resource<C>?> = Ref.ObjectRef()
    val refD: Ref.ObjectRef<Resource<D>?> = Ref.ObjectRef()
    result.addSource(dataA) { a ->
        refA.element = a
        combineQuad(lock, refA, refB, refC, refD, result, emitted)
    }
    result.addSource(dataB) { b ->
        refB.element = b
        combineQuad(lock, refA, refB, refC, refD, result, emitted)
    }
    result.addSource(dataC) { c ->
        refC.element = c
        combineQuad(lock, refA, refB, refC, refD, result, emitted)
    }
    result.addSource(dataD) { d ->
        refD.element = d
        combineQuad(lock, refA, refB, refC, refD, result, emitted)
    }
    return result
}

fun zipResourcesArray(
    vararg sources: LiveData<out Resource<*>>
): LiveData<Resource<Array<Any>>> {
    val result = MediatorLiveData<Resource<Array<Any>>>()
    val lock = Any()
    val emitted = Ref.BooleanRef()
    // Slot idx stays null until source idx first emits, which keeps combineArray reporting
    // loading. MediatorLiveData rejects the same LiveData being added again with a different
    // observer, so a source passed twice throws.
    val values = arrayOfNulls<Resource<Any>>(sources.size)
    for ((idx, source) in sources.withIndex()) {
        result.addSource(source) { r ->
            @Suppress("UNCHECKED_CAST")
            values[idx] = r as Resource<Any>
            combineArray(lock, values, result, emitted)
        }
    }
    return result
}

/**
 * Keys are the vararg positions of the sources. Loading is emitted once, and a map is emitted each
 * time every source has a non-loading value.
 */
fun mergeLatestMap(vararg sources: LiveData<out Resource<*>>): LiveData<Resource<Map<Int, Any>>> {
    val result = MediatorLiveData<Resource<Map<Int, Any>>>()
    val lock = Any()
    val emitted = Ref.BooleanRef()
    val map = HashMap<Int, Resource<Any>>()
    for ((idx, source) in sources.withIndex()) {
        result.addSource(source) { res ->
            @Suppress("UNCHECKED_CAST")
            map[idx] = res as Resource<Any>
            emitLatestMap(lock, sources, result, map, emitted)
        }
    }
    return result
}

// ---------- Pair combine with Resource observers ----------

fun <A, B, C> MediatorLiveData<C>.observeCombined(
    dataA: LiveData<Resource<A>>,
    dataB: LiveData<Resource<B>>,
    predicate: (Resource<A>?, Resource<B>?) -> Boolean,
    onLoading: (Boolean) -> Unit,
    onError: (Any?, Pair<Boolean, String?>) -> Unit,
    onSuccess: (A, B) -> C
) {
    // The refs hold the last SUCCESS data from each side. onLoading and onError are shared by both
    // sources, so whichever source changed last decides what they show.
    val refA = Ref.ObjectRef<A>()
    val refB = Ref.ObjectRef<B>()
    observeResourceCallbacks(dataA, onLoading, onError) { a ->
        refA.element = a
        combineIfPredicate(refA, refB, predicate, dataA, dataB, this, onSuccess)
    }
    observeResourceCallbacks(dataB, onLoading, onError) { b ->
        refB.element = b
        combineIfPredicate(refA, refB, predicate, dataA, dataB, this, onSuccess)
    }
}
