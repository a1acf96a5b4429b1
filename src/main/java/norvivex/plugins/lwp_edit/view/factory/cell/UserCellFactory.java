/*
 * Renders one LwpUser table cell as a status box next to three lines (user name, active state and
 * enabled state), each with a circle icon coloured by a style class. While it holds an item, the
 * cell is registered as a user observer of the global user manager. So updateItem first
 * unregisters for the old item, swaps the item, and registers again. update looks up the matching
 * User by the LwpUser's user id, sets the icon classes and label texts, and builds the tooltip
 * from the validator's verdict. onUserAdded reruns update when that user appears.
 */
package norvivex.plugins.lwp_edit.view.factory.cell;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.lwp.user.LwpUser;
import norvivex.plugins.lwp_edit.LwpEditPlugin;
import norvivex.plugins.lwp_edit.validator.LwpUserValidator;
import norvivex.service.NorvivexService;

public class UserCellFactory extends TableCell<LwpUser, LwpUser> implements NorvivexService.UserObserver {

    /**
     * Shared by every cell; it is only asked whether a given LwpUser is valid.
     */
    private static final LwpUserValidator lwpUserValidator = new LwpUserValidator();

    /**
     * Shown only when the current LwpUser fails validation; see update.
     */
    private final VBox statusBox;

    /**
     * Starts with the warning class; update switches it to success only when the user exists, is
     * online and the LwpUser is enabled.
     */
    private final SVGPath enabledIcon;
    private final Label userNameLabel;
    
    private final SVGPath activeIcon;
    private final Label activeStatusLabel;    
    
    private final SVGPath enableIcon;    
    private final Label enableStatusLabel;    
    
    private final HBox hBox;
    /**
     * The item currently shown; it also decides whether subscribe and unsubscribe touch the user
     * manager.
     */
    private LwpUser lwpUser;

    public UserCellFactory() {
        statusBox = new VBox();
        statusBox.getStyleClass().add("status-box");
        
        enabledIcon = new SVGPath();
        enabledIcon.setContent(Globals.SVG_BUNDLE.getString("circleIcon"));
        enabledIcon.getStyleClass().addAll("statusIcon", "warning");        
        
        userNameLabel = new Label();
        userNameLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        userNameLabel.getStyleClass().add("lwpTableCellLabel");
                                
        activeIcon = new SVGPath();
        activeIcon.setContent(Globals.SVG_BUNDLE.getString("circleIcon"));
        activeIcon.getStyleClass().addAll("statusIcon", "warning");
        
        activeStatusLabel = new Label();
        activeStatusLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        activeStatusLabel.getStyleClass().add("lwpTableCellLabel");
        
        enableIcon = new SVGPath();
        enableIcon.setContent(Globals.SVG_BUNDLE.getString("circleIcon"));
        enableIcon.getStyleClass().addAll("statusIcon", "warning");
        
        enableStatusLabel = new Label();
        enableStatusLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        enableStatusLabel.getStyleClass().add("lwpTableCellLabel");
           
        HBox enabledIconBox = new HBox(enabledIcon);
        enabledIconBox.setPadding(new Insets(2, 0, 0, 0));
        HBox userNameBox = new HBox(enabledIconBox, userNameLabel);
        userNameBox.getStyleClass().addAll("lwpBoxStatus", "user-name-box");
        
        HBox activeIconBox = new HBox(activeIcon);
        activeIconBox.setPadding(new Insets(2, 0, 0, 0));
        HBox activeStatusBox = new HBox(activeIconBox, activeStatusLabel);
        activeStatusBox.getStyleClass().addAll("lwpBoxStatus", "user-name-box");
        
        HBox enableIconBox = new HBox(enableIcon);
        enableIconBox.setPadding(new Insets(2, 0, 0, 0));        
        HBox enableStatusBox = new HBox(enableIconBox, enableStatusLabel);
        enableStatusBox.getStyleClass().addAll("lwpBoxStatus", "user-name-box");
        
        VBox contentBox = new VBox(userNameBox, activeStatusBox, enableStatusBox);
        
        hBox = new HBox(statusBox, contentBox);
        hBox.getStyleClass().add("user-cell-box");

        // Lets the cell and its root box stretch to fill the space a VBox or HBox parent gives
        // them.
        VBox.setVgrow(hBox, Priority.ALWAYS);
        HBox.setHgrow(hBox, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(LwpUser lwpUser, boolean empty) {
        super.updateItem(lwpUser, empty);
        // Must run before the field is reassigned so the observer is dropped for the previous
        // item; if the previous item was null, nothing was registered and unsubscribe skips the
        // call.
        unsubscribe();
        this.lwpUser = lwpUser;
        subscribe();

        if (!empty && lwpUser != null) {
            update();
        } else {
            setGraphic(null);
            setText("");
        }
    }
    
    private void update() {
        if (this.lwpUser == null) {
            return;
        }
        
        // Can be null when the manager has no user for this id; the online and name checks below
        // both handle that.
        User user = Globals.SERVICE.getUserManager().getUser(lwpUser.getUserId());
        
        // Clearing all three classes first leaves exactly one state class on the icon, however
        // many times update runs.
        enabledIcon.getStyleClass().removeAll("success", "warning", "failed");
        enabledIcon.getStyleClass().add(user != null && user.isOnline() && lwpUser.isEnabled() ? "success" : "failed");
        
        activeIcon.getStyleClass().removeAll("success", "warning", "failed");
        activeIcon.getStyleClass().add(lwpUser.isActive() ? "success" : "failed");
        activeStatusLabel.setText(lwpUser.isActive() ? LwpEditPlugin.getResourceByName("active") : LwpEditPlugin.getResourceByName("inactive"));
        
        enableIcon.getStyleClass().removeAll("success", "warning", "failed");
        enableIcon.getStyleClass().add(lwpUser.isEnabled() ? "success" : "failed");
        enableStatusLabel.setText(lwpUser.isEnabled() ? LwpEditPlugin.getResourceByName("enabled") : LwpEditPlugin.getResourceByName("disabled"));
        boolean isValid = lwpUserValidator.isValid(lwpUser);
        
        // Falls back to the LwpUser's own id as text when no named user is found, so id 7 shows
        // "7".
        String userName = user != null && user.getName() != null ?
                user.getName() : String.valueOf(lwpUser.getId());
        userNameLabel.setText(userName);
        
        // An invalid configuration adds a second tooltip line under the name.
        String tooltipText = isValid ? userName : String.format("%s\n%s", userName,
                LwpEditPlugin.getResourceByName("user_configuration_invalid"));
        Tooltip tooltip = new Tooltip(tooltipText);
        setTooltip(tooltip);
        
        statusBox.setVisible(!isValid);
        setGraphic(hBox);
    }

    @Override
    public void onUserAdded(User user) {
        // Ignores other users and users not marked visible, so only this row's own user triggers a
        // redraw.
        if (user != null && this.lwpUser != null && user.getId() == lwpUser.getUserId() && user.isVisible()) {
            update();
        }
    }
    
    private void subscribe() {
        if (lwpUser == null) {
            return;
        }
        Globals.SERVICE.getUserManager().registerUserObserver(this);
    }
    
    private void unsubscribe() {
        if (lwpUser == null) {
            return;
        }
        Globals.SERVICE.getUserManager().unregisterUserObserver(this);
    }
}
