/*
 * Helpers for BaseHttpClient that compose request URLs from its static base URL, overrides and
 * locale, and choose the connect timeout for each retry attempt.
 */
package app.http;

import java.util.Locale;

public class UrlUtils {
    // The second path segment may select another base URL through BaseHttpClient.urlOverrides.
    public static String buildUrl(String path1, String path2, String path3, String path4, String path5, Locale locale) {
        // Example: a base ending in "/api/", segments "v1", "Users", null, "", null and locale
        // en_GB give a URL ending in "/api/v1/Users?_c=en-GB".
        StringBuilder sb = new StringBuilder();
        String base = BaseHttpClient.baseUrl;
        // Only one trailing slash is removed, so a base ending in "//" keeps one.
        if (base.charAt(base.length() - 1) == '/') {
            base = base.substring(0, base.length() - 1);
        }
        if (path2 != null && BaseHttpClient.urlOverrides != null) {
            String override = null;
            // The exact segment is tried first, then its lower-case form; a matching override
            // replaces the base as it is, with no slash trimming.
            if (BaseHttpClient.urlOverrides.get(path2) != null) {
                override = BaseHttpClient.urlOverrides.get(path2);
            } else if (BaseHttpClient.urlOverrides.get(path2.toLowerCase()) != null) {
                override = BaseHttpClient.urlOverrides.get(path2.toLowerCase());
            }
            if (!(override == null)) {
                base = override;
            }
        }
        sb.append(base);
        // Null or empty segments are skipped, so no doubled slashes appear between the segments
        // that are present.
        if (path1 != null && !path1.isEmpty()) {
            sb.append("/" + path1);
        }
        if (path2 != null && !path2.isEmpty()) {
            sb.append("/" + path2);
        }
        if (path3 != null && !path3.isEmpty()) {
            sb.append("/" + path3);
        }
        if (path4 != null && !path4.isEmpty()) {
            sb.append("/" + path4);
        }
        if (path5 != null && !path5.isEmpty()) {
            sb.append("/" + path5);
        }
        // An explicit locale wins over the static one; language and country are joined by a
        // hyphen.
        if (locale != null) {
            sb.append("?_c=" + locale.getLanguage() + "-" + locale.getCountry());
        } else if (BaseHttpClient.locale != null) {
            sb.append("?_c=" + BaseHttpClient.locale.getLanguage() + "-" + BaseHttpClient.locale.getCountry());
        }
        return sb.toString();
    }

    // Connect timeout in milliseconds for the given attempt; Fibonacci back-off unless timeouts are configured.
    public static int getRetryTimeout(int i) {
        // Default is 1000 ms plus 1000 times F(i + 2); for example, i = 3 gives 1000 + 5 * 1000 =
        // 6000 ms. i must be at most 17 to stay inside the table.
        if (BaseHttpClient.retryTimeouts == null) {
            return 1000 + (BaseHttpClient.fibonacci[i + 2] * 1000);
        }
        // Past the end of a configured array the timeout is 0, which HttpURLConnection treats as
        // no timeout; for example, {5000, 8000} with i = 2 gives 0.
        if (i >= BaseHttpClient.retryTimeouts.length) {
            return 0;
        }
        return BaseHttpClient.retryTimeouts[i];
    }
}
