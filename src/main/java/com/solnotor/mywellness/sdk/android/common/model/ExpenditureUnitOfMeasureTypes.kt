package com.solnotor.mywellness.sdk.android.common.model

/** The unit an energy expenditure is given in; _Undefined when not given. */
enum class ExpenditureUnitOfMeasureTypes {
    _Undefined
}
