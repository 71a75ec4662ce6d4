/*
 * Declares the callback that passes an activity result's request code to a fitness helper.
 */
package fitness

interface FitnessCallbacks {
    fun onActivityResult(requestCode: Int)
}
