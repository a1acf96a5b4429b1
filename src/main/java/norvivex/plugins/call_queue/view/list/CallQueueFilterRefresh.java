/*
 * Makes a FilteredList test its current entries again after they were changed in place. It does
 * this by swapping in a new predicate object that behaves exactly like the current one.
 */
package norvivex.plugins.call_queue.view.list;

import java.util.function.Predicate;

import javafx.collections.transformation.FilteredList;

/**
 * Forces a FilteredList to re-evaluate its predicate over its current source entries by installing a new
 * wrapper predicate instance around the current one.
 */
public final class CallQueueFilterRefresh {

    private CallQueueFilterRefresh() {
    }

    public static <T> void forceRefilter(FilteredList<T> filteredList) {
        if(filteredList == null) {
            return;
        }
        Predicate<? super T> current = filteredList.getPredicate();
        // A null predicate already lets every item through, so there is nothing to re-evaluate.
        if(current == null) {
            return;
        }
        filteredList.setPredicate(new Refiltering<>(unwrap(current)));
    }

    @SuppressWarnings("unchecked")
    private static <T> Predicate<? super T> unwrap(Predicate<? super T> predicate) {
        // Unwrapping an existing wrapper keeps repeated calls from nesting wrappers inside each
        // other.
        return (predicate instanceof Refiltering<?> refiltering)
            ? (Predicate<? super T>) refiltering.delegate : predicate;
    }

    private static final class Refiltering<T> implements Predicate<T> {
        private final Predicate<? super T> delegate;

        private Refiltering(Predicate<? super T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean test(T value) {
            return delegate.test(value);
        }
    }
}
