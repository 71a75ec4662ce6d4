/*
 * Converts Product objects to and from JSON objects with Moshi, handing each property to an
 * adapter for its type that is obtained from the Moshi instance once, at construction. fromJson
 * reads keys in any order into local variables and uses a bitmask to track whether permissions was
 * seen. When permissions was present it calls the normal constructor; otherwise it calls Kotlin's
 * synthetic default-argument constructor, which it finds by reflection and caches in
 * constructorRef. toJson writes all 25 properties in a fixed order, and the order of names in
 * options must stay in step with the when branches in fromJson.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {
    /**
     * selectName returns a key's position in this list, so index 0 is allowPurchaseForGroups and
     * index 24 is maxPurchasesCount; the when branches in fromJson depend on this exact order, and
     * inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("allowPurchaseForGroups", "allowPurchaseForStatus",
        "description", "duration", "packageRate", "facilityId", "groupId", "hasImmediatePublication",
        "hasMembershipAttributions", "id", "imageItems", "images", "isPackage", "isTrial", "name",
        "price", "selectedFacilities", "selectedGroups", "selectedStates", "tax", "permissions",
        "cancelPolicySubDuration", "recurring", "visibleOnlyCanPurchase", "maxPurchasesCount")

  /**
   * All eight Boolean properties share this adapter; the last argument only labels Moshi's error
   * messages, so reusing the adapter for other fields changes nothing but that label.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "allowPurchaseForGroups")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

  private val nullableDurationAdapter: JsonAdapter<Duration?> = moshi.adapter(Duration::class.java, emptySet(), "duration")

  private val nullablePackageRateAdapter: JsonAdapter<PackageRate?> = moshi.adapter(PackageRate::class.java, emptySet(), "packageRate")

  /**
   * javaObjectType asks for the boxed Integer so a JSON null can be read as a null Int; groupId,
   * cancelPolicySubDuration and maxPurchasesCount all use it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "groupId")

  private val nullableListOfImageItemAdapter: JsonAdapter<List<ImageItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ImageItem::class.java), emptySet(), "imageItems")

  /**
   * images, selectedFacilities and selectedStates all use this adapter.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "images")

  private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter(Price::class.java, emptySet(), "price")

  private val nullableListOfSelectedGroupAdapter: JsonAdapter<List<SelectedGroup>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SelectedGroup::class.java), emptySet(), "selectedGroups")

  private val nullableTaxAdapter: JsonAdapter<Tax?> = moshi.adapter(Tax::class.java, emptySet(), "tax")

  /**
   * This is the only adapter whose result fromJson checks for null, even though its declared type
   * allows null.
   */
  private val listOfPermissionAdapter: JsonAdapter<List<Permission>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Permission::class.java), emptySet(), "permissions")

    @Volatile
    private var constructorRef: Constructor<Product>? = null

  /**
   * Every property starts as null, so for every property except permissions a missing key and an
   * explicit JSON null give the same result.
   */
  override fun fromJson(reader: JsonReader): Product {
    var allowPurchaseForGroups: Boolean? = null
    var allowPurchaseForStatus: Boolean? = null
    var description: String? = null
    var duration: Duration? = null
    var packageRate: PackageRate? = null
    var facilityId: String? = null
    var groupId: Int? = null
    var hasImmediatePublication: Boolean? = null
    var hasMembershipAttributions: Boolean? = null
    var id: String? = null
    var imageItems: List<ImageItem>? = null
    var images: List<String>? = null
    var isPackage: Boolean? = null
    var isTrial: Boolean? = null
    var name: String? = null
    var price: Price? = null
    var selectedFacilities: List<String>? = null
    var selectedGroups: List<SelectedGroup>? = null
    var selectedStates: List<String>? = null
    var tax: Tax? = null
    var permissions: List<Permission>? = null
    var cancelPolicySubDuration: Int? = null
    var recurring: Boolean? = null
    var visibleOnlyCanPurchase: Boolean? = null
    var maxPurchasesCount: Int? = null
    // This is Kotlin's default-argument mask, and it starts with every bit set. Bit 20, the
    // position of permissions, is cleared only after a non-null permissions value has been read,
    // and no other branch changes the mask.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the last value read wins.
      when (reader.selectName(options)) {
        0 -> allowPurchaseForGroups = nullableBooleanAdapter.fromJson(reader)
        1 -> allowPurchaseForStatus = nullableBooleanAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> duration = nullableDurationAdapter.fromJson(reader)
        4 -> packageRate = nullablePackageRateAdapter.fromJson(reader)
        5 -> facilityId = nullableStringAdapter.fromJson(reader)
        6 -> groupId = nullableIntAdapter.fromJson(reader)
        7 -> hasImmediatePublication = nullableBooleanAdapter.fromJson(reader)
        8 -> hasMembershipAttributions = nullableBooleanAdapter.fromJson(reader)
        9 -> id = nullableStringAdapter.fromJson(reader)
        10 -> imageItems = nullableListOfImageItemAdapter.fromJson(reader)
        11 -> images = nullableListOfStringAdapter.fromJson(reader)
        12 -> isPackage = nullableBooleanAdapter.fromJson(reader)
        13 -> isTrial = nullableBooleanAdapter.fromJson(reader)
        14 -> name = nullableStringAdapter.fromJson(reader)
        15 -> price = nullablePriceAdapter.fromJson(reader)
        16 -> selectedFacilities = nullableListOfStringAdapter.fromJson(reader)
        17 -> selectedGroups = nullableListOfSelectedGroupAdapter.fromJson(reader)
        18 -> selectedStates = nullableListOfStringAdapter.fromJson(reader)
        19 -> tax = nullableTaxAdapter.fromJson(reader)
        20 -> {
            permissions = listOfPermissionAdapter.fromJson(reader)
            if (permissions == null) {
              // A JSON null for permissions throws a JsonDataException that names the property and
              // reader path, instead of falling back to the constructor default.
              throw Util.unexpectedNull("permissions", "permissions", reader)
            }
            // 0xffefffff is all ones except bit 20: -1 and 0xffefffff gives 0xffefffff, which
            // records that permissions was supplied.
            mask1 = mask1 and 0xffefffff.toInt()
        }
        21 -> cancelPolicySubDuration = nullableIntAdapter.fromJson(reader)
        22 -> recurring = nullableBooleanAdapter.fromJson(reader)
        23 -> visibleOnlyCanPurchase = nullableBooleanAdapter.fromJson(reader)
        24 -> maxPurchasesCount = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals this value only when permissions was read, because bit 20 is the only bit
    // ever cleared. The non-null cast below depends on this, since the bit is cleared only after
    // the null check.
    if (mask1 == 0xffefffff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Product(
          allowPurchaseForGroups = allowPurchaseForGroups,
          allowPurchaseForStatus = allowPurchaseForStatus,
          description = description,
          duration = duration,
          packageRate = packageRate,
          facilityId = facilityId,
          groupId = groupId,
          hasImmediatePublication = hasImmediatePublication,
          hasMembershipAttributions = hasMembershipAttributions,
          id = id,
          imageItems = imageItems,
          images = images,
          isPackage = isPackage,
          isTrial = isTrial,
          name = name,
          price = price,
          selectedFacilities = selectedFacilities,
          selectedGroups = selectedGroups,
          selectedStates = selectedStates,
          tax = tax,
          permissions = permissions as List<Permission>,
          cancelPolicySubDuration = cancelPolicySubDuration,
          recurring = recurring,
          visibleOnlyCanPurchase = visibleOnlyCanPurchase,
          maxPurchasesCount = maxPurchasesCount
      )
    }
    // Reached only when permissions was absent. The parameter types are the 25 property types in
    // declaration order, then the int mask, then the DefaultConstructorMarker class; together they
    // select the synthetic constructor, which fills in defaults for parameters whose mask bit is
    // set.
    val constructor = this.constructorRef ?: Product::class.java.getDeclaredConstructor(java.lang.Boolean::class.java,
        java.lang.Boolean::class.java, String::class.java, Duration::class.java, PackageRate::class.java,
        String::class.java, java.lang.Integer::class.java, java.lang.Boolean::class.java, java.lang.Boolean::class.java,
        String::class.java, List::class.java, List::class.java, java.lang.Boolean::class.java, java.lang.Boolean::class.java,
        String::class.java, Price::class.java, List::class.java, List::class.java, List::class.java, Tax::class.java,
        List::class.java, java.lang.Integer::class.java, java.lang.Boolean::class.java, java.lang.Boolean::class.java,
        java.lang.Integer::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it}
    // mask1 still has bit 20 set at this point, so Product's own default for permissions is
    // applied; the trailing null fills the marker parameter.
    return constructor.newInstance(
        allowPurchaseForGroups,
        allowPurchaseForStatus,
        description,
        duration,
        packageRate,
        facilityId,
        groupId,
        hasImmediatePublication,
        hasMembershipAttributions,
        id,
        imageItems,
        images,
        isPackage,
        isTrial,
        name,
        price,
        selectedFacilities,
        selectedGroups,
        selectedStates,
        tax,
        permissions,
        cancelPolicySubDuration,
        recurring,
        visibleOnlyCanPurchase,
        maxPurchasesCount,
        mask1,  /* DefaultConstructorMarker */
        null
    )
  }

  /**
   * Writes keys in the same order as the options list and refuses a null Product. For a null
   * property, the writer's serializeNulls setting decides whether the key is written at all.
   */
  override fun toJson(writer: JsonWriter, value: Product?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allowPurchaseForGroups")
    nullableBooleanAdapter.toJson(writer, value.allowPurchaseForGroups)
    writer.name("allowPurchaseForStatus")
    nullableBooleanAdapter.toJson(writer, value.allowPurchaseForStatus)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("duration")
    nullableDurationAdapter.toJson(writer, value.duration)
    writer.name("packageRate")
    nullablePackageRateAdapter.toJson(writer, value.packageRate)
    writer.name("facilityId")
    nullableStringAdapter.toJson(writer, value.facilityId)
    writer.name("groupId")
    nullableIntAdapter.toJson(writer, value.groupId)
    writer.name("hasImmediatePublication")
    nullableBooleanAdapter.toJson(writer, value.hasImmediatePublication)
    writer.name("hasMembershipAttributions")
    nullableBooleanAdapter.toJson(writer, value.hasMembershipAttributions)
    // Product.id goes out under the key "id", matching how fromJson reads it.
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("imageItems")
    nullableListOfImageItemAdapter.toJson(writer, value.imageItems)
    writer.name("images")
    nullableListOfStringAdapter.toJson(writer, value.images)
    writer.name("isPackage")
    nullableBooleanAdapter.toJson(writer, value.isPackage)
    writer.name("isTrial")
    nullableBooleanAdapter.toJson(writer, value.isTrial)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("price")
    nullablePriceAdapter.toJson(writer, value.price)
    writer.name("selectedFacilities")
    nullableListOfStringAdapter.toJson(writer, value.selectedFacilities)
    writer.name("selectedGroups")
    nullableListOfSelectedGroupAdapter.toJson(writer, value.selectedGroups)
    writer.name("selectedStates")
    nullableListOfStringAdapter.toJson(writer, value.selectedStates)
    writer.name("tax")
    nullableTaxAdapter.toJson(writer, value.tax)
    writer.name("permissions")
    listOfPermissionAdapter.toJson(writer, value.permissions)
    writer.name("cancelPolicySubDuration")
    nullableIntAdapter.toJson(writer, value.cancelPolicySubDuration)
    writer.name("recurring")
    nullableBooleanAdapter.toJson(writer, value.recurring)
    writer.name("visibleOnlyCanPurchase")
    nullableBooleanAdapter.toJson(writer, value.visibleOnlyCanPurchase)
    writer.name("maxPurchasesCount")
    nullableIntAdapter.toJson(writer, value.maxPurchasesCount)
    writer.endObject()
  }

  /**
   * The capacity of 29 is the exact length of the result: 21 characters for
   * "GeneratedJsonAdapter(", 7 for "Product" and 1 for ")".
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Product").append(')') }
}
