package com.solnotor.mywellness.sdk.android.apis.client.account.model

/** Gender of the person. */
enum class Gender {
    M, F, O
}
