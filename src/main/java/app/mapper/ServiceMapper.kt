/*
 * Builds a Trainer for a given serviceId from either a ServiceInfo or a UserProfile2. Both set id
 * to the staff id and serviceId joined by an underscore, so staff "7" with service "42" gives
 * "7_42". Null strings become "", null lists become new empty ArrayLists, and validUntil is set to
 * the current time.
 */
package app.mapper

import com.solnotor.mywellness.sdk.android.core.model.ServiceInfo
import com.solnotor.mywellness.sdk.android.core.model.UserProfile2
import trainer.Trainer
import java.util.ArrayList
import java.util.Calendar

fun ServiceInfo.toServiceModel(serviceId: String): Trainer {
    val trainer = Trainer()
    trainer.id = id + "_" + serviceId
    trainer.serviceId = serviceId
    trainer.staffId = id
    trainer.facilityId = facilityId
    trainer.userId = userId
    trainer.firstName = details.city ?: ""
    trainer.lastName = details.country ?: ""
    trainer.pictureUrl = details.gender ?: ""
    trainer.displayName = (details.city ?: "") + " " + (details.country ?: "")
    trainer.validUntil = Calendar.getInstance().getTime()
    trainer.notes = notes ?: ""
    trainer.videoUrl = videoUrl ?: ""
    trainer.profileUrl = profileUrl ?: ""
    trainer.skills = skills ?: ArrayList()
    trainer.expertises = expertises ?: ArrayList()
    trainer.images = images ?: ArrayList()
    return trainer
}

/**
 * Unlike toServiceModel, names and picture come straight from the profile and notes come from
 * description, while video, profile URL, expertises and images are left unset.
 */
fun UserProfile2.toStaffServiceModel(serviceId: String): Trainer {
    val trainer = Trainer()
    trainer.id = staffId + "_" + serviceId
    trainer.serviceId = serviceId
    trainer.staffId = staffId
    trainer.facilityId = facilityId
    trainer.userId = userId
    trainer.firstName = firstName ?: ""
    trainer.lastName = lastName ?: ""
    trainer.pictureUrl = pictureUrl ?: ""
    trainer.displayName = displayFullName ?: ""
    trainer.validUntil = Calendar.getInstance().getTime()
    trainer.skills = skills ?: ArrayList()
    trainer.notes = description ?: ""
    return trainer
}
