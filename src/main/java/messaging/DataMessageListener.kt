package messaging

/**
 * Data messaging listener
 *
 */
interface DataMessageListener {
    /**
     * This method gets called when a new [DataMessage] needs to be consumed
     *
     * @param dataMessage the new [DataMessage] to be consumed
     */
    fun onMessage(dataMessage: DataMessage)
}
