package com.solnotor.sdk.fitnessmachineservice.model.status

/**
 * FTMS Fitness Machine Status (0x2ADA) op codes; code is the first byte of the notification.
 */
enum class OpCodeStatus(val code: Int) {
    RESERVED(0x00),
    RESET(0x01),
    STOPPED_OR_PAUSED_BY_USER(0x02),
    STOPPED_BY_SAFETY_KEY(0x03),
    STARTED_OR_RESUMED_BY_USER(0x04),
    TARGET_SPEED_CHANGED(0x05),
    TARGET_INCLINE_CHANGED(0x06),
    TARGET_RESISTANCE_LEVEL_CHANGED(0x07),
    TARGET_POWER_CHANGED(0x08),
    TARGET_HEART_RATE_CHANGED(0x09),
    TARGETED_EXPENDED_ENERGY_CHANGED(0x0A),
    TARGETED_NUMBER_OF_STEPS_CHANGED(0x0B),
    TARGETED_NUMBER_OF_STRIDES_CHANGED(0x0C),
    TARGETED_DISTANCE_CHANGED(0x0D),
    TARGETED_TRAINING_TIME_CHANGED(0x0E),
    FITNESS_MACHINE_STOPPED_OR_PAUSED(0x12),
    CONTROL_PERMISSION_LOST(0xFF);

    companion object {
        /** The constant of this name; null for null or a name the enum does not list. */
        @JvmStatic
        fun fromName(name: String?): OpCodeStatus? = values().firstOrNull { it.name == name }
    }
}
