/*
 * Builds the toolbar above the route list: two caption tabs anchored at the left, and at the right
 * a row with filter, offline-filter, hide, settings, a selection counter and a call button. Clicks
 * become calls to callbacks passed in by the owner, and the two filter buttons report their new
 * on/off state, which is read from the "selected" style class. The settings button gets a column
 * list filled through the column-model callback, opens a non-blocking dialog on that list, and
 * passes the edited list back through the same callback. updateCounter sets the call button's
 * look, enabled state and tooltip from the count and the permission flag, and keeps the last state
 * in callButtonState.
 */
package norvivex.plugins.route_list.action;

import java.util.ArrayList;
import java.util.function.Consumer;

import javafx.scene.Cursor;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.dc.component.button.SvgButton;
import norvivex.plugins.route_list.RouteListPlugin;
import norvivex.plugins.route_list.list.RouteListSettingsDialog;
import norvivex.ui.dialogs.StaticDialogsNames;

/**
 * Route list plugin
 * <p>
 * The view with call button
 *
 */
public class ActionView extends AnchorPane {

    private final String svgButton = Globals.SVG_BUNDLE.getString("route_list_call_button");
    private final String svgSettings = Globals.SVG_BUNDLE.getString("route_list_settings");
    private final String svgHideUser = Globals.SVG_BUNDLE.getString("route_list_hide_user");
    private final String svgFilter = Globals.SVG_BUNDLE.getString("route_list_filter");
    private final String svgUsers = Globals.SVG_BUNDLE.getString("route_list_user");
    private final Label counter = new Label();
    private final SvgButton callButton = new SvgButton(svgButton);
    private final SvgButton settingsButton = new SvgButton(svgSettings);
    private final SvgButton hideUserButton = new SvgButton(svgHideUser);
    private final SvgButton filterButton = new SvgButton(svgFilter);
    private final SvgButton filterOfflineButton = new SvgButton(svgFilter);
    /**
     * The tooltip is installed on this holder, not on the button, because the button is disabled
     * whenever the tooltip applies, and a disabled JavaFX node gets no hover events.
     */
    private final StackPane callButtonHolder = new StackPane(callButton);
    /**
     * Сообщение при недоступности вызовов РК "род-он"
     */
    private final Tooltip callNotAllowedTooltip = new Tooltip(RouteListPlugin.getResourceByName("call_not_allowed"));
    /**
     * Текущее состояние кнопки вызова
     */
    private CallButtonState callButtonState;


    /**
     * onHideUserSwitch gets true when the title tab is chosen and false for the hidden-users tab.
     * forColumnModel is first called with an empty list to fill, then with the edited list to
     * apply.
     */
    public ActionView(
            Consumer<Boolean> onFilterSwitch,
            Consumer<Boolean> onFilterOfflineSwitch,
            Consumer<Boolean> onHideUserSwitch,
            Runnable onHideSelectedAction,
            Consumer<ArrayList<ColumnRecord>> forColumnModel
    ) {
        getStyleClass().add("action-view");
        // These constraints let the view grow whether its parent is a VBox or an HBox.
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);

        // Call button
        callButton.setText(" " + RouteListPlugin.getResourceByName("group_talk"));
        callButton.setLayoutY(8);

        //        settingButton
        settingsButton.setText(" " + RouteListPlugin.getResourceByName("button_settings"));
        settingsButton.setLayoutY(8);
        settingsButton.setCursor(Cursor.cursor("hand"));
        settingsButton.getStyleClass().addAll("tool_button");
        settingsButton.setCursor(Cursor.HAND);
        settingsButton.setOnMouseClicked(e -> onSettingsClicked(forColumnModel));

        // filterButton
        filterButton.setText(" " + RouteListPlugin.getResourceByName("button_filter"));
        filterButton.setLayoutY(8);
        filterButton.setCursor(Cursor.cursor("hand"));
        // Both filter buttons start as selected, so the first click removes the class and reports
        // false.
        filterButton.getStyleClass().addAll("tool_button", "selected");
        filterButton.setCursor(Cursor.HAND);
        filterButton.setOnMouseClicked(e -> onFilterSwitch.accept(toggleSvgButton(filterButton)));

//        filterOfflineButton
        filterOfflineButton.setText(" " + RouteListPlugin.getResourceByName("button_offline_filter"));
        filterOfflineButton.setLayoutY(8);
        filterOfflineButton.setCursor(Cursor.cursor("hand"));
        filterOfflineButton.getStyleClass().addAll("tool_button", "selected");
        filterOfflineButton.setCursor(Cursor.HAND);
        filterOfflineButton.setOnMouseClicked(e -> onFilterOfflineSwitch.accept(toggleSvgButton(filterOfflineButton)));

        //        setHideUserButton
        hideUserButton.setText(" " + RouteListPlugin.getResourceByName("button_hide_user"));
        hideUserButton.setLayoutY(8);
        hideUserButton.setCursor(Cursor.cursor("hand"));
        hideUserButton.getStyleClass().addAll("tool_button");
        hideUserButton.setCursor(Cursor.HAND);
        hideUserButton.setOnMouseClicked(e -> onHideSelectedAction.run());

        // The buttons appear left to right in this order, with the counter placed just before the
        // call button.
        HBox hBox = new HBox(
                filterButton,
                filterOfflineButton,
                hideUserButton,
                settingsButton,
                counter,
                callButtonHolder);
        hBox.getStyleClass().add("hbox");

        AnchorPane.setRightAnchor(hBox, 0.0);

        Label titleLabel = new Label(RouteListPlugin.getResourceByName("title"));
        // The title tab starts selected and the hidden-users tab does not, which matches the
        // filter state before any tab is clicked.
        titleLabel.getStyleClass().addAll("caption", "selected");
        titleLabel.setCursor(Cursor.HAND);

        Label hiddenUsersLabel = new Label(RouteListPlugin.getResourceByName("hidden_users"));
        hiddenUsersLabel.getStyleClass().addAll("caption");
        hiddenUsersLabel.setCursor(Cursor.HAND);

        // Clicking the tab that is already selected still runs its callback again.
        titleLabel.setOnMouseClicked(e -> onSelectTab(titleLabel, hiddenUsersLabel, () -> onHideUserSwitch.accept(true)));
        hiddenUsersLabel.setOnMouseClicked(e -> onSelectTab(hiddenUsersLabel, titleLabel, () -> onHideUserSwitch.accept(false)));

        HBox captionBox = new HBox(titleLabel, hiddenUsersLabel);
        captionBox.getStyleClass().add("caption-hbox");
        AnchorPane.setLeftAnchor(captionBox, 10.0);

        // call button
        callButton.setCursor(Cursor.cursor("hand"));
        callButton.getStyleClass().addAll("tool_button", "call_button");

        // counter
        SVGPath couPath = new SVGPath();
        couPath.setContent(svgUsers);
        couPath.setFill(Color.web("#B5B5B5"));

        counter.setGraphic(couPath);
        counter.getStyleClass().add("counter");
        getChildren().addAll(captionBox, hBox);
    }

    /**
     * The same list is used three times: the owner fills it with the current columns, the dialog
     * edits it in place, and the dialog's completion callback hands it back.
     */
    private void onSettingsClicked(Consumer<ArrayList<ColumnRecord>> forColumnModel) {
        ArrayList<ColumnRecord> columnRecordsIn = new ArrayList<>();
        forColumnModel.accept(columnRecordsIn);
        RouteListSettingsDialog dialog = new RouteListSettingsDialog(
                columnRecordsIn, () -> {
            Globals.DIALOGS_SERVICE.closeMessageDialog(StaticDialogsNames.ROUTE_LIST_TABLE_SETTINGS);
            // The column-model callback reads an empty list as a request to fill it, not as a
            // layout to apply, so an empty list is not passed back.
            if (!columnRecordsIn.isEmpty()) {
                forColumnModel.accept(columnRecordsIn);
            }
        });
        // The dialog is registered under this name so the completion callback above can close it
        // by that name.
        Globals.DIALOGS_SERVICE.showNonBlockingDialog(StaticDialogsNames.ROUTE_LIST_TABLE_SETTINGS, null, null, dialog.getView(), null, "");
    }

    /**
     * Returns the new state. A selected button loses the class and returns false, and an
     * unselected one gains it and returns true.
     */
    private boolean toggleSvgButton(SvgButton button) {
        boolean isSelected = button.getStyleClass().contains("selected");
        button.getStyleClass().remove("selected");
        if (!isSelected) {
            button.getStyleClass().add("selected");
        }
        return !isSelected;
    }

    /**
     * Both tabs are cleared before the class is added, so clicking a selected tab again does not
     * add "selected" twice.
     */
    private void onSelectTab(Label tab, Label otherTab, Runnable action) {
        tab.getStyleClass().remove("selected");
        otherTab.getStyleClass().remove("selected");
        tab.getStyleClass().add("selected");
        action.run();
    }

    /**
     * The button is first reset to grey and disabled, and is enabled only for READY. For example,
     * count 0 with allow true gives NO_SELECTION: the button stays disabled and gets no tooltip.
     * Count 3 with allow false gives NOT_ALLOWED: the button stays disabled and the tooltip is
     * installed.
     */
    public void updateCounter(int count, boolean allow) {
        CallButtonState state = CallButtonState.of(count, allow);
        counter.setText("" + count);
        callButton.getStyleClass().remove("active");
        callButton.updateSvgIcon(svgButton, Color.rgb(200, 200, 200), Color.rgb(200, 200, 200), 1.0);
        callButton.setDisable(true);
        if (state == CallButtonState.READY) {
            callButton.getStyleClass().add("active");
            callButton.updateSvgIcon(svgButton, Color.rgb(243, 243, 243), Color.rgb(243, 243, 243), 1.0);
            callButton.setDisable(false);
        }
        // The tooltip changes only when the state changes. It is installed when the state becomes
        // NOT_ALLOWED and removed when the state leaves it, so repeated calls do not install it
        // again.
        if (state != callButtonState) {
            if (state == CallButtonState.NOT_ALLOWED) {
                Tooltip.install(callButtonHolder, callNotAllowedTooltip);
            } else if (callButtonState == CallButtonState.NOT_ALLOWED) {
                Tooltip.uninstall(callButtonHolder, callNotAllowedTooltip);
            }
            callButtonState = state;
        }
    }


    public void setOnTalkButtonClick(Consumer<String> callback) {
        // The callback always receives an empty string. No target is passed through it.
        callButton.setOnAction(e -> callback.accept(""));
    }

}
