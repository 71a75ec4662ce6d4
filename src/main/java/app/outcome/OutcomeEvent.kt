package app.outcome

/**
 * One outcome the app reports (OutcomeStore): its name, the notifications or in-app messages it is
 * credited to, its weight and when it happened (epoch ms).
 */
class OutcomeEvent(
    val outcomeId: String,
    val outcomeSource: OutcomeSource?,
    val weight: Float,
    val timestamp: Long
)
