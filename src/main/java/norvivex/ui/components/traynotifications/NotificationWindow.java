/*
 * A popup window moved by setting, binding or animating two double properties that copy each new
 * value into its anchor X or Y. It also appends stylesheet URLs to its scene root and exposes that
 * root's children when the root is a Group or a Pane.
 */
package norvivex.ui.components.traynotifications;

import java.util.ArrayList;

import javafx.beans.property.SimpleDoubleProperty;
import javafx.collections.ObservableList;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.layout.Pane;
import javafx.stage.PopupWindow;

import org.jetbrains.annotations.NotNull;

public class NotificationWindow extends PopupWindow {

    /**
     * URLs are appended in list order; with a null root they are dropped silently.
     */
    public void addStyleSheet(@NotNull ArrayList<String> urls) {
        urls.forEach(url -> {
            Parent pr = getScene().getRoot();
            if (pr != null)
                pr.getStylesheets().add(url);
        });
    }

    public void addStyleSheet(@NotNull String url) {
        Parent pr = getScene().getRoot();
        if (pr != null)
            pr.getStylesheets().add(url);
    }

    /**
     * Each value change calls invalidated, so set(100) moves the popup's anchor to y = 100 at
     * once.
     */
    @NotNull
    public SimpleDoubleProperty layoutYproperty = new SimpleDoubleProperty() {

        /**
         * NotificationWindow (Popup) reference
         */
        private final NotificationWindow win = NotificationWindow.this;

        @Override
        public void invalidated() {
            win.setAnchorY(getValue());
        }
    };

    @NotNull
    public SimpleDoubleProperty layoutXproperty = new SimpleDoubleProperty() {

        /**
         * NotificationWindow (Popup) reference
         */
        private final NotificationWindow win = NotificationWindow.this;

        @Override
        public void invalidated() {
            win.setAnchorX(getValue());
        }
    };

    /**
     * Method to get the sons of the content tree of the window (warning alerts, normal alerts, etc)
     *
     * @return The graphics nodes that are children of the win content
     */
    public ObservableList<Node> getListNode() throws IllegalStateException {
        Parent rootNode = getScene().getRoot();
        // Any other root type throws IllegalStateException, since only these two expose a mutable
        // children list publicly.
        if (rootNode instanceof Group)
            return ((Group) rootNode).getChildren();
        else if (rootNode instanceof Pane)
            return ((Pane) rootNode).getChildren();
        else
            throw new IllegalStateException("The content of the Popup can't be accessed");
    }
}
