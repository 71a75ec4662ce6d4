/*
 * Collects camera capture-request settings in a builder and fixes them at build time: build copies
 * the map, so later setOption calls leave an already built object unchanged.
 */
package options;

import android.hardware.camera2.CaptureRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Capture request options to be set on each request a camera session builds.
 */
public final class RequestOptions {
    private final Map<CaptureRequest.Key<?>, Object> options;

    private RequestOptions(Map<CaptureRequest.Key<?>, Object> options) {
        this.options = options;
    }

    @SuppressWarnings("unchecked")
    public <T> T getOption(CaptureRequest.Key<T> key) {
        // The cast is unchecked, but setOption only stores a value typed to its key; an unset key
        // gives null.
        return (T) options.get(key);
    }

    public static final class Builder {
        private final Map<CaptureRequest.Key<?>, Object> options = new HashMap<>();

        public <T> Builder setOption(CaptureRequest.Key<T> key, T value) {
            options.put(key, value);
            return this;
        }

        public RequestOptions build() {
            return new RequestOptions(new HashMap<>(options));
        }
    }
}
