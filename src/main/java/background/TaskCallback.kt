package background

/**
 * Receives a [BackgroundTask]'s result on the main thread, through [TaskManager].
 */
fun interface TaskCallback<T> {
    fun onResult(result: TaskResult<T>)
}
