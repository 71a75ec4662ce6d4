package testsupport

import android.os.Looper
import androidx.lifecycle.LiveData
import app.resource.Resource
import com.solnotor.mywellness.sdk.android.arch.core.Status
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [condition] holds; fails after about fifteen seconds (a loaded machine is slow). */
fun waitFor(condition: () -> Boolean) {
    repeat(1500) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/** Runs the main looper until [done] holds for [value] (fifteen seconds at most); gives the last value either way. */
fun <T> waitFor(value: () -> T, done: (T) -> Boolean): T {
    repeat(750) {
        ShadowLooper.idleMainLooper()
        val v = value()
        if (done(v)) return v
        Thread.sleep(20)
    }
    return value()
}

/** Runs the main looper until the live data holds a finished resource (ten seconds at most). */
fun <T> LiveData<Resource<T>>.await(): Resource<T> {
    var last: Resource<T>? = null
    observeForever { last = it }
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end && (last == null || last!!.status == Status.LOADING)) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
    return last!!
}

/** Runs the main looper until the live data has given a finished resource (ten seconds at most); gives the first one. */
fun <T> LiveData<Resource<T>>.result(): Resource<T> {
    val seen = mutableListOf<Resource<T>>()
    observeForever { seen.add(it) }
    val until = System.currentTimeMillis() + 10_000
    while (seen.none { it.status != Status.LOADING } && System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    return seen.first { it.status != Status.LOADING }
}
