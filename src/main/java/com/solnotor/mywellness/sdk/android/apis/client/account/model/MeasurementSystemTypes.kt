package com.solnotor.mywellness.sdk.android.apis.client.account.model

/** The unit system a user reads values in. */
enum class MeasurementSystemTypes {
    _Undefined, Metric, UsStandard
}
