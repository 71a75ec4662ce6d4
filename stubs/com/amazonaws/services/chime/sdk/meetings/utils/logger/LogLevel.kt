// Stand-in for the Amazon Chime SDK's log level (Maven Central does not serve the Chime SDK):
// the five levels app.logging.AndroidLogger filters on, ordered by priority.
package com.amazonaws.services.chime.sdk.meetings.utils.logger

enum class LogLevel(val priority: Int) {
    VERBOSE(0),
    DEBUG(1),
    INFO(2),
    WARN(3),
    ERROR(4),
}
