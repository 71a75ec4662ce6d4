package coroutines.suspend

/**
 * Root of the suspend helpers; SuspendUtils adds the suspension marker.
 */
internal open class SuspendBase
