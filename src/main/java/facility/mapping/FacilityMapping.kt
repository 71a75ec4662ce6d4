/*
 * Converts facilities between the Facility2 and Facility models in both directions, and derives a
 * search string and a LatLng2 position from a Facility. The two conversions are not exact
 * inverses: distance changes between text and a whole number, and missing values get defaults, so
 * a round trip can change fields.
 */
package facility.mapping

import app.facility.type.FacilityTypeMapper
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.core.model.Facility2
import geo.LatLng2
import geo.create

fun Facility.toSearchText(): String {
    // Joins zip code, city and state with single spaces in that order, e.g. "10115 Springfield
    // IL".
    return listOf(zipCode, city, stateProvince).joinToString(" ")
}


fun Facility2.toFacility(): Facility {
    val facility = Facility()

    facility.id = id
    facility.doNotJoinUsers = doNotJoinUsers ?: false
    facility.latitude = latitude.toDouble()
    facility.longitude = longitude.toDouble()
    facility.iso2CountryName = iso2CountryName
    facility.name = name
    facility.address = address
    facility.chainId = chainFacilityId
    facility.city = city
    facility.zipCode = zipCode
    facility.stateProvince = stateProvince
    facility.website = website
    facility.email = email
    // Distance text that is not a whole number, such as "2.5", falls back to 0.
    facility.distanceInKm = distanceInKm.toIntOrNull() ?: 0
    facility.logo = logoUrl
    facility.isDemo = isDemo
    // A missing facility type becomes the name "PrivateClub".
    facility.facilityType = facilityType?.name ?: "PrivateClub"

    return facility
}

fun Facility.toFacilityEntity(): Facility2 {
    val facilityEntity = Facility2()

    facilityEntity.id = id
    facilityEntity.doNotJoinUsers = doNotJoinUsers
    facilityEntity.latitude = latitude
    facilityEntity.longitude = longitude
    facilityEntity.iso2CountryName = iso2CountryName
    // The website is written to both url and website on the entity.
    facilityEntity.url = website
    facilityEntity.name = name
    facilityEntity.address = address
    facilityEntity.chainFacilityId = chainId
    facilityEntity.city = city
    facilityEntity.zipCode = zipCode
    facilityEntity.stateProvince = stateProvince
    facilityEntity.website = website
    facilityEntity.email = email
    // The distance goes back to text, so 12 becomes "12" and a value that fell back to 0 is
    // written as "0".
    facilityEntity.distanceInKm = distanceInKm.toString()
    facilityEntity.logoUrl = logo
    facilityEntity.isDemo = isDemo
    facilityEntity.facilityType = FacilityTypeMapper.parseFacilityType(facilityType)

    return facilityEntity
}

fun Facility.toLatLng(): LatLng2 {
    return create(latitude, longitude)
}
