/*
 * A named language with a key; every instance, copies included, gets its own random uuid.
 */
package trainer

import java.util.UUID

open class Language(var name: String, var key: String) {
    constructor():this("", "") {

    }
    val uuid = UUID.randomUUID().toString()

    constructor(copyFrom: Language):this(copyFrom.name, copyFrom.key) {

    }

}
