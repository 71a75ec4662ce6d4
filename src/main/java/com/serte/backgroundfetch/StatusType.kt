package com.serte.backgroundfetch

/**
 * Outcome of a background operation, held by background.StatusHolder.
 */
enum class StatusType {
    NO_ERRORS
}
