package com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons

/** How a coupon reduces the price. */
enum class CouponType {
    Percentage, Amount
}
