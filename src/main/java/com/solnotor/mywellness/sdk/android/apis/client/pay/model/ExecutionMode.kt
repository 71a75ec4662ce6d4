package com.solnotor.mywellness.sdk.android.apis.client.pay.model

/** Where a bookable activity is carried out. */
enum class ExecutionMode {
    InClub, Live, OnDemand
}
