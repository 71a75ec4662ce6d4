package testsupport

import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [condition] holds; fails after about five seconds. */
fun waitFor(condition: () -> Boolean) {
    repeat(500) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/** Runs the main looper until [done] holds for [value]; gives the last value either way. */
fun <T> waitFor(value: () -> T, done: (T) -> Boolean): T {
    repeat(250) {
        ShadowLooper.idleMainLooper()
        val v = value()
        if (done(v)) return v
        Thread.sleep(20)
    }
    return value()
}
