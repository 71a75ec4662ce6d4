package app.log

/**
 * represents a message listener for logs
 * it is up to the library client, whenever is needed, to add and handle logs for its own purposes
 */
interface MessageListener {
    /**
     * log a message through the client's specific logger
     * @param message String
     */
    fun log(message: String)
}
