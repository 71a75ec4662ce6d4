/*
 * Sends JSON requests over HttpURLConnection, configured almost entirely through mutable static
 * fields shared by every instance and thread. request() passes maxRetries to send(), which checks
 * the required header settings and then loops once per attempt. Each attempt opens a connection
 * with a growing connect timeout from UrlUtils.getRetryTimeout, sets headers, writes the body for
 * POST, and on status 200 returns the parsed body with the response headers. Only a socket timeout
 * moves the loop to the next attempt; other I/O errors and non-200 statuses end the call. getUrl
 * builds endpoint addresses through UrlUtils from the static base URL and locale.
 */
package app.http;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonParser;
import com.solnotor.mywellness.sdk.android.common.internal.StatusCodeException;
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

import xi.ApiClient;
import xi.HttpHeader;
import xi.HttpResponse;

public class BaseHttpClient implements ApiClient {
    /**
     * Root of every URL built by UrlUtils.buildUrl; it must be set, non-null and non-empty, before
     * any URL is built, because its last character is read.
     */
    public static volatile String baseUrl;
    /**
     * Optional per-attempt connect timeouts in milliseconds; when null, getRetryTimeout falls back
     * to the Fibonacci table.
     */
    public static volatile int[] retryTimeouts;
    public static volatile boolean debug = false;
    public static volatile boolean keepAlive = false;
    /**
     * Number of attempts made by request(); send() rejects values outside 1..18 because the
     * default timeout reads fibonacci[attempt + 2], and attempt 17 reaches index 19, the last of
     * the 20 entries.
     */
    public static volatile int maxRetries = 1;
    public static volatile Locale locale = null;
    /**
     * Maps a second path segment, matched exactly or in lower case, to a replacement base URL in
     * buildUrl.
     */
    public static volatile Hashtable<String, String> urlOverrides = null;
    public static volatile String contentType = "application/json; charset=utf-8";
    public static volatile String acceptType = "application/json";
    /**
     * Sent as Accept-Encoding and also compared with the response Content-Encoding to decide
     * whether to gunzip the body.
     */
    public static volatile String acceptEncoding = "gzip";
    public static volatile String eqToken;
    public static volatile String charset = "UTF-8";
    public static volatile String appId;
    public static volatile String clientHeader;
    public static volatile String clientVersion;
    /**
     * Headers added to every request from any instance; send() iterates this list while holding
     * the BaseHttpClient class lock.
     */
    public static LinkedList<HttpHeader> extraHeaders;
    /**
     * Holds F(0)..F(19), so the largest entry is 4181 and the longest default connect timeout is
     * 1000 + 4181 * 1000 = 4,182,000 ms.
     */
    public static int[] fibonacci = new int[20];
    /**
     * Per-instance headers applied after the fixed and extra headers, so a key here replaces an
     * earlier value of the same name; null values are skipped.
     */
    protected HashMap<String, String> headers = new HashMap<>();

    // Fibonacci numbers used for the default connect timeouts between retries
    static {
        for (int i = 0; i < 20; i = i + 1) {
            fibonacci[i] = i < 2 ? i : fibonacci[i - 2] + fibonacci[i - 1];
        }
    }

    @Override
    public HttpResponse send(String url, String body, Method request, String clientVersion, int retries) throws IOException {
        if (maxRetries < 1 || maxRetries > 18) {
            throw new IllegalArgumentException("Maximum retries must be between 1 and 18");
        }
        long startTime = System.currentTimeMillis();
        if (debug) {
            Log.d("BaseClient", "StartTime BetaClient: " + startTime);
        }
        // Required settings are checked in this order, and a missing client header is reported by
        // the final else branch.
        if (contentType == null) {
            throw new RuntimeException("missing CONTENT_TYPE");
        } else if (appId == null) {
            throw new RuntimeException("missing X_MWAPPS_APPID");
        } else if (clientHeader != null) {
            int count = 0;
            while (count < retries) {
                URL endpoint = new URL(url);
                if (debug) {
                    Log.d("BaseClient", "Call Endpoint: " + url);
                }
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) endpoint.openConnection();
                    // The attempt count picks the timeout: with no retryTimeouts, attempts 0, 1
                    // and 2 get 2000, 3000 and 4000 ms.
                    connection.setConnectTimeout(UrlUtils.getRetryTimeout(count));
                    connection.setRequestMethod(request.toString());
                    connection.setDoInput(true);
                    if (request == Method.POST) {
                        connection.setDoOutput(true);
                        // A chunk length of 0 selects the default chunk size, so the body length
                        // need not be known in advance.
                        connection.setChunkedStreamingMode(0);
                    }
                    if (!keepAlive) {
                        // This system property is process-wide, so it affects every later
                        // HttpURLConnection in the JVM, not just this one.
                        System.setProperty("http.keepAlive", "false");
                    }
                    connection.setRequestProperty("Accept", acceptType);
                    connection.setRequestProperty("Content-Type", contentType);
                    connection.setRequestProperty("Accept-Encoding", acceptEncoding);
                    connection.setRequestProperty("X-MWAPPS-APPID", appId);
                    connection.setRequestProperty("X-MWAPPS-CLIENT", clientHeader);
                    // The bearer token travels inside the JSON body under "token"; a body that is
                    // not a JSON object only prints a stack trace, and the request goes on without
                    // Authorization.
                    try {
                        String token = new JSONObject(body).optString("token", "");
                        if (!TextUtils.isEmpty(token)) {
                            connection.setRequestProperty("Authorization", "Bearer " + token);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new SimpleDateFormat("yyyyMMddhhmmss", Locale.UK).format(new Date());
                    try {
                        // A non-empty per-call version wins over the static clientVersion; if both
                        // are absent, no version header is sent.
                        String version = !TextUtils.isEmpty(clientVersion) ? clientVersion : BaseHttpClient.clientVersion;
                        if (version != null) {
                            connection.setRequestProperty("X-MWAPPS-CLIENTVERSION", version);
                        }
                        if (eqToken != null) {
                            connection.setRequestProperty("x-mwapps-eqtoken", eqToken);
                        }
                    } catch (Exception e) {
                        if (debug) {
                            Log.e("BaseClient", "IOException", e);
                        }
                    }
                    // Extra headers are set after the fixed ones, so an extra header with the same
                    // name replaces the fixed value.
                    synchronized (BaseHttpClient.class) {
                        if (extraHeaders != null) {
                            for (HttpHeader header : extraHeaders) {
                                connection.setRequestProperty(header.name, header.value);
                            }
                        }
                    }
                    synchronized (BaseHttpClient.class) {
                        for (String key : this.headers.keySet()) {
                            if (this.headers.get(key) != null) {
                                connection.setRequestProperty(key, this.headers.get(key));
                            }
                        }
                    }
                    // Disabling keep-alive also turns off caching and asks both server and proxy
                    // to close the connection after this exchange.
                    if (!keepAlive) {
                        connection.setUseCaches(false);
                        connection.setRequestProperty("Connection", "close");
                        connection.setRequestProperty("Proxy-Connection", "close");
                        System.setProperty("http.keepAlive", "false");
                    }
                    if (request == Method.POST) {
                        // For POST the body is written before getResponseCode; the writer is
                        // flushed and closed even when writing fails, and that failure is
                        // rethrown.
                        connection.connect();
                        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(connection.getOutputStream());
                        try {
                            outputStreamWriter.write(body);
                        } catch (IOException e) {
                            if (debug) {
                                Log.d("BaseClient", "IOException " + e.getMessage());
                            }
                            throw e;
                        } finally {
                            outputStreamWriter.flush();
                            outputStreamWriter.close();
                        }
                    }
                    // Only 200 counts as success; any other status, including other 2xx codes,
                    // throws StatusCodeException.
                    int responseCode = connection.getResponseCode();
                    if (responseCode == 200) {
                        InputStream inputStream = connection.getInputStream();
                        // Responses are unzipped only when Content-Encoding equals acceptEncoding
                        // exactly.
                        if (acceptEncoding.equals(connection.getContentEncoding())) {
                            inputStream = new GZIPInputStream(inputStream);
                        }
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charset);
                        String responseBody;
                        Map<String, List<String>> headerFields;
                        try {
                            // The body must be a single JSON object, which is re-serialised as
                            // compact text; anything else makes parsing throw, and that exception
                            // propagates once the reader is closed.
                            responseBody = JsonParser.parseReader(inputStreamReader).getAsJsonObject().toString();
                            headerFields = connection.getHeaderFields();
                            if (debug) {
                                if (request == Method.POST) {
                                    Log.d("BaseClient", "Request body: " + body);
                                }
                                Log.d("BaseClient", "Response code: " + responseCode);
                                for (String name : headerFields.keySet()) {
                                    Log.d("BaseClient", name + ":" + connection.getHeaderField(name));
                                }
                                Log.d("BaseClient", "Response body: " + responseBody);
                            }
                        } catch (Exception e) {
                            if (debug) {
                                Log.d("BaseClient", "UnsupportedEncodingException " + e.getMessage());
                            }
                            throw e;
                        } finally {
                            inputStreamReader.close();
                        }
                        if (debug) {
                            Log.d("BaseClient", "durationCall " + (System.currentTimeMillis() - startTime) + " millisec");
                        }
                        // The finally block below still disconnects the connection after this
                        // return.
                        HttpResponse httpResponse = new HttpResponse(headerFields, responseBody);
                        return httpResponse;
                    } else {
                        if (debug) {
                            Log.d("BaseClient", "Exception status: " + startTime);
                        }
                        throw new StatusCodeException(responseCode);
                    }
                } catch (SocketTimeoutException e) {
                    if (debug) {
                        Log.d("BaseClient", "SocketTimeoutException " + e.getMessage() + " duration = " + (System.currentTimeMillis() - startTime) + " millisec - Switch to Fall Down mode");
                    }
                } catch (IOException e) {
                    if (debug) {
                        Log.d("BaseClient", "IOException " + e.getMessage());
                    }
                    throw e;
                } finally {
                    // Runs on success, failure and timeout alike, so each attempt releases its
                    // connection before the next one opens.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                // Only a connection timeout gets here; retry with the next timeout
                count++;
            }
            // Reached only when every attempt timed out, or when retries is zero or less.
            throw new IOException("Retry expired");
        } else {
            throw new RuntimeException("missing X_MWAPPS_CLIENT");
        }
    }

    @Override
    public HttpResponse request(String url, String body, Method type, String clientVersion) throws IOException {
        // Uses the static maxRetries as the attempt count, which is the value send() validates.
        return send(url, body, type, clientVersion, maxRetries);
    }

    @Override
    public String getUrl(String url1, String url2, String url3, String url4, String url5) {
        // No locale is passed, so buildUrl appends the static BaseHttpClient.locale when it is
        // set.
        return UrlUtils.buildUrl(url1, url2, url3, url4, url5, null);
    }
}
