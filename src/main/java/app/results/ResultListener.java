package app.results;

/**
 * interface per il listener di un risultato
 */
public interface ResultListener {
    /**
     * Receives one result id per call.
     */
    void onResult(int resultId);
}
