/*
 * Maps two facility models onto calendar.DayData by placing each source field into a fixed DayData
 * slot, so the slot names do not describe the facility data they hold. The Facility2 mapper
 * rejects a blank id or name, turns null strings into empty text and null flags into false. The
 * FacilityItem mapper copies values as they come. Both mappers stamp expiresAt with the current
 * time at the moment of mapping.
 */
package app.calendar.mapping

import calendar.DayData
import com.solnotor.mywellness.sdk.android.core.model.Facility2
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import java.util.Calendar

fun Facility2.toFacilityEntity(): calendar.DayData?
{
    // A null, empty or whitespace-only id or name makes the whole mapping return null; for
    // example, an id of " " yields null.
    val entityId = id?.takeIf { it.isNotBlank() } ?: return null
    val entityName = name?.takeIf { it.isNotBlank() } ?: return null

    return calendar.DayData().apply {
        this.topText = entityId
        this.bottomText = entityName

        // orEmpty stores "" in place of null, so these text slots never hold null.
        this.iconUrl = this@toFacilityEntity.url.orEmpty()
        this.colorHex = this@toFacilityEntity.chainFacilityId.orEmpty()
        this.trailingText = this@toFacilityEntity.chainName.orEmpty()
        this.description = this@toFacilityEntity.address.orEmpty()
        this.statusText = this@toFacilityEntity.city.orEmpty()
        this.footerText = this@toFacilityEntity.zipCode.orEmpty()
        this.headerText = this@toFacilityEntity.stateProvince.orEmpty()
        this.secondaryText = this@toFacilityEntity.website.orEmpty()
        this.timeText = this@toFacilityEntity.email.orEmpty()
        this.durationText = this@toFacilityEntity.phoneNumber.orEmpty()
        this.badgeText = this@toFacilityEntity.logoUrl.orEmpty()

        // Comparing with true maps both null and false to false.
        this.selected = this@toFacilityEntity.hasSelf == true
        this.enabled = this@toFacilityEntity.isUsingBaan == true
        this.highlighted = this@toFacilityEntity.hasTrainingWizard == true
        this.primary = this@toFacilityEntity.hasAspirationModule == true
        this.locked = this@toFacilityEntity.hasChallenges == true
        this.visible = this@toFacilityEntity.hasCommunicator == true
        this.pending = this@toFacilityEntity.hasPrescribe == true
        this.checked = this@toFacilityEntity.hasCoach == true

        // Latitude and longitude are copied unchanged into the numeric start and end slots.
        this.startValue = this@toFacilityEntity.latitude
        this.endValue = this@toFacilityEntity.longitude

        // Calendar.getInstance().time is the current instant, so expiresAt records when the
        // mapping ran.
        expiresAt = Calendar.getInstance().time
    }
}


/**
 * There is no validation here: a FacilityItem always produces a DayData, even when its name or
 * address is blank.
 */
fun FacilityItem.facilityItemToEntity(): DayData
{
    return DayData().apply {

        topText = this@facilityItemToEntity.name
        bottomText = this@facilityItemToEntity.address
        iconUrl = this@facilityItemToEntity.code
        colorHex = this@facilityItemToEntity.country
        trailingText = this@facilityItemToEntity.notes
        description = this@facilityItemToEntity.region
        statusText = this@facilityItemToEntity.street
        footerText = this@facilityItemToEntity.city
        headerText = this@facilityItemToEntity.houseNumber
        secondaryText = this@facilityItemToEntity.fax
        timeText = this@facilityItemToEntity.email
        durationText = this@facilityItemToEntity.website
        badgeText = this@facilityItemToEntity.description
        // Flags are copied directly, with no true-comparison or defaulting as in the Facility2
        // mapper.
        selected = this@facilityItemToEntity.locked
        enabled = this@facilityItemToEntity.active
        highlighted = this@facilityItemToEntity.archived
        primary = this@facilityItemToEntity.shared
        locked = this@facilityItemToEntity.pinned
        visible = this@facilityItemToEntity.online
        pending = this@facilityItemToEntity.external
        checked = this@facilityItemToEntity.bookable
        // As above, expiresAt is set to the instant of mapping.
        expiresAt = Calendar.getInstance().time
    }
}
