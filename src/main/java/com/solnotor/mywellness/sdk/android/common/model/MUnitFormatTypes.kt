package com.solnotor.mywellness.sdk.android.common.model

/** How a measured value is formatted for display. */
enum class MUnitFormatTypes {
    _Undefined, FrmtNumber, FrmtSingle1Digit, FrmtSingle2Digit, FrmtSingle3Digit, FrmtTimeShort
}
