package payment.model

/**
 * One line of text in a payment screen's list.
 */
data class SimpleTextItem(
        val text: String
)
