/*
 * An immutable resolution and frame-rate value whose equality and hash use all three fields.
 */
package video

class VideoMode(
    val width: Int,
    val height: Int,
    val maxFps: Int
) {
    init {
        // Zero passes this check, maxFps is not checked, and a failure throws
        // IllegalStateException.
        check(width >= 0 && height >= 0) {
            "Width and height must be positive"
        }
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is VideoMode && width == other.width && height == other.height && maxFps == other.maxFps
    }

    override fun hashCode(): Int {
        // For example, 1920x1080 at 30 FPS gives 1878630.
        return 31 * (width * 31 + height) + maxFps
    }

    override fun toString(): String {
        return "$width x $height @ $maxFps FPS"
    }
}
