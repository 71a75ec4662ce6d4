/*
 * Holds one coupon's details in nullable, mutable fields; as a data class it gets value equality,
 * copy and toString.
 */
package app.billing

import com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons.RedemptionPeriod

data class CouponDetails(
    var couponId: String?,
    var couponStatus: String?,
    var couponReedemedOn: String?,
    var redemptionPeriod: RedemptionPeriod?,
    var name: String?,
    var description: String?,
    var code: String?,
    var type: String?,
    var percentOff: Int?,
    var amountOff: Int?
)
