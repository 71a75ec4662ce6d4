/*
 * Bundles nullable duration, usage-limit and renewal settings into one mutable data class.
 */
package app.billing

/**
 * Flags such as hasMaxNumberOfUsesPerDay sit beside their matching value fields, and both are
 * nullable, so each is checked on its own.
 */
data class Duration(
    var activatesOnFirstUsesPeriod: String?,
    var activatesOnFirstUsesValue: Int?,
    var durationFromPurchaseUnit: String?,
    var durationFromPurchaseValue: Int?,
    var durationPeriodUnit: String?,
    var durationValue: Int?,
    var hasActivatesOnFirstUses: Boolean?,
    var hasMaxNumberOfUsesPerDay: Boolean?,
    var hasMaxNumberOfUsesPerWeek: Boolean?,
    var limitedUnits: Boolean?,
    var maxNumberOfUsesPerDay: Int?,
    var maxNumberOfUsesPerWeek: Int?,
    var renewsUntilCancelled: Boolean?,
    var unitDescription: String?,
    var unitsAmount: Int?
)
