package app.training.bridge;

import android.os.Bundle;

import com.google.gson.Gson;

import api.ApiResponse;

/**
 * The Bundle contract of the workout-engine operations that forward a request to the server: the
 * request's JSON under "request", and in the answer the reply's data as JSON under "data" or, when
 * it carries none, its errors as JSON under "errors". A call that fails puts its message under
 * "output_errors".
 */
final class OperationBundles {

    static final String REQUEST_KEY = "request";
    static final String DATA_KEY = "data";
    static final String ERRORS_KEY = "errors";
    static final String OUTPUT_ERRORS_KEY = "output_errors";

    private OperationBundles() {
    }

    /**
     * The request the engine sent; an absent "request" gives an empty one.
     */
    static <T> T request(Bundle data, Class<T> type) {
        String json = data.getString(REQUEST_KEY);
        return new Gson().fromJson(json == null || json.isEmpty() ? "{}" : json, type);
    }

    static Bundle answer(ApiResponse<?> response) {
        Bundle output = new Bundle();
        if (response == null) {
            output.putString(OUTPUT_ERRORS_KEY, "No answer from the server");
        } else if (response.getData() != null) {
            output.putString(DATA_KEY, new Gson().toJson(response.getData()));
        } else {
            output.putString(ERRORS_KEY, new Gson().toJson(response.getErrors()));
        }
        return output;
    }

    static Bundle failure(String message) {
        Bundle output = new Bundle();
        output.putString(OUTPUT_ERRORS_KEY, message);
        return output;
    }
}
