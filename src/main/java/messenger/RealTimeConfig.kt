/*
 * Builds the realtime messenger setup from a string resource with a scheme applied, a messenger
 * service and the fixed channel "Coach".
 */
package messenger

import android.content.Context
import app.livedata.util.withScheme
import app.messenger2.MessengerService
import app.support.VersionInfo
import com.solnotor.clubcoops.R

data class RealTimeConfig(
	private val url: String,
	val service: MessengerService,
	private val channel: String,
) {
	companion object {
		fun create(context: Context): RealTimeConfig {
			val url = context.getString(R.string.messenger_realtime_service_address).withScheme()
			return RealTimeConfig(
				url,
				MessengerService(context, VersionInfo),
				"Coach",
			)
		}
	}

	fun resolveUrl(): String {
		// The stored url is a format pattern. The channel fills its first placeholder, and a url
		// with no placeholder comes back unchanged.
		return "${String.format(url, channel)}"
	}
}
