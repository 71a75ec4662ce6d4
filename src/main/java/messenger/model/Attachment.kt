/*
 * Holds a message attachment as mutable fields that start empty or zero, and compares, hashes and
 * prints it by all eight of them. equals and hashCode read the same fields, so equal attachments
 * always hash the same. Changing any field after the attachment is put in a hash set or map key
 * changes its hash.
 */
package messenger.model

open class Attachment {

    var type: String = ""

    var url: String = ""

    var previewUrl: String = ""

    var size: Int = 0

    var width: Int = 0

    var height: Int = 0

    var duration: Int = 0

    var uploading: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Uses an is check rather than a class check, so an instance of a subclass is compared by
        // these eight fields as well.
        if (other !is Attachment) return false

        if (type != other.type) return false
        if (url != other.url) return false
        if (previewUrl != other.previewUrl) return false
        if (size != other.size) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (duration != other.duration) return false
        if (uploading != other.uploading) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with the multiplier 31, and Int fields are added directly: with
        // a running value r and size 10, the step gives 31 * r + 10.
        var result = type.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + previewUrl.hashCode()
        result = 31 * result + size
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + duration
        result = 31 * result + uploading
        return result
    }

    override fun toString(): String {
        return "Attachment(type='$type', url='$url', previewUrl='$previewUrl', size=$size, width=$width, height=$height, duration=$duration, uploading=$uploading)"
    }
}
