/*
 * Keeps the table of LwpUser rows sorted and filtered, and opens one edit panel at a time for the
 * selected row. Rows go through addItems, updateItems and removeItems into a backing observable
 * list. The view shows a FilteredList over that list, and its predicate is set from outside
 * through getLwpUserFilteredList. Selecting a row replaces any current LwpEditController, wires
 * its buttons and subscribes it. Saving sends the edited copy through LwpPlugin, and when the
 * enabled flag changed it also sends a UserState message. Both clear and the Close button release
 * the editor.
 */
package norvivex.plugins.lwp_edit.view.controller;

import de.vontis.vontis.NorvivexProto;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.scene.Node;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.lwp.LwpPlugin;
import norvivex.plugins.lwp.user.LwpUser;
import norvivex.plugins.lwp_edit.view.LwpCenterView;
import norvivex.plugins.lwp_edit.view.utils.LwpUserComparator;
import norvivex.service.MessageType;

public class LwpCenterController {

    /**
     * One shared comparator re-sorts the backing list after every add, update and removal, so the
     * table order never depends on arrival order.
     */
    private static final Comparator<LwpUser> LWP_USER_COMPARATOR = new LwpUserComparator();

    private final LwpCenterView lwpCenterView;

    private final ObservableList<LwpUser> lwpUserObservableList = FXCollections.observableArrayList();
    /**
     * The filtered list is a live view over the backing list, so rows must be added to and removed
     * from lwpUserObservableList, never from this one.
     */
    private final FilteredList<LwpUser> lwpUserFilteredList = new FilteredList<>(lwpUserObservableList);

    /**
     * Null while no edit panel is open; set on selection and reset to null by releaseEditor.
     */
    private LwpEditController lwpEditController;

    public LwpCenterController() {
        lwpCenterView = new LwpCenterView();

        lwpCenterView.setItems(lwpUserFilteredList);
        lwpCenterView.getStylesheets().addAll("/css/plugins/lwp/lwpcenter.css");
        // Only the new value is forwarded, and onSelectedChange ignores null, so clearing the
        // selection leaves an open editor in place.
        lwpCenterView.getLwpTableView().getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> onSelectedChange(newValue));
    }

    public void addItems(List<LwpUser> lwpUsers) {
        lwpUserObservableList.addAll(lwpUsers);
        // Sorting after addAll puts the new rows among the existing ones rather than at the end.
        lwpUserObservableList.sort(LWP_USER_COMPARATOR);
    }

    public void updateItems(List<LwpUser> lwpUsers) {
        lwpUserObservableList.sort(LWP_USER_COMPARATOR); // todo do not sort if not needed
        // Row objects may have changed in place without any list change, so the table is refreshed
        // to redraw cells whose values moved.
        lwpCenterView.getLwpTableView().refresh();

        // update filter
        Predicate<? super LwpUser> predicate = lwpUserFilteredList.getPredicate();
        // A property set to the instance it already holds does not fire, so going through null
        // first makes the FilteredList re-test every row against the same predicate, picking up
        // changed names or enabled flags.
        lwpUserFilteredList.setPredicate(null);
        lwpUserFilteredList.setPredicate(predicate);

        // update lwp user for edit
        LwpUser lwpUser = lwpCenterView.getLwpTableView().getSelectionModel().getSelectedItem();
        // The editor is refreshed from the row selected in the table, not from the incoming list,
        // and only while an editor is open.
        if (lwpUser != null && lwpEditController != null) {
            lwpEditController.update(lwpUser);
        }

    }

    public void removeItems(List<LwpUser> lwpUsers) {
        lwpUserObservableList.removeAll(lwpUsers);
        // Removal alone keeps the remaining rows in order; the sort and refresh keep the table
        // consistent with updates that arrived in place.
        lwpUserObservableList.sort(LWP_USER_COMPARATOR);
        lwpCenterView.getLwpTableView().refresh();
    }

    public void clear() {
        lwpUserObservableList.clear();
        releaseEditor();
    }

    private void releaseEditor() {
        if (lwpEditController != null) {
            // The editor is detached from its User before the reference is dropped, so that User
            // stops notifying a discarded controller.
            lwpEditController.unsubscribe();
            lwpEditController = null;
        }
        // The edit box is cleared even when no editor was open.
        lwpCenterView.clearEditBox();
    }

    private void onSelectedChange(LwpUser selectedLwpUser) {
        if (selectedLwpUser != null) {
            onLwpUserSelected(selectedLwpUser);
        }
    }

    private void onLwpUserSelected(LwpUser selectedLwpUser) {
        if (lwpEditController != null) {
            // The previous editor's listener is removed before it is replaced, so at most one
            // editor follows a User at a time.
            lwpEditController.unsubscribe();
        }
        lwpEditController = new LwpEditController(selectedLwpUser);

        lwpEditController.getCloseButton().setOnAction(event -> releaseEditor());
        lwpEditController.getSaveButton().setOnAction(event -> onSaveButtonClicked());
        lwpEditController.getDefaultsButton().setOnAction(event -> onDefaultsButtonClicked());

        lwpCenterView.addEditBox(lwpEditController.getView());
        // Subscribing comes last, after the buttons are wired and the view is shown, so changes to
        // the linked User can refresh the emergency warning timer field.
        lwpEditController.subscribe();
    }

    private void onSaveButtonClicked() {
        saveLwpUser();
    }

    private void onDefaultsButtonClicked() {
        if (lwpEditController != null) {
            lwpEditController.restoreDefaults();
            // Defaults are written into the form and saved at once, so the reset persists without
            // a separate Save click.
            saveLwpUser();
        }
    }

    private void saveLwpUser() {
        if (lwpEditController != null) {
            LwpUser editedLwpUser = lwpEditController.getEditedLwpUser();
            LwpUser existingLwpUser = lwpEditController.getLwpUser();
            if (editedLwpUser != null && existingLwpUser != null) {
                // Compares the row the editor was opened with against the form copy, and captures
                // the result for use in the callback.
                boolean enabledPropertyChanged = existingLwpUser.isEnabled() != editedLwpUser.isEnabled();
                final LwpPlugin lwpPlugin = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);
                lwpPlugin.updateLwpUser(editedLwpUser, (success) -> {
                    if (success && enabledPropertyChanged) {
                        // After a successful save that flipped the flag, a UserState message
                        // carries allow_lone_worker as "1" or "0"; enabling a disabled row sends
                        // "1".
                        final NorvivexProto.UserState.Builder us =
                                NorvivexProto.UserState.newBuilder()
                                        .setUserId(editedLwpUser.getUserId())
                                        .addConfig(NorvivexProto.KeyValue.newBuilder()
                                                        .setKey("allow_lone_worker")
                                                        .setValue(editedLwpUser.isEnabled() ? "1" : "0")
                        );
                        Globals.SERVICE.getConnectionManager()
                                .sendMessage(
                                        MessageType.UserState,
                                        us
                                );
                    }
                    // Enabling also sets the local User config allow_em to "1" unless it already
                    // is; disabling leaves that key untouched.
                    if (success && enabledPropertyChanged && editedLwpUser.isEnabled()) {
                        User editedUser = Globals.SERVICE.getUserManager().getUser(editedLwpUser.getUserId());
                        if (editedUser != null && !"1".equals(editedUser.getConfigOrDefault("allow_em", "0"))) {
                            editedUser.putConfig("allow_em", "1");
                        }
                    }
                    // The label is updated on the FX thread, and only if an editor is still open,
                    // because it may have been closed or replaced before the callback runs.
                    Platform.runLater(() -> {
                        if (lwpEditController != null) {
                            lwpEditController.updateErrorLabel(success);
                        }
                    });
                });
            }
        }
    }


    /**
     * Exposed so LwpController can install the filter predicate.
     */
    public FilteredList<LwpUser> getLwpUserFilteredList() {
        return lwpUserFilteredList;
    }

    public Node getView() {
        return lwpCenterView;
    }
}
