/*
 * Holds a locally stored facility record: status flags, contact and address strings, a facility
 * type and a validity date. All fields are mutable and have defaults, so an instance can be
 * created empty and filled in afterwards. Two computed properties read these fields on each
 * access: expiry compares validUntil with the current clock, and the address joins three of the
 * string fields.
 */
package com.solnotor.mywellness.v2.data.user.local.model

import app.prefs.addCalendarField
import java.util.Calendar
import java.util.Date

open class FacilityItem {
    var bookable: Boolean = false
    var favorite: Boolean = false
    var facilityType: FacilityType = FacilityType.PrivateClub
    var validUntil: Date? = null
    var sortOrder: Int = 0
    var active: Boolean = false
    var verified: Boolean = false
    var primary: Boolean = false
    var locked: Boolean = false
    var hidden: Boolean = false
    var archived: Boolean = false
    var shared: Boolean = false
    var pinned: Boolean = false
    var online: Boolean = false
    var external: Boolean = false

    var name: String = ""
    var shortName: String = ""
    var code: String = ""
    var address: String = ""
    var phone: String = ""
    var country: String = ""
    var region: String = ""
    var street: String = ""
    var city: String = ""
    var houseNumber: String = ""
    var fax: String = ""
    var email: String = ""
    var website: String = ""
    var notes: String = ""
    var description: String = ""

    enum class FacilityType {
        _LOCAL_ALL,
        PrivateClub,
        Private,
        HomeEquipmentReseller,
        SchoolAndUniversity,
        MilitaryUniformService,
        PublicAuthority,
        HotelAndResort,
        CorporateClub,
        SportClubAndAssociation,
        Spa,
        MedicalAndHealth,
        Residential,
        Cruise,
        ManagementCompanyAndContract,
        LeisureClub,
        BoutiqueFitnessStudio,
        TGEmployeeAndAgent,
        LeasingCompany,
        OutdoorPlace
    }

    // A facility without a validity date counts as expired.
    val isExpired: Boolean
        get() {
            // A new Date is built from the stored millis, so whatever addCalendarField does to it
            // leaves the validUntil field itself unchanged.
            val validUntil = Date((this.validUntil ?: return true).time)
            validUntil.addCalendarField(Calendar.HOUR_OF_DAY, 1)
            // The before check is strict, so a shifted time exactly equal to now still counts as
            // not expired.
            return validUntil.before(Calendar.getInstance().time)
        }

    // City, street and house number joined by spaces.
    val fullAddress: String
        get() = listOfNotNull(city, street, houseNumber).joinToString(separator = " ")
}
