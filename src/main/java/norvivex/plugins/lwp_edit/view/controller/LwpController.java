/*
 * Builds the top-level panel from a header, which holds the name search and the enabled/disabled
 * filter, and the center table. It also relays user-service events to the center controller on the
 * FX thread. Each header change installs a predicate that combines the name match with the
 * enabled-state match.
 */
package norvivex.plugins.lwp_edit.view.controller;

import java.util.List;

import javafx.application.Platform;
import javafx.scene.Node;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.lwp.user.LwpUser;
import norvivex.plugins.lwp.user.LwpUserServiceListener;
import norvivex.plugins.lwp_edit.view.LwpView;

public class LwpController implements LwpUserServiceListener {

    private final LwpHeaderController lwpHeaderController = new LwpHeaderController();
    private final LwpCenterController lwpCenterController = new LwpCenterController();

    private final LwpView lwpView = new LwpView();

    public LwpController() {
        lwpView.getChildren().addAll(
                lwpHeaderController.getView(),
                lwpCenterController.getView()
        );

        lwpView.getStyleClass().addAll("lwpBox");
        lwpView.getStylesheets().addAll("/css/plugins/lwp/lwp.css");

        // Every header change runs onFilterChanged, so the table re-filters as the user types or
        // toggles.
        lwpHeaderController.setOnChangeCallback(this::onFilterChanged);
    }

    public void onFilterChanged() {
        // A new lambda is installed on each change, so the FilteredList always re-tests all rows;
        // the header values are read afresh for each row.
        lwpCenterController.getLwpUserFilteredList().setPredicate(lwpUser -> nameMatched(lwpUser) && disabledMatched(lwpUser));
    }

    private boolean nameMatched(LwpUser lwpUser) {
        // A user unknown to the user manager gets the name "", which only an empty search matches.
        final User user = Globals.SERVICE.getUserManager().getUser(lwpUser.getUserId());
        final String userName = user != null ?
                StringUtils.defaultString(user.getName()).toLowerCase()
                : "";
        final String text = StringUtils.defaultString(lwpHeaderController.getSearchName()).toLowerCase().trim();
        // The search text is trimmed and lowercased, while the name is only lowercased; for
        // example, " Ann " matches "Joanna".
        return userName.contains(text);
    }

    private boolean disabledMatched(LwpUser lwpUser) {
        final boolean onlyDisabled = lwpHeaderController.isOnlyDisabled();
        final boolean onlyEnabled = lwpHeaderController.isOnlyEnabled();
        // With neither box ticked every row passes; with both ticked every row also passes,
        // because each row is either enabled or disabled.
        return (!lwpUser.isEnabled() && onlyDisabled) || (lwpUser.isEnabled() && onlyEnabled) || (!onlyDisabled && !onlyEnabled);
    }

    @Override
    public void onLwpUsersAdded(List<LwpUser> lwpUsers) {
        // Each event is posted with Platform.runLater, so the observable list behind the table is
        // only changed on the FX application thread.
        Platform.runLater(() -> lwpCenterController.addItems(lwpUsers));
    }

    @Override
    public void onLwpUsersUpdated(List<LwpUser> lwpUsers) {
        Platform.runLater(() -> lwpCenterController.updateItems(lwpUsers));
    }

    @Override
    public void onLwpUsersRemoved(List<LwpUser> lwpUsers) {
        Platform.runLater(() -> lwpCenterController.removeItems(lwpUsers));
    }

    public void clear() {
        // Clearing is also posted to the FX thread so it is ordered with the add, update and
        // remove events queued before it.
        Platform.runLater(() -> lwpCenterController.clear());
    }


    public Node getView() {
        return lwpView;
    }

}
