package app.reactive;

/**
 * Abstract, so concrete subclasses must implement subscribe from Publisher.
 */
public abstract class AbstractBufferedPublisher<T>  implements app.reactive.Publisher<T>{

    public static final int NONE      = 0;

    /** The prefetch value defined via system property "rx2.buffer-size", at least 1 and defaults to 128. */
    static final int BUFFER_SIZE = Math.max(1, Integer.getInteger("rx2.buffer-size", 128));


}
