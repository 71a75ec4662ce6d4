package com.solnotor.mywellness.sdk.android.training.model

/** The field a physical-activity search is sorted by. */
enum class PhysicalActivitySortFieldTypes {
    SortByName
}
