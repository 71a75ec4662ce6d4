package com.solnotor.mywellness.v2.features.notifications

/** Where a notification came from: a push message received on the device, or the notifications server's list. */
enum class NotificationSourceType {
    Push,
    Cloud
}
