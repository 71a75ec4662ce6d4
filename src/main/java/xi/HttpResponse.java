package xi;

import java.util.List;
import java.util.Map;

/**
 * A reply's header fields and its body.
 */
public class HttpResponse {
    public final Map<String, List<String>> headers;
    public final String body;

    public HttpResponse(Map<String, List<String>> headers, String body) {
        this.headers = headers;
        this.body = body;
    }
}
