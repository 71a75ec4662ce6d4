/*
 * Holds one mutable string; Trainer stores its tag lists as these.
 */
package trainer

open class Tag2 {
    var value: String = ""
}
