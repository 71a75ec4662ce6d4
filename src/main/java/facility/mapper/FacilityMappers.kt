/*
 * Converts SDK models into the app's local model objects through extension functions. Each mapper
 * creates a new target with its no-argument constructor, copies fields one at a time and returns
 * it. Most nullable source values are replaced with an empty string, zero or false.
 * toFacilityStaff calls toFacilityUser for its nested user, and the two list mappers call the
 * single-item mappers once per element. The mappers share no state, but several stamp the current
 * local time, so mapping the same input twice gives different timestamps.
 */
package facility.mapper

import app.facility4.FacilityStaff
import app.facility4.FeaturedClass
import app.facility4.Wod
import com.solnotor.mywellness.sdk.android.common.model.FacilityTypes
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.core.model.Facility2
import com.solnotor.mywellness.sdk.android.core.model.Facility3
import com.solnotor.mywellness.sdk.android.core.model.EventItem
import com.solnotor.mywellness.sdk.android.core.model.FacilityDetails
import com.solnotor.mywellness.sdk.android.core.model.UserProfile3
import com.solnotor.mywellness.sdk.android.core.model.UserSummary
import com.solnotor.mywellness.sdk.android.training.model.BiometricRepository
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityUser
import java.util.Calendar

/**
 * Copies each field straight across with no null fallbacks, so nullable values reach Facility3 as
 * they are; the only exception is facilityType. salesForceAccountId is read through
 * getSFDCAccountId() rather than a property.
 */
fun Facility2.toLocalFacility(): Facility3 {
    val facility = Facility3()

    facility.id = id
    facility.iso2CountryName = iso2CountryName
    facility.url = url
    facility.name = name
    facility.companyName = companyName
    facility.address = address
    facility.billingCompanyFacilityId = billingCompanyFacilityId
    facility.chainFacilityId = chainFacilityId
    facility.city = city
    facility.zipCode = zipCode
    facility.stateProvince = stateProvince
    facility.website = website
    facility.email = email
    facility.languageId = languageId
    facility.phoneNumber = phoneNumber
    facility.chainName = chainName
    facility.isChain = isChain
    facility.isUsingSalesForce = isUsingSalesForce
    facility.isUsingBaan = isUsingBaan
    facility.directors = directors
    facility.lastUpdateDate = lastUpdateDate
    facility.salesForceAccountId = getSFDCAccountId()
    facility.customerLogicalId = customerLogicalId
    facility.endUserSSOConnectorClass = endUserSSOConnectorClass
    facility.virtual = virtual
    facility.hasWellnessSystem = hasWellnessSystem
    facility.isMyTrainer = isMyTrainer
    facility.logoUrl = logoUrl
    facility.hasSelf = hasSelf
    facility.hasSelfBasic = hasSelfBasic
    facility.hasTrainingWizard = hasTrainingWizard
    facility.hasAspirationModule = hasAspirationModule
    facility.hasChallenges = hasChallenges
    facility.hasCommunicator = hasCommunicator
    facility.hasPrescribe = hasPrescribe
    facility.hasCoach = hasCoach
    facility.isDemo = isDemo

    // A missing type falls back to PrivateClub, so the local facility always has a facility type.
    facility.facilityType = facilityType ?: FacilityTypes.PrivateClub

    return facility
}

/**
 * Every nullable source field gets a fallback: "" for text, 0 for integer ids and day counts, 0.0
 * for coordinates and false for flags. For example, a profile with no latitude or longitude is
 * stored at 0.0, 0.0.
 */
fun FacilityDetails.toPublicProfile(): FacilityPublicProfile {
    val facility = FacilityPublicProfile()

    // Identificativi di base

    facility.id = id ?: ""
    facility.isChain = chain ?: false
    facility.url = url ?: ""
    facility.chainFacilityId = chainFacilityId ?: ""
    facility.name = name ?: ""

    // Descrizioni

    facility.facilityDescription = facilityDescription ?: ""

    // Indirizzo / contatti

    facility.address = address ?: ""
    facility.city = city ?: ""
    facility.zipCode = zipCode ?: ""
    facility.stateProvince = stateProvince ?: ""
    facility.webSite = webSite ?: ""

    // Geografia

    facility.languageId = languageId ?: 0
    facility.countryId = countryId ?: 0
    facility.isoCountryName = isoCountryName ?: ""

    // Feature flags

    facility.hasTrainingWizard = hasTrainingWizard ?: false
    facility.hasChallenges = hasChallenges ?: false

    facility.hasCoach = hasCoach ?: false
    facility.hasSelf = hasSelf ?: false

    // Coordinate geografiche

    facility.latitude = latitude ?: 0.0
    facility.longitude = longitude ?: 0.0

    // Meta

    facility.hasPrivateAccount = hasPrivateAccount ?: false
    facility.domain = domain ?: ""

    // Branding / media

    facility.logoUrl = logoUrl ?: ""
    facility.description = description ?: ""
    facility.imageUrl = imageUrl ?: ""
    facility.email = email ?: ""
    facility.phoneNumber = phoneNumber ?: ""

    // Timezone

    facility.timeZoneWindowsId = timeZoneWindowsId ?: ""
    facility.timeZoneId = timeZoneId ?: 0

    // Identificativi esterni e metadati

    facility.externalId = externalId ?: ""
    facility.companyName = companyName ?: ""

    // Impostazioni calendario

    facility.showOnlyJoinedFacilities = showOnlyJoinedFacilities ?: false
    facility.calendarEventViewPastEventsInDays = calendarEventViewPastEventsInDays ?: 0
    facility.calendarEventViewFutureEventsInDays = calendarEventViewFutureEventsInDays ?: 0
    facility.doNotJoinUsers = doNotJoinUsers ?: false

    // extendedData, copiato solo se presente

    if (!extendedData.isNullOrEmpty()) {
        facility.extendedData = extendedData
    }

    // Misure

    facility.setMeasurementSystem(
        measurementSystem ?: MeasurementSystemTypes._Undefined)

    // Timestamp locale

    facility.lastUpdate = Calendar.getInstance().timeInMillis

    // Feature flag

    facility.newCalendarEnabled = newCalendarEnabled ?: false
    facility.hasShopLicenseModule = hasShopLicenseModule ?: false
    facility.hasShopVNext = hasShopVNext ?: false
    facility.hasOldServicesBooking = hasOldServicesBooking ?: false

    return facility
}

/**
 * The string fields fall back to "", but a null user stays null because the nested mapping runs
 * only when a user is present.
 */
fun UserSummary.toFacilityStaff(): FacilityStaff {
    val facilityStaff = FacilityStaff()

    facilityStaff.id = id ?: ""
    facilityStaff.userId = userId ?: ""
    // The nested profile is converted with toFacilityUser.
    facilityStaff.user = user?.toFacilityUser()
    facilityStaff.description = description ?: ""
    facilityStaff.facilityId = facilityId ?: ""
    facilityStaff.mainPicture = mainPicture ?: ""
    facilityStaff.payOff = payOff ?: ""

    return facilityStaff
}

/**
 * The local id comes from userId, and birthDate is passed through without a fallback.
 */
fun UserProfile3.toFacilityUser(): FacilityUser {
    val facilityUser = FacilityUser()

    facilityUser.id = userId ?: ""
    facilityUser.firstName = firstName ?: ""
    facilityUser.lastName = lastName ?: ""
    facilityUser.nickName = nickName ?: ""
    facilityUser.birthDate = birthDate
    // Only M, F and O are matched; a null gender or any other GenderTypes value falls into the
    // else branch and becomes M.
    facilityUser.gender = when (gender) {
        GenderTypes.M -> FacilityUser.Gender.M
        GenderTypes.F -> FacilityUser.Gender.F
        GenderTypes.O -> FacilityUser.Gender.O
        else -> FacilityUser.Gender.M
    }
    facilityUser.email = email ?: ""
    facilityUser.phoneNumber = phoneNumber ?: ""
    facilityUser.mobilePhoneNumber = mobilePhoneNumber ?: ""
    facilityUser.pictureUrl = pictureUrl ?: ""
    facilityUser.thumbPictureUrl = thumbPictureUrl ?: ""

    return facilityUser
}

/**
 * Produces one featured class per element in the same order; an empty list gives an empty list.
 */
fun List<BiometricRepository>.toFeaturedClasses(facilityId: String): List<FeaturedClass> {
    // Every element gets the same facilityId from the caller, because BiometricRepository items
    // are not read for one.
    val planList = mutableListOf<FeaturedClass>()
    forEach { plan ->
        planList.add(plan.toFeaturedClass(facilityId))
    }
    return planList
}

/**
 * facilityId comes from the parameter, not from the source item, and a missing suggested flag
 * counts as false.
 */
fun BiometricRepository.toFeaturedClass(facilityId: String): FeaturedClass {
    val featuredClass = FeaturedClass()

    featuredClass.physicalActivityId = physicalActivityId ?: ""
    featuredClass.name = name ?: ""
    featuredClass.pictureUrl = pictureUrl ?: ""
    featuredClass.videoUrl = videoUrl ?: ""
    featuredClass.isSuggested = suggested ?: false
    featuredClass.facilityId = facilityId
    // Stores the mapping time as a Date, whereas toPublicProfile stores epoch milliseconds.
    featuredClass.lastUpdate = Calendar.getInstance().time

    return featuredClass
}

/**
 * The output keeps the input order, with one Wod per element; an empty list gives an empty list.
 */
fun List<EventItem>.toSessionList(): List<Wod> {
    val wodList = mutableListOf<Wod>()
    forEach { session ->
        wodList.add(session.toSession())
    }
    return wodList
}

/**
 * The item id and name become the Wod's id and name. Missing partition, start and end dates become
 * 0, and missing text fields become "".
 */
fun EventItem.toSession(): Wod {
    val wod = Wod()

    wod.id = itemId ?: ""
    wod.name = itemName ?: ""
    wod.partitionDate = partitionDate ?: 0
    wod.startDate = startDate ?: 0
    wod.endDate = endDate ?: 0
    wod.eventTypeId = eventTypeId ?: ""

    wod.facilityName = facilityName ?: ""
    wod.facilityId = facilityId ?: ""
    wod.chainId = chainId ?: ""
    wod.instructions = instructions ?: ""
    wod.pictureUrl = pictureUrl ?: ""
    wod.performedActivityId = performedActivityId ?: ""
    // A missing idCr becomes 0.
    wod.idCr = idCr ?: 0

    // Stamped with the time of conversion, so each call produces a fresh value.
    wod.lastUpdate = Calendar.getInstance().time

    return wod
}
