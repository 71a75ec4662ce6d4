package com.solnotor.sdk.fitnessmachineservice.model.user

/**
 * The user's values a machine needs for its calculations (body composition uses age, height in
 * centimetres and gender); a field the user has not given is null.
 */
data class UserData(
    val age: Int? = null,
    val gender: Gender? = null,
    val height: Int? = null,
) {
    enum class Gender { MALE, FEMALE }
}
