package background

////////////////////////////////////////////////////////////////////////////////////////////////////
/**
 Simple generic data-holder for a value (of type [T]) and the results of operation
 */
////////////////////////////////////////////////////////////////////////////////////////////////////
class TaskResult<T> {
    val statusHolder = StatusHolder()
    /**
     * Null until the task stores a value.
     */
    var value : T? = null
    /**
     * Holds the task's tag, set by BackgroundTask.setTag.
     */
    var message = ""
}
