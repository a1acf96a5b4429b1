/*
 * Row for filtering by author: a combo box of visible users' names, kept in step with user-manager
 * events. The selected name is mapped back to a user id by name lookup. Each observer callback
 * posts its list change to the JavaFX application thread with Platform.runLater, and users that
 * are not visible are left out.
 */
package norvivex.plugins.indoor.measurements.restriction.condition.view;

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

    // enabled checkbox
    CheckBox enableCheckBox = getEnableCheckBox();
    enableCheckBox.setText(plugin.getBundle("author"));
    enableCheckBox.setSelected(true);

    // value picker
    comboBox = new ComboBox<>();
    comboBox.setPromptText(plugin.getBundle("select"));
    comboBox.setItems(FXCollections.observableArrayList());

    // remove button
    Button removeButton = getRemoveButton();
    removeButton.setText(plugin.getBundle("remove"));

    // set children
    getChildren().addAll(enableCheckBox, comboBox, removeButton);
  }

  @Override
  public void validateAndSetDefaultValueIfNeeded() {
    String stringValue = comboBox.getSelectionModel().getSelectedItem();
    User user = Globals.SERVICE.getUserManager().getUserByName(StringUtils.defaultString(stringValue));
    // An empty or unknown name, a hidden user, or an id of zero or below all count as no choice.
    // In that case the enable checkbox is unticked, so the condition is turned off.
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
        // Names are appended as given, without checking for an entry already in the list.
        comboBox.getItems().add(user.getName());
      }
    });
  }

  @Override
  public void onUserRemoved(User user) {
    Platform.runLater(() -> {
      if (user.isVisible()) {
        // Removes the first matching name only.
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
    // Names are gathered on the calling thread so that only one runLater is posted, and none at
    // all when no user is visible.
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
    // Unlike the check in validateAndSetDefaultValueIfNeeded, any id of a visible user is returned
    // here; null means no usable selection.
    return user != null && user.isVisible() ? user.getId() : null;
  }
}
