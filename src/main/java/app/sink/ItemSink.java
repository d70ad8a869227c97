/*
 * Declares a generic sink that takes offered items, rejected items and a completion signal.
 */
package app.sink;

public interface ItemSink<T> {

    void offer(T item);

    void reject(T item);

    void complete();
}
