/*
 * Each function copies one pay API model into its app.billing counterpart, and the larger ones
 * call the smaller ones for nested objects: toProduct reaches toDuration, toImageItem, toPrice,
 * toSelectedGroup, toTax, toPermission and toPackageRate, which calls toDuration again. A nested
 * object the server left out stays null rather than becoming an empty instance. toProduct and
 * toPrice replace missing scalar values with defaults, toPurchase replaces only
 * cancelPolicySubDuration, and the one-line positional mappers pass scalar values on as they came.
 */
package payments

import app.billing.CouponDetails
import app.billing.Discount
import app.billing.Duration
import app.billing.ImageItem
import app.billing.NextInvoice
import app.billing.PackageRate
import app.billing.PaymentMethodDetails
import app.billing.Permission
import app.billing.Price
import app.billing.Product
import app.billing.Purchase
import app.billing.PurchaseHistoryItem
import app.billing.PurchaseWithHistory
import app.billing.Resolution
import app.billing.SelectedGroup
import app.billing.Tax
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Product as RemoteProduct
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Purchase as RemotePurchase
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PurchaseHistoryItem as RemoteHistoryItem
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CouponDetails as RemoteCouponDetails
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Discount as RemoteDiscount
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Duration as RemoteDuration
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ImageItem as RemoteImageItem
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.NextInvoice as RemoteNextInvoice
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PackageRate as RemotePackageRate
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentMethodDetails as RemotePaymentMethodDetails
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Permission as RemotePermission
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Price as RemotePrice
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.SelectedGroup as RemoteSelectedGroup
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Tax as RemoteTax

// The pay API's models (pay.model) as the app keeps them (app.billing): PaymentsRepository maps
// what the pay service returns before it stores it in PaymentsStorage.

/** A purchasable product; the pay API's missing values become empty text, false, 0 or empty lists. */
fun RemoteProduct.toProduct(): Product = Product(
    allowPurchaseForGroups = allowPurchaseForGroups ?: false,
    allowPurchaseForStatus = allowPurchaseForStatus ?: false,
    description = description ?: "",
    duration = duration?.toDuration(),
    facilityId = facilityId ?: "",
    groupId = groupId ?: 0,
    hasImmediatePublication = hasImmediatePublication ?: false,
    hasMembershipAttributions = hasMembershipAttributions ?: false,
    id = id ?: "",
    imageItems = imageItems.orEmpty().map { it.toImageItem() },
    images = images.orEmpty(),
    isPackage = isPackage ?: false,
    isTrial = isTrial ?: false,
    name = name ?: "",
    price = price?.toPrice(),
    selectedFacilities = selectedFacilities.orEmpty(),
    selectedGroups = selectedGroups.orEmpty().map { it.toSelectedGroup() },
    selectedStates = selectedStates.orEmpty(),
    tax = tax?.toTax(),
    permissions = permissions.map { it.toPermission() },
    cancelPolicySubDuration = cancelPolicySubDuration,
    packageRate = packageRate?.toPackageRate(),
    recurring = recurring,
    visibleOnlyCanPurchase = visibleOnlyCanPurchase,
    maxPurchasesCount = maxPurchasesCount
)

/** A purchase with no history yet: the history is downloaded on its own (getPurchaseHistory). */
fun RemotePurchase.toPurchaseWithHistory(): PurchaseWithHistory =
    PurchaseWithHistory(id = id ?: "", isPackage = isPackage, purchase = toPurchase(), historyItemList = null)

/**
 * Unlike toProduct, nullable fields stay null here, so a purchase with no id keeps a null id,
 * while toPurchaseWithHistory gives its wrapper an empty id instead. Only cancelPolicySubDuration
 * falls back, to 0. nextInvoice, packageRate, paymentMethodDetails, duration, discount and
 * couponDetails are mapped only when present.
 */
fun RemotePurchase.toPurchase(): Purchase = Purchase(
    expiresOn = expiresOn,
    id = id,
    isPackage = isPackage,
    name = name,
    nextInvoiceDate = nextInvoiceDate,
    nextInvoice = nextInvoice?.toNextInvoice(),
    expirationReason = expirationReason,
    packageRate = packageRate?.toPackageRate(),
    paymentMethod = paymentMethod,
    paymentMethodDetails = paymentMethodDetails?.toPaymentMethodDetails(),
    productId = productId,
    purchasedOn = purchasedOn,
    recurring = recurring,
    status = status,
    totalUnits = totalUnits,
    unitsLeft = unitsLeft,
    images = images,
    description = description,
    allowUserCancelSub = allowUserCancelSub,
    cancelPolicySubDuration = cancelPolicySubDuration ?: 0,
    duration = duration?.toDuration(),
    isTrial = isTrial,
    discount = discount?.toDiscount(),
    couponDetails = couponDetails?.toCouponDetails(),
    maxPurchasesCount = maxPurchasesCount
)

/** One use of a purchase: the class it was used for (calendar event), when, and what was done. */
fun RemoteHistoryItem.toHistoryItem(): PurchaseHistoryItem = PurchaseHistoryItem(
    classId = details?.calendarEventId,
    datetime = datetime,
    activityDate = details?.activityDate,
    partitionDate = details?.partitionDate,
    operations = operations?.filterNotNull()
)

/**
 * Arguments bind by position, so their order must follow Duration's constructor parameter by
 * parameter; two values of the same type swapped here would still compile and fill the wrong
 * fields.
 */
fun RemoteDuration.toDuration() = Duration(
    activatesOnFirstUsesPeriod, activatesOnFirstUsesValue, durationFromPurchaseUnit, durationFromPurchaseValue,
    durationPeriodUnit, durationValue, hasActivatesOnFirstUses, hasMaxNumberOfUsesPerDay, hasMaxNumberOfUsesPerWeek,
    limitedUnits, maxNumberOfUsesPerDay, maxNumberOfUsesPerWeek, renewsUntilCancelled, unitDescription, unitsAmount
)

/**
 * Also positional. The duration goes through toDuration when present. productPeriodValue comes
 * before productPeriodUnit here, the reverse of the billingPeriod pair's unit-then-value order, so
 * check the constructor's order before moving either.
 */
fun RemotePackageRate.toPackageRate() = PackageRate(
    billingPeriodUnit, billingPeriodValue, currency, duration?.toDuration(), inclusiveTax, name, tax, total,
    productPeriodValue, productPeriodUnit
)

/**
 * Missing values get defaults, as in toProduct: a remote price with amount null, currency "EUR"
 * and no recurring part becomes Price(0, "EUR", "", null), and a recurring part with no interval
 * count gets 0. amount stays in the server's cents, which label divides by 100.
 */
fun RemotePrice.toPrice() = Price(
    amount = amount ?: 0,
    currency = currency ?: "",
    type = type ?: "",
    recurring = recurring?.let { Price.Recurring(it.interval ?: "", it.intervalCount ?: 0) }
)

/**
 * A missing resolutions list stays null rather than empty, unlike the lists in toProduct; each
 * resolution keeps only its full URL and its resolution.
 */
fun RemoteImageItem.toImageItem() = ImageItem(baseUrl, format, resolutions?.map { Resolution(it.fullUrl, it.resolution) })

/**
 * This mapper and the one-line mappers below it are positional copies with no defaults. Each
 * relies on its app model's constructor parameter order and passes nulls straight through.
 */
fun RemoteSelectedGroup.toSelectedGroup() = SelectedGroup(id, type)

fun RemoteTax.toTax() = Tax(active, id, inclusive, jurisdiction, name, percentage, stripeTaxId)

fun RemotePermission.toPermission() = Permission(name, permissions)

fun RemoteDiscount.toDiscount() = Discount(currency, isZeroDecimal, couponProductAmount, netAmount, taxAmount, totalAmount)

fun RemoteCouponDetails.toCouponDetails() =
    CouponDetails(couponId, couponStatus, couponReedemedOn, redemptionPeriod, name, description, code, type, percentOff, amountOff)

fun RemoteNextInvoice.toNextInvoice() = NextInvoice(attemptAt, couponId, discount, totalAmount, netAmount, taxAmount)

fun RemotePaymentMethodDetails.toPaymentMethodDetails() = PaymentMethodDetails(brand, expMonth, expYear, last4)
