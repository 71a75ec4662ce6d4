package progress

/**
 * Access to the ProgressDatabase tables (BiometricCategory, BiometricDescriptor,
 * MeasurementDescriptor). Nothing queries them yet, so it declares no queries.
 */
abstract class ProgressDao
