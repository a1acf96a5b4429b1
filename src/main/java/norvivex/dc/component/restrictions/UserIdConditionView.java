/*
 * Condition row that lets the user pick a user by name from a combo box, kept current by
 * UserObserver callbacks and listing only visible users. The chosen name is looked up through the
 * service's user manager. A missing or hidden user counts as no selection: validation then
 * switches the row off, and getUserId returns null.
 */
package norvivex.dc.component.restrictions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.service.NorvivexService;

public class UserIdConditionView extends AbstractConditionView implements NorvivexService.UserObserver {
    private final ComboBox<String> comboBox;

    public UserIdConditionView(final String labelText) {
        super();
        enableCheckBox.setText(labelText);
        enableCheckBox.setSelected(true);

        comboBox = new ComboBox();
        comboBox.setPromptText(Globals.getLocalisedString("select"));
        comboBox.setItems(FXCollections.observableArrayList());

        removeButton.setText(Globals.getLocalisedString("remove"));
        addValueComponents(comboBox, removeButton);
    }

    @Override
    public void validateAndSetDefaultValueIfNeeded() {
        String stringValue = comboBox.getSelectionModel().getSelectedItem();
        // defaultString turns a null selection into an empty string before the lookup.
        User user = Globals.SERVICE.getUserManager().getUserByName(StringUtils.defaultString(stringValue));
        // A hidden user gives 0, the same as a missing one, so a user hidden after being picked
        // also disables the row. Any id of 0 or less has the same effect.
        int value = user == null || !user.isVisible() ? 0 : user.getId();

        if (value <= 0) {
            CheckBox enableCheckBox = getEnableCheckBox();
            enableCheckBox.setSelected(false);
        }
    }

    @Override
    public void onUserAdded(final User user) {
        Platform.runLater(() -> {
            // Hidden users are never listed; the visibility check and the list change both run
            // later on the FX thread.
            if(user.isVisible()) {
                comboBox.getItems().add(user.getName());
            }
        });
    }

    @Override
    public void onUserRemoved(final User user) {
        Platform.runLater(() -> {
            // Only visible users are removed, matching how they were added; remove takes out the
            // first equal name.
            if(user.isVisible()) {
                comboBox.getItems().remove(user.getName());
            }
        });
    }

    @Override
    public void onUsersAdded(final Collection<User> users) {
        Platform.runLater(() -> users.forEach(user -> {
            if(user.isVisible()) {
                comboBox.getItems().add(user.getName());
            }
        }));
    }

    @Override
    public void onUsersIngested(final Collection<User> users) {
        // Names are collected on the calling thread and passed over as one batch, so the FX list
        // changes once through a single addAll.
        List<String> names = new ArrayList<>(users.size());
        for (User user : users) {
            if(user.isVisible()) {
                names.add(user.getName());
            }
        }

        // Posts no task when the batch held no visible user.
        if (names.isEmpty()) {
            return;
        }

        Platform.runLater(() -> comboBox.getItems().addAll(names));
    }

    public Integer getUserId() {
        String stringValue = comboBox.getSelectionModel().getSelectedItem();
        User user = Globals.SERVICE.getUserManager().getUserByName(StringUtils.defaultString(stringValue));
        return user == null || !user.isVisible() ? null : user.getId();
    }
}
