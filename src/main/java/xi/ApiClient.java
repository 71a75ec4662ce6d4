package xi;

import com.solnotor.mywellness.sdk.android.common.internalInterface.Method;

import java.io.IOException;

/**
 * The HTTP side of the RPC service clients: builds a service address and posts a JSON body to it.
 */
public interface ApiClient {

    /**
     * Posts the body, trying up to retries times.
     */
    HttpResponse send(String url, String body, Method request, String clientVersion, int retries) throws IOException;

    /**
     * Posts the body with the client's own number of attempts.
     */
    HttpResponse request(String url, String body, Method type, String clientVersion) throws IOException;

    /**
     * The address of a service method from its version or host, area, service, id and method.
     */
    String getUrl(String url1, String url2, String url3, String url4, String url5);
}
