/*
 * One availability entry: an optional date plus its partition number.
 */
package trainer

import java.util.Date
import java.util.UUID

open class TimeSlot {
    private val uuid = UUID.randomUUID().toString()

    var date: Date? = null
    var partition = 0
}
