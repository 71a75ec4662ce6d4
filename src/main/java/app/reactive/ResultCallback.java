package app.reactive;

/**
 * Single-method interface, so a lambda can supply it.
 */
public interface ResultCallback {
    void onResult(Result result);
}
