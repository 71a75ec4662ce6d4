/*
 * Pairs an influence id with a OneSignal influence channel. The class is open, so it can be
 * subclassed.
 */
package app.outcome

import com.onesignal.influence.domain.OSInfluenceChannel

open class InfluenceChannelPair(val influenceId: String, val channel: OSInfluenceChannel)
