/*
 * Describes an image by base URL, format and a nullable Resolution list.
 */
package app.billing

data class ImageItem(
    var baseUrl: String?,
    var format: String?,
    var resolutions: List<Resolution>?
)
