/*
 * Empty generic interface that serves as the subscriber type accepted by Publisher and Source.
 */
package app.reactive;

public interface Marker2<T> {
}
