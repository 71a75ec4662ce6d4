package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

/** The kind of a club member. */
enum class PersonTypes {
    PRIVATE, STUDENT, STAFF, CORPORATE, FAMILY, SENIOR, GUEST, CHILD, ONEMANCORPORATE
}
