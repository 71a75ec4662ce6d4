/*
 * Builds a TrainerProfile from either a Facility or a FacilitySummary, copying the same fields in
 * the same way. Each nullable string falls back to an empty string, each nullable number to 0 and
 * each nullable flag to false, so the profile holds no nulls for these fields. The facilityId
 * argument is stored as facilityId, and the source's own id goes into serviceId.
 */
package app.mapper

import com.solnotor.mywellness.sdk.android.core.model.Facility
import com.solnotor.mywellness.sdk.android.core.model.FacilitySummary
import trainer.Language
import trainer.TrainerProfile
import java.util.Calendar

fun Facility.toFacilityModel(facilityId: String): TrainerProfile {
    val trainerProfile = TrainerProfile()
    trainerProfile.serviceId = id
    trainerProfile.facilityId = facilityId
    trainerProfile.photoUrl = photoUrl ?: ""
    trainerProfile.email = email ?: ""
    trainerProfile.phone = phone ?: ""
    trainerProfile.bio = bio ?: ""
    trainerProfile.years = years ?: 0
    trainerProfile.rating = rating ?: 0
    trainerProfile.isActive = active ?: false
    trainerProfile.sortOrder = sortOrder ?: 0
    trainerProfile.verified = verified ?: false
    trainerProfile.level = level ?: 0
    // Expiry is set to the moment of mapping, not to a value taken from the source.
    trainerProfile.expiry = Calendar.getInstance().getTime()
    // Languages are appended to the profile's existing list, one Language per entry; a null source
    // list leaves that list as it is.
    languages?.let { list ->
        val trainerLanguages = trainerProfile.languages
        list.forEach { lang ->
            trainerLanguages.add(Language(lang.name, lang.key))
        }
    }
    trainerProfile.notes = notes ?: ""
    return trainerProfile
}


/**
 * Same mapping as toFacilityModel, applied to a FacilitySummary.
 */
fun FacilitySummary.toFacilityModelAlt(facilityId: String): TrainerProfile {
    val trainerProfile = TrainerProfile()
    trainerProfile.serviceId = id
    trainerProfile.facilityId = facilityId
    trainerProfile.photoUrl = photoUrl ?: ""
    trainerProfile.email = email ?: ""
    trainerProfile.phone = phone ?: ""
    trainerProfile.bio = bio ?: ""
    trainerProfile.years = years ?: 0
    trainerProfile.rating = rating ?: 0
    trainerProfile.isActive = active ?: false
    trainerProfile.sortOrder = sortOrder ?: 0
    trainerProfile.verified = verified ?: false
    trainerProfile.level = level ?: 0
    trainerProfile.expiry = Calendar.getInstance().getTime()
    languages?.let { list ->
        val trainerLanguages = trainerProfile.languages
        list.forEach { lang ->
            trainerLanguages.add(Language(lang.name, lang.key))
        }
    }
    trainerProfile.notes = notes ?: ""
    return trainerProfile
}
