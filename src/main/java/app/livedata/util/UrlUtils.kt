package app.livedata.util

/**
 * Add https:// to the url to api calls if missing
 *
 * @receiver String
 * @param needHttps Boolean
 * @return String
 */
fun String.withScheme(needHttps: Boolean = true) =
    if (this.startsWith("http")) this
    else if (needHttps) String.format("https://%s", this)
    else String.format("http://%s", this)
