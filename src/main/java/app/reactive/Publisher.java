package app.reactive;

/**
 * The lower bound lets subscribers of a supertype of T subscribe.
 */
public interface Publisher<T> {
    /**
     * Subscribes the given subscriber to this source.
     * @param s
     *              the subscriber
     */
    void subscribe(Marker2<? super T> s);
}
