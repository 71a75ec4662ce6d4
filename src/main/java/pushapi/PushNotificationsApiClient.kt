package pushapi

import android.content.Context
import app.livedata.util.ApiClientFactory

/**
 * Client of the push service for the push-notification inbox. The inbox keeps its notifications
 * on the device, so no endpoint is called through it yet.
 */
class PushNotificationsApiClient(context: Context, config: ApiClientFactory.AppConfig) : ApiClientFactory(context, config)
