/*
 * Receives drained item events; addedAll by default calls added for each item in list order.
 */
package norvivex.service.ingest;

import java.util.List;

public interface IngestSink<T> {
    void added(T item);
    void updated(T item);
    void removed(T item);

    default void addedAll(List<T> items) {
        for (T item : items) {
            added(item);
        }
    }
}
