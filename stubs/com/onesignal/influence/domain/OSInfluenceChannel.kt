// Stand-in for OneSignal's OSInfluenceChannel (OneSignal is not served by Maven Central): the
// channel through which a push influenced an outcome.
package com.onesignal.influence.domain

enum class OSInfluenceChannel {
    IAM,
    NOTIFICATION
}
