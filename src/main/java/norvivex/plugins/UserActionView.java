package norvivex.plugins;

import norvivex.model.User;

/**
 * A plugin's entry in the user context menu; implementations are JavaFX nodes, and their
 * visibility after update decides whether the entry is offered.
 */
public interface UserActionView {

    void update(User user);

    String getLabelText();

    void fire();

    /**
     * Position in the menu; entries are sorted by index, then by label.
     */
    default int getIndex() {
        return 0;
    }

    /**
     * Code matched against the allowed action codes and the map tool's commands; empty when the
     * action has none.
     */
    default String getActionCode() {
        return "";
    }

    /**
     * The plugin to open after the action fired, or null for the one that created the view.
     */
    default Plugin getPlugin() {
        return null;
    }
}
