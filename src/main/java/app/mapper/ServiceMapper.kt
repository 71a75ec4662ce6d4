package app.mapper

import com.solnotor.mywellness.sdk.android.core.model.ServiceInfo
import com.solnotor.mywellness.sdk.android.core.model.UserProfile2
import trainer.Trainer
import java.util.ArrayList
import java.util.Calendar

fun ServiceInfo.toServiceModel(serviceId: String): Trainer {
    val trainer = Trainer()
    trainer.title = id + "_" + serviceId
    trainer.bio = serviceId
    trainer.phone = id
    trainer.email = facilityId
    trainer.address = userId
    trainer.city = details.city ?: ""
    trainer.country = details.country ?: ""
    trainer.gender = details.gender ?: ""
    // Both parts default to empty, so with no city and no country this is a single space.
    trainer.photo = (details.city ?: "") + " " + (details.country ?: "")
    // Set to the current time at mapping.
    trainer.validUntil = Calendar.getInstance().getTime()
    trainer.notes = notes ?: ""
    trainer.videoUrl = videoUrl ?: ""
    trainer.profileUrl = profileUrl ?: ""
    // Missing lists become new empty ArrayLists, never null.
    trainer.skills = skills ?: ArrayList()
    trainer.expertises = expertises ?: ArrayList()
    trainer.images = images ?: ArrayList()
    return trainer
}

/**
 * Video, profile, expertise and image fields are not set here and keep Trainer's initial values.
 */
fun UserProfile2.toStaffServiceModel(serviceId: String): Trainer {
    val trainer = Trainer()
    trainer.title = staffId + "_" + serviceId
    trainer.bio = serviceId
    trainer.phone = staffId
    trainer.email = facilityId
    trainer.address = userId
    trainer.city = firstName ?: ""
    trainer.country = lastName ?: ""
    trainer.gender = pictureUrl ?: ""
    trainer.photo = displayFullName ?: ""
    trainer.validUntil = Calendar.getInstance().getTime()
    trainer.skills = skills ?: ArrayList()
    trainer.notes = description ?: ""
    return trainer
}
