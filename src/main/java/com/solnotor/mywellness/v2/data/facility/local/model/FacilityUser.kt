/*
 * Holds one facility user's profile as mutable properties and gives it value semantics. By default
 * every string is empty, the birth date is null and gender is M. equals, hashCode and toString
 * each cover the same eleven properties, so two instances with matching fields count as equal and
 * hash alike.
 */
package com.solnotor.mywellness.v2.data.facility.local.model

import java.util.Date

class FacilityUser(
        var id: String = "",
        var firstName: String = "",
        var lastName: String = "",
        var nickName: String = "",
        var birthDate: Date? = null,
        var gender: Gender = Gender.M,
        var email: String = "",
        var phoneNumber: String = "",
        var mobilePhoneNumber: String = "",
        var pictureUrl: String = "",
        var thumbPictureUrl: String = "") {

    enum class Gender {
        M,
        F,
        O
    }

    /**
     * Compares the properties in declaration order and stops at the first difference. birthDate
     * uses Date.equals, which compares the millisecond instant, and two null dates count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FacilityUser) return false

        if (id != other.id) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (nickName != other.nickName) return false
        if (birthDate != other.birthDate) return false
        if (gender != other.gender) return false
        if (email != other.email) return false
        if (phoneNumber != other.phoneNumber) return false
        if (mobilePhoneNumber != other.mobilePhoneNumber) return false
        if (pictureUrl != other.pictureUrl) return false
        if (thumbPictureUrl != other.thumbPictureUrl) return false

        return true
    }

    /**
     * Combines the same properties as equals with the usual 31 multiplier, so equal users always
     * hash alike. Every property is a var, so changing one after the user is stored as a
     * hash-based set entry or map key changes its hash, and the entry can no longer be found.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + nickName.hashCode()
        result = 31 * result + (birthDate?.hashCode() ?: 0)
        result = 31 * result + gender.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + mobilePhoneNumber.hashCode()
        result = 31 * result + pictureUrl.hashCode()
        result = 31 * result + thumbPictureUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "FacilityUser(id=$id, firstName=$firstName, lastName=$lastName, nickName=$nickName, birthDate=$birthDate, gender=$gender, email=$email, phoneNumber=$phoneNumber, mobilePhoneNumber=$mobilePhoneNumber, pictureUrl=$pictureUrl, thumbPictureUrl=$thumbPictureUrl)"
    }
}
