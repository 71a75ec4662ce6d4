package com.solnotor.mywellness.sdk.android.core.model

/** The user's booking state for an event; _Undefined when not given. */
enum class BookingUserStatusTypes {
    _Undefined, WaitingBookingOpens, WaitingBookingOpensPremium, CanBook, CannotBook, InPenalty, WrongPermissions, BookingNotAvailable
}
