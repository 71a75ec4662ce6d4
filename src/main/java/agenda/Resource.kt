package agenda

import java.util.Date

/**
 * Anything the agenda places on a day, such as a history event.
 */
interface Resource {
    var date: Date
}
