/*
 * JavaFX panel, loaded from an FXML file with itself as root and controller, that lists known
 * users in a combo box so an operator can inspect and edit the selected user's config entries. The
 * constructor subscribes it to the user manager, observer callbacks keep userList in step with
 * added and ingested users, and stop must be called to unsubscribe. Selecting a user, or an update
 * for the selected user, redraws the config text area on the FX thread. The put, remove and update
 * handlers write config entries on the selected user, and update can also send a UserState message
 * that moves that user to a channel.
 */
package norvivex.plugins.user_config_test;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import de.vontis.vontis.NorvivexProto;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Pos;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextAlignment;
import javafx.util.Callback;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.model.User;
import norvivex.service.MessageType;
import norvivex.service.NorvivexService;

public class UserConfigTestView extends VBox implements NorvivexService.UserObserver {
    /**
     * Fetched once when the class initialises, so Globals.SERVICE must be set up before the first
     * view is created.
     */
    private static final NorvivexService.UserManager uManager = Globals.SERVICE.getUserManager();

    @FXML
    public Label usersLabel;
    @FXML
    public ComboBox<User> users;
    @FXML
    public TextArea config;
    @FXML
    public TextArea update_memo;
    @FXML
    public TextField key;
    @FXML
    public TextField value;

    /**
     * Toggled by onUserClick. False means the list is sorted by name.
     */
    private boolean sortById = false;
    /**
     * Backing list that the observer callbacks fill. The combo box only shows a SortedList over
     * it.
     */
    ObservableList<User> userList = FXCollections.observableArrayList();
    /**
     * The initial order is by name, ignoring case, which matches sortById starting as false.
     */
    SortedList<User> sorted = new SortedList<>(userList, (o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));

    public UserConfigTestView() {
        FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource("/fxml/UserConfigTest.fxml"));
        // With this VBox as both root and controller, the FXML fills the @FXML fields and binds
        // the handler methods on this object.
        fxmlLoader.setRoot(this);
        fxmlLoader.setController(this);
        try {
            fxmlLoader.load();
        } catch (IOException e) {
            // A missing or broken FXML file makes construction fail with an unchecked exception.
            throw new RuntimeException(e);
        }

        Tooltip tt = new Tooltip("Click here to change sort between 'by Name/by Id'");
        usersLabel.setTooltip(tt);

        users.setCellFactory(new Callback<ListView<User>, ListCell<User>>() {
            @Override
            public ListCell<User> call(ListView<User> param) {
                ListCell<User> cell = new ListCell<>() {
                    @Override
                    protected void updateItem(User item,
                                              boolean empty) {
                        super.updateItem(item, empty);
                        if (item != null) {
                            // The id is right-aligned in 9 characters and the name in 40. For
                            // example, id 42 named Ann becomes 7 spaces, 42, a separating space,
                            // then Ann padded to 40 characters.
                            setText(String.format("%9d %40s", item.getId(), item.getName()));
                            setStyle("-fx-min-width:400;-fx-max-width:400;-fx-pref-width:400;");
                            setTextAlignment(TextAlignment.LEFT);
                            setAlignment(Pos.CENTER_LEFT);
                        } else {
                            // Cells are reused across items, so an empty cell must clear its old
                            // text.
                            setText(null);
                        }
                    }
                };
                return cell;
            }
        });

        users.setItems(sorted);
        // Selecting a different user redraws the config area by the same path as an observer
        // update.
        users
          .valueProperty()
          .addListener((observable, oldValue, newValue) -> onUserUpdated(newValue));

        // Registration happens after the controls are wired, so callbacks find them populated.
        // stop undoes it.
        uManager.registerUserObserver(this);
    }

    @FXML
    private void put(ActionEvent event) {
        if (users.getValue() != null) {
            // The key and value are used exactly as typed, with no trimming or empty check.
            users.getValue().putConfig(key.getText(), value.getText());
        }
    }

    @FXML
    private void remove(ActionEvent event) {
        if (users.getValue() != null) {
            users.getValue().removeConfig(key.getText());
        }
    }

    @FXML
    private void update(ActionEvent event) {
        if (users.getValue() == null) {
            return;
        }
        // The memo holds a JSON object of string pairs, and the braces may be left out. For
        // example, "a":"1","channel_id":"7" is wrapped to {"a":"1","channel_id":"7"}.
        String dataChanges = update_memo.getText().trim();

        if (!dataChanges.startsWith("{")) {
            dataChanges = "{" + dataChanges + "}";
        }
        Gson gson = new GsonBuilder().create();
        try {
            // Malformed text makes Gson throw, which the catch below reports. An empty memo
            // becomes {} and yields an empty map.
            Map<String, String> script = gson.fromJson(dataChanges, new TypeToken<Map<String, String>>() {
            }.getType());

            // -1 means no channel move was asked for. A channel_id key, matched ignoring case, is
            // not stored as config but parsed as the target channel.
            int channelToGo = -1;
            for (Map.Entry<String, String> e : script.entrySet()) {
                if (!e.getKey().equalsIgnoreCase("channel_id")) {
                    users.getValue().putConfig(e.getKey(), e.getValue());
                } else {
                    try {
                        // A non-numeric channel_id is ignored, so channelToGo keeps -1 or an
                        // earlier parsed value.
                        channelToGo = Integer.parseInt(e.getValue());
                    } catch (Exception ee) {
                    }
                }
            }

            // Only a parsed channel id of zero or more sends the UserState message, which carries
            // the selected user's id and session and the new channel.
            if (channelToGo >= 0) {
                int finalChannelToGo = channelToGo;
                NorvivexProto.UserState.Builder us = NorvivexProto.UserState.newBuilder()
                  .setChannelId(finalChannelToGo)
                  .setUserId(users.getValue().getId())
                  .setSession(users.getValue().getSession());
                Globals.SERVICE.getConnectionManager().sendMessage(MessageType.UserState, us);
            }
        } catch (Exception e) {
            // Parse and send failures go to the notification manager instead of escaping the FXML
            // event handler.
            Globals.NOTIFICATION_MANAGER.error(e.getLocalizedMessage());
        }
    }

    @FXML
    private void onUserClick(MouseEvent event) {
        // Each click flips the ordering and builds a new SortedList over the same userList, so
        // later list changes still appear in the chosen order.
        Platform.runLater(() -> {
            try {
                sortById = !sortById;
                sorted = new SortedList<>(userList, sortById ? ((o1, o2) -> {
                    try {
                        // Sorts by ascending id. For example, ids 5 and 12 compare as -7, so 5
                        // comes first.
                        return o1.getId() - o2.getId();
                    } catch (Exception e) {
                        ExceptionUtils.buildStackTrace(e);
                    }
                    return 0;
                }) : (o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));
                users.setItems(sorted);
            } catch (Exception eee) {
                System.out.println(ExceptionUtils.buildStackTrace(eee));
            }
        });
    }

    public void stop() {
        // Undoes the constructor's registration. The plugin's disable calls this before dropping
        // the view.
        uManager.unregisterUserObserver(this);
    }

    @Override
    public void onUserAdded(User user) {
        // Removing first lets a re-added user replace any equal entry instead of appearing twice.
        userList.removeAll(user);
        userList.add(user);
    }

    @Override
    public void onUserUpdated(User user) {
        Platform.runLater(() -> {
            // Updates for anyone other than the current selection are ignored. A null value from
            // clearing the selection also leaves the text as it was.
            if (user != null && user.equals(users.getValue())) {
                Set<String> keys = user.keySet();
                StringBuilder configStringBuilder = new StringBuilder();
                // Each key becomes one line of the form key = value. For example, a key color with
                // value red gives "color = red".
                for (String configKey : keys) {
                    configStringBuilder
                      .append(configKey).append(" = ")
                      .append(user.getConfig(configKey))
                      .append("\n");
                }
                config.setText(configStringBuilder.toString());
            }
        });
    }

    @Override
    public void onUserRemoved(User user) {

    }

    @Override
    public void onUsersAdded(Collection<User> users) {
        // Appends without removing equal entries, unlike onUserAdded and onUsersIngested.
        userList.addAll(users);
    }

    @Override
    public void onUsersIngested(Collection<User> users) {
        // Removes equal entries first, so ingested users refresh existing rows instead of
        // duplicating them.
        userList.removeAll(users);
        userList.addAll(users);
    }

}
