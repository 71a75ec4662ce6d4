/*
 * Holds an operation's status, starting at NO_ERRORS; the status can only be changed from inside
 * this class.
 */
package background

import com.serte.backgroundfetch.StatusType

////////////////////////////////////////////////////////////////////////////////////////////////////
/**
 Holds the status of an operation.
 */
////////////////////////////////////////////////////////////////////////////////////////////////////
class StatusHolder {
    var status: StatusType = StatusType.NO_ERRORS
        private set
    private var message = ""
}
