package com.solnotor.mywellness.sdk.android.apis.model.mywellness

/** The account a receivable transaction is booked on. */
enum class AccountReceivableTypes {
    CASH, PAYMENT, DEBT
}
