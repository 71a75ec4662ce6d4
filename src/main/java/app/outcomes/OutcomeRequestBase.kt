package app.outcomes

import com.onesignal.OneSignalAPIClient

/**
 * Holds the client that each outcome request posts through.
 */
abstract class OutcomeRequestBase(protected val client: OneSignalAPIClient) : OutcomeSender
