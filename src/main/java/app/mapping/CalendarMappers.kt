/*
 * Converts calendar API response objects into core SDK model objects. Each function builds a fresh
 * model and copies onto it only the source fields that are non-null, so absent fields keep the
 * model constructor's defaults. Nested lists are converted element by element through the smaller
 * mappers. toServiceItem and toServiceDetails use toProductGroup and toSku for this, while
 * toServiceItem and toStaff use toRole. None of the functions modifies its receiver.
 */
package app.mapping

import app.prefs.DateUtils2
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.DisplayProductGroup
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.DisplayServiceItem
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.DisplaySkuItem
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.RoleItem
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ServiceAvailability
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ServiceDetails
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.StaffItem
import com.solnotor.mywellness.sdk.android.core.model.ProductGroup
import com.solnotor.mywellness.sdk.android.core.model.Role
import com.solnotor.mywellness.sdk.android.core.model.ServiceDetailsModel
import com.solnotor.mywellness.sdk.android.core.model.ServiceItem
import com.solnotor.mywellness.sdk.android.core.model.Sku
import com.solnotor.mywellness.sdk.android.core.model.TimeSlot
import com.solnotor.mywellness.sdk.android.core.model.UserProfile2

/**
 * Copies only id and name. A source with both values null yields a bare ProductGroup.
 */
fun DisplayProductGroup.toProductGroup(): ProductGroup {
    val productGroup: ProductGroup = ProductGroup()
    id?.let { productGroup.id=it }
    name?.let { productGroup.name=it }
    return productGroup
}

/**
 * duration, maxNumberOfParticipants, bookingInterval and cancellationMinutesInAdvance are narrowed
 * with toInt(). A null source list leaves the model's list untouched, while an empty list is
 * copied as an empty list.
 */
fun DisplayServiceItem.toServiceItem(): ServiceItem {
    val serviceItem: ServiceItem = ServiceItem()

    isEditable?.let { serviceItem.isEditable=it }
    id?.let { serviceItem.id=it }
    name?.let { serviceItem.name=it }
    title?.let { serviceItem.title=it }
    description?.let { serviceItem.description=it }
    pictureUrl?.let { serviceItem.pictureUrl=it }
    physicalActivityId?.let { serviceItem.physicalActivityId=it }
    duration?.let { serviceItem.duration=it.toInt() }
    allRoles?.let { serviceItem.allRoles=it }
    roleItemIds?.let { serviceItem.roleItemIds=it }
    maxNumberOfParticipants?.let { serviceItem.maxNumberOfParticipants=it.toInt() }
    canBeBookedByMembers?.let { serviceItem.canBeBookedByMembers=it }
    bookingInterval?.let { serviceItem.bookingInterval=it.toInt() }
    bookingIntervalIsForStaff?.let { serviceItem.bookingIntervalIsForStaff=it }
    owner?.let { serviceItem.owner=it }
    ownerId?.let { serviceItem.ownerId=it }
    isAvailable?.let { serviceItem.isAvailable=it }
    cancellationMinutesInAdvance?.let { serviceItem.cancellationMinutesInAdvance=it.toInt() }
    thirdPartiesActivityId?.let { serviceItem.thirdPartiesActivityId=it }
    thirdPartiesActivityName?.let { serviceItem.thirdPartiesActivityName=it }
    staffIds?.let { serviceItem.staffIds=it }
    // The inner it shadows the outer list. Each element is mapped on its own, and the source order
    // is kept.
    productGroups?.let { serviceItem.productGroups= it.map { it.toProductGroup() } }
    skus?.let { serviceItem.skus= it.map { it.toSku() } }
    roles?.let { serviceItem.roles= it.map { it.toRole() } }
    color?.let { serviceItem.color=it }

    return serviceItem
}


  /**
   * The source's roleId becomes the model's id. Permissions are passed through the setter rather
   * than through property syntax.
   */
  fun RoleItem.toRole(): Role {
    val role: Role = Role()
    roleId?.let { role.id=it }
    name?.let { role.name=it }
    isAssignable?.let { role.isAssignable=it }
    permissions?.let { role.setPermissions(it) }
    return role
}


fun DisplaySkuItem.toSku(): Sku {
    val sku: Sku = Sku()
    id?.let { sku.id=it }
    name?.let { sku.name=it }
    return sku
}

/**
 * The staff record's own id is stored as staffId, kept apart from userId. Callers looking up a
 * person need to pick the right one.
 */
fun StaffItem.toStaff(): UserProfile2 {
    val userProfile: UserProfile2 = UserProfile2()
    this.id?.let { userProfile.staffId=it }
    this.facilityId?.let { userProfile.facilityId=it }
    this.userId?.let { userProfile.userId=it }
    this.firstName?.let { userProfile.firstName=it }
    this.lastName?.let { userProfile.lastName=it }
    this.email?.let { userProfile.email=it }
    this.description?.let { userProfile.description=it }
    this.culture?.let { userProfile.setCulture(it) }
    // dateOfBirth is parsed with the fixed pattern yyyy-MM-dd. How a string in another format is
    // handled is up to DateUtils2.parseDate.
    this.dateOfBirth?.let { userProfile.setDateOfBirth(DateUtils2.parseDate(it, "yyyy-MM-dd")) }
    this.pictureUrl?.let { userProfile.pictureUrl=it }
    this.thumbPictureUrl?.let { userProfile.thumbPictureUrl=it }
    this.isNew?.let { userProfile.setIsNew(it) }
    this.enable?.let { userProfile.setEnable(it) }
    this.displayFullName?.let { userProfile.displayFullName=it }
    this.skills?.let { userProfile.skills=it }
    this.roles?.let { userProfile.setRoles( it.map { it.toRole() }) }
    this.isServiceAccount?.let { userProfile.setIsServiceAccount(it) }
    this.city?.let { userProfile.setCity(it) }
    this.address?.let { userProfile.setAddress(it) }

    return userProfile;
}

/**
 * Uses the same copy-if-present approach as toServiceItem and adds forAFee. Of the nested lists,
 * only product groups and skus are converted here.
 */
fun ServiceDetails.toServiceDetails(): ServiceDetailsModel {
    val serviceDetails: ServiceDetailsModel = ServiceDetailsModel()
    id?.let { serviceDetails.id=it }
    name?.let { serviceDetails.name=it }
    title?.let { serviceDetails.title=it }
    description?.let { serviceDetails.description=it }
    pictureUrl?.let { serviceDetails.pictureUrl=it }
    duration?.let { serviceDetails.duration=it.toInt() }
    allRoles?.let { serviceDetails.allRoles=it }
    roleItemIds?.let { serviceDetails.roleItemIds=it }
    maxNumberOfParticipants?.let { serviceDetails.maxNumberOfParticipants=it.toInt() }
    canBeBookedByMembers?.let { serviceDetails.canBeBookedByMembers=it }
    bookingInterval?.let { serviceDetails.bookingInterval=it.toInt() }
    bookingIntervalIsForStaff?.let { serviceDetails.bookingIntervalIsForStaff=it }
    forAFee?.let { serviceDetails.forAFee=it }
    color?.let { serviceDetails.color=it }
    owner?.let { serviceDetails.owner=it }
    ownerId?.let { serviceDetails.ownerId=it }
    isAvailable?.let { serviceDetails.isAvailable=it }
    isEditable?.let { serviceDetails.isEditable=it }
    cancellationMinutesInAdvance?.let { serviceDetails.cancellationMinutesInAdvance=it.toInt() }
    thirdPartiesActivityId?.let { serviceDetails.thirdPartiesActivityId=it }
    thirdPartiesActivityName?.let { serviceDetails.thirdPartiesActivityName=it }
    physicalActivityId?.let { serviceDetails.physicalActivityId=it }
    staffIds?.let { serviceDetails.staffIds=it }
    productGroups?.let { serviceDetails.productGroups= it.map { it.toProductGroup() } }
    skus?.let { serviceDetails.skus= it.map { it.toSku() } }



    return serviceDetails;
}

  /**
   * The TimeSlot carries only the start hour, the start minutes and the staffs list as given. A
   * null startHour leaves the TimeSlot default in place, so a missing hour cannot be told apart
   * from that default.
   */
  fun ServiceAvailability.toAvailability(): TimeSlot {

      val timeSlot: TimeSlot = TimeSlot()
      startHour?.let { timeSlot.startHour=it.toInt() }
      startMinutes?.let { timeSlot.startMinutes=it.toInt() }
      staffs?.let { timeSlot.staffs = it }

      return timeSlot
}
