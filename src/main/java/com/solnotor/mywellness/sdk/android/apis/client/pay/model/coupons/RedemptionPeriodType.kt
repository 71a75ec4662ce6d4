package com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons

/** The period a coupon's redemptions are counted over. */
enum class RedemptionPeriodType {
    Day, Week, Month, Year, Unlimited
}
