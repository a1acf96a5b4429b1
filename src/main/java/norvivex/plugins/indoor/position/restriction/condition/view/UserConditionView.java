/*
 * Condition row that lets the user pick a user name from a combo box and turns the choice back
 * into a user id. The combo box is filled through the user observer callbacks, which add or remove
 * names of visible users only, each on the JavaFX application thread via Platform.runLater. A
 * selected name is resolved to a User through the global user manager, both in validation, which
 * unchecks the row when no visible user matches, and in getUserId.
 */
package norvivex.plugins.indoor.position.restriction.condition.view;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.service.NorvivexService;

public class UserConditionView extends AbstractConditionView implements NorvivexService.UserObserver {
    private final ComboBox<String> comboBox;

    public UserConditionView() {
        IndoorLocalizationPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);

        CheckBox enableCheckBox = getEnableCheckBox();
        enableCheckBox.setText(plugin.getBundle("user"));
        enableCheckBox.setSelected(true);

        comboBox = new ComboBox<>();
        comboBox.setPromptText(plugin.getBundle("select"));
        // Starts empty; names appear only as observer callbacks arrive.
        comboBox.setItems(FXCollections.observableArrayList());

        Button removeButton = getRemoveButton();
        removeButton.setText(plugin.getBundle("remove"));

        getChildren().addAll(enableCheckBox, comboBox, removeButton);
    }

    @Override
    public void validateAndSetDefaultValueIfNeeded() {
        String stringValue = comboBox.getSelectionModel().getSelectedItem();
        // defaultString turns a missing selection into an empty string, so the lookup is never
        // given null.
        User user = Globals.SERVICE.getUserManager().getUserByName(StringUtils.defaultString(stringValue));
        // A missing or hidden user maps to 0, and so does a non-positive id; for example, a
        // selected name whose user is hidden yields 0, and the row is unchecked below.
        int value = user != null && user.isVisible() ? user.getId() : 0;

        if (value <= 0) {
            CheckBox enableCheckBox = getEnableCheckBox();
            enableCheckBox.setSelected(false);
        }
    }

    @Override
    public void onUserAdded(User user) {
        Platform.runLater(() -> {
            if (user.isVisible()) {
                // Names are added as given, so the list can hold the same name twice; List.remove
                // in onUserRemoved drops only the first match.
                comboBox.getItems().add(user.getName());
            }
        });
    }

    @Override
    public void onUserRemoved(User user) {
        Platform.runLater(() -> {
            if (user.isVisible()) {
                comboBox.getItems().remove(user.getName());
            }
        });
    }

    @Override
    public void onUsersAdded(Collection<User> users) {
        Platform.runLater(() -> users.forEach(user -> {
            if (user.isVisible()) {
                comboBox.getItems().add(user.getName());
            }
        }));
    }

    @Override
    public void onUsersIngested(Collection<User> users) {
        // Visible names are collected on the calling thread and passed to the UI thread in one
        // addAll; nothing is scheduled when none are visible.
        List<String> names = new ArrayList<>(users.size());
        for (User user : users) {
            if (user.isVisible()) {
                names.add(user.getName());
            }
        }
        if (names.isEmpty()) {
            return;
        }

        Platform.runLater(() -> comboBox.getItems().addAll(names));
    }

    public Integer getUserId() {
        String stringValue = comboBox.getSelectionModel().getSelectedItem();
        User user = Globals.SERVICE.getUserManager().getUserByName(StringUtils.defaultString(stringValue));

        // Returns null rather than 0 when nothing valid is selected, unlike the numeric check in
        // validation.
        return user != null && user.isVisible() ? user.getId() : null;
    }

}
