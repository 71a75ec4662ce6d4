/*
 * Declares an internal concrete subclass of SuspendUtils with no members.
 */
package coroutines.suspend

internal class SuspendMarker : SuspendUtils()
