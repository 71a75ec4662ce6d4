package config

/** Constants the cloud sync passes to the RPC clients. */
object Constants {
    /** Attempts a sync request makes before it gives up (BaseHttpClient.send allows 1 to 18). */
    const val MAX_RETRY = 3
}
