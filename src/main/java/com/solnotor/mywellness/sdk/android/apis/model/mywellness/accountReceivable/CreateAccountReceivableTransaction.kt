/*
 * Describes a new account-receivable transaction under JSON names equal to its property names.
 * Every property has a default, so absent keys yield empty strings, amount 0.0 and type CASH.
 */
package com.solnotor.mywellness.sdk.android.apis.model.mywellness.accountReceivable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.solnotor.mywellness.sdk.android.apis.model.mywellness.AccountReceivableTypes

@JsonClass(generateAdapter = true)
data class CreateAccountReceivableTransaction(

    @Json(name = "externalId")
    val externalId: String = "",

    @Json(name = "amount")
    val amount: Double = 0.0,

    @Json(name = "accountGlobalId")
    val accountGlobalId: String = "",

    @Json(name = "comment")
    val comment: String = "",

    @Json(name = "accountReceivableType")
    val accountReceivableType: AccountReceivableTypes = AccountReceivableTypes.CASH
)
