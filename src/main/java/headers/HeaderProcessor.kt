/*
 * Declares a Header predicate and a Header-to-Header transform; implementations supply both.
 */
package headers

import http.logging.Header

interface HeaderProcessor {
    fun transform(header: Header): Header

    fun isApplicable(header: Header): Boolean
}
