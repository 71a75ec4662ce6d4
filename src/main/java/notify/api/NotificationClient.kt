/*
 * Shares one lazily built client and creates the notifications API from its retrofit instance.
 */
package notify.api

import app.network.ApiClient
import app.notifications2.NotificationsApi

class NotificationClient private constructor(url: String) : ApiClient(url) {

	fun notificationApi(): NotificationsApi {

		return retrofit.create(NotificationsApi::class.java)
	}

	companion object {

		@Volatile
		var instance: NotificationClient? = null
			private set

		fun getOrCreate(url: String): NotificationClient? {
			var client = instance
			if (client == null) {
				client = synchronized(this) {
					// Rechecks under the lock so that two racing callers build only one client;
					// the url passed on any later call is ignored.
					instance ?: NotificationClient(url).also { instance = it }
				}
			}
			return client
		}
	}
}
