/*
 * Keeps the push-to-talk granted and requested flags, records which one changed in a two-slot
 * array, and notifies registered listeners. A setter called on the JavaFX application thread
 * notifies at once. A setter called from another thread leaves its change flag set until
 * notifyListeners is called, which clears every flag after all listeners have run.
 */
package norvivex.model;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javafx.application.Platform;

/**
 * PTT: Push-To-Talk.
 */
public class Ptt {

    public static final int GRANTED_CHANGED = 0;
    public static final int REQUESTED_CHANGED = 1;
    private static final int CHANGED_COUNT = 2;

    /**
     * Indexed by GRANTED_CHANGED and REQUESTED_CHANGED, so a listener can ask which field changed
     * since the last notification.
     */
    private final boolean[] mChanged = new boolean[CHANGED_COUNT];
    private final Map<Object, OnPttChangeListener> mListeners = new ConcurrentHashMap<>();
    private boolean mGranted;
    private boolean mRequested;

    public boolean isGranted() {
        return mGranted;
    }

    public synchronized void setGranted(boolean granted) {
        mGranted = granted;
        setChanged(GRANTED_CHANGED);
    }

    public boolean isRequested() {
        return mRequested;
    }

    public synchronized void setRequested(boolean isRequested) {
        mRequested = isRequested;
        setChanged(REQUESTED_CHANGED);
    }

    public void addOnPttChangeListener(OnPttChangeListener listener) {
        if (listener == null) {
            throw new NullPointerException("Cannot add null listener");
        }
        // The listener is both key and value, so adding the same listener twice keeps a single
        // entry.
        mListeners.put(listener, listener);
    }

    public void removeOnPttChangeListener(OnPttChangeListener listener) {
        mListeners.remove(listener);
    }

    public synchronized void notifyListeners() {
        for (OnPttChangeListener listener : mListeners.values()) {
            listener.onPttChange(this);
        }

        // The flags are cleared only after every listener has run, so listeners can still read
        // isChanged during the callback.
        Arrays.fill(mChanged, false);
    }

    public final boolean isChanged(int field) {
        if (field < 0 || field >= CHANGED_COUNT) {
            return false;
        }
        return mChanged[field];
    }

    private void setChanged(int field) {
        mChanged[field] = true;
        if (Platform.isFxApplicationThread()) {
            notifyListeners();
        }
    }

    public interface OnPttChangeListener {

        void onPttChange(Ptt ptt);

    }
}
