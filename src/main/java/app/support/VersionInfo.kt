/*
 * Supplies ApiClientFactory.AppConfig with a version name, a version code and a false flag.
 */
package app.support

import app.livedata.util.ApiClientFactory

object VersionInfo : ApiClientFactory.AppConfig(
    "6.7.13",
    4024,
    false
)
