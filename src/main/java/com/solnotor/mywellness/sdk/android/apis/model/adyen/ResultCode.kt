package com.solnotor.mywellness.sdk.android.apis.model.adyen

/** Result code of an Adyen payment. */
enum class ResultCode {
    Authorised, Refused, Pending, Cancelled, Error, Received, RedirectShopper, IdentifyShopper, ChallengeShopper, PresentToShopper
}
