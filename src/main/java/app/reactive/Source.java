/*
 * Generic source whose subscribe accepts a Marker2 of T or any supertype.
 */
package app.reactive;

public interface Source<T>{
    void subscribe(Marker2<? super T> observer);


}
