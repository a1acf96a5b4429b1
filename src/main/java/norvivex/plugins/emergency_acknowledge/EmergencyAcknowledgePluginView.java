/*
 * Shows a title label over a single-selection list of emergency users, each drawn by UserCell. The
 * plugin changes the list only through the three methods here, and each one queues its change on
 * the JavaFX application thread.
 */
package norvivex.plugins.emergency_acknowledge;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.SelectionMode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.model.User;

public class EmergencyAcknowledgePluginView extends VBox {
    /**
     * Backs the ListView, so getItems() returns this same list.
     */
    private final ObservableList<User> users = FXCollections.observableArrayList();
    private final ListView<User> userListView = new ListView<>(users);

    public EmergencyAcknowledgePluginView() {
        this.setPadding(new Insets(0, 10, 0, 10));

        setVgrow(this, Priority.ALWAYS);

        final Label titleLabel = new Label(EmergencyAcknowledgePlugin.getResourceByName("emergency_users"));
        titleLabel.setWrapText(true);
        final HBox titleLabelHBox = new HBox(titleLabel);
        titleLabelHBox.setAlignment(Pos.CENTER);
        titleLabelHBox.setPadding(new Insets(10));

        userListView.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
        userListView.getStyleClass().add("padRightList");
        userListView.setCellFactory(listView -> new UserCell());
        setVgrow(userListView, Priority.ALWAYS);
        this.getChildren().addAll(titleLabelHBox, userListView);
    }

    public void addUser(User user) {
        // Platform.runLater is needed because callers such as the LWP event handler may run off
        // the FX thread, and the scene graph must only be changed on it. Changes apply in the
        // order they were queued.
        Platform.runLater(() -> userListView.getItems().add(user));
    }

    public void removeUser(User user) {
        Platform.runLater(() -> userListView.getItems().remove(user));
    }

    public void removeAllUsers() {
        Platform.runLater(() -> userListView.getItems().clear());
    }
}
