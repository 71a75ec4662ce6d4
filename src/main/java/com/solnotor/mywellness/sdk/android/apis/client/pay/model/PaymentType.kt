package com.solnotor.mywellness.sdk.android.apis.client.pay.model

/** How a checkout's payment is confirmed; value is what the checkout body carries. */
enum class PaymentType(val value: String) {
    Automatic("automatic"), Manual("manual")
}
