/*
 * Declares Marker, an empty class that implements ClientConfigProvider.
 */
package app.mapping

import app.config.ClientConfigProvider

class Marker : ClientConfigProvider
