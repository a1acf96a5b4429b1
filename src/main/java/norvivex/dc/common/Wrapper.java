package norvivex.dc.common;

/**
 * Holds one value that is set later, possibly on another thread, such as a dialog opened
 * asynchronously on the JavaFX thread.
 */
public class Wrapper<T> {

    private volatile T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }

    public boolean hasValue() {
        return value != null;
    }
}
