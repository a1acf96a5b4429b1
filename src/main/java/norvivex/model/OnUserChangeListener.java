/*
 * Callback interface through which a changed User is handed to listeners.
 */
package norvivex.model;

/**
 * OnUserChangeListener
 */
public interface OnUserChangeListener {

    void onUserChanged(User user);
}
