package norvivex.dc.login;

import javafx.scene.Node;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;

import norvivex.kotlin.utils.custom.controls.buttons.NorvivexButton;

/**
 * Thin view over the login/new-user hover-zone subgraph. Each {@code show*}
 * call sets the visible/managed flags of the panes and buttons for one mode
 * and switches the hover zone's view style class.
 *
 * <p>All widgets are passed in via the constructor.
 */
public class LoginFormView {

    /**
     * Root of the subgraph; its style class records the current mode and is always one of the
     * three view classes after any show call.
     */
    private final StackPane hoverZone;
    private final AnchorPane profileListPane;
    private final AnchorPane serverFieldsPane;
    private final AnchorPane fieldsPane;
    private final NorvivexButton loginButton;
    private final HBox newAccountActions;
    private final NorvivexButton backButton;

    public LoginFormView(StackPane hoverZone,
                         AnchorPane profileListPane,
                         AnchorPane serverFieldsPane,
                         AnchorPane fieldsPane,
                         NorvivexButton loginButton,
                         HBox newAccountActions,
                         NorvivexButton backButton) {
        this.hoverZone = hoverZone;
        this.profileListPane = profileListPane;
        this.serverFieldsPane = serverFieldsPane;
        this.fieldsPane = fieldsPane;
        this.loginButton = loginButton;
        this.newAccountActions = newAccountActions;
        this.backButton = backButton;
    }

    /** Saved-profiles list visible. Server and login/password fields hidden. */
    public void showSavedList() {
        setPanes(true, false, false);
        setVisibleManaged(newAccountActions, false);
        setHoverZoneView("view-userlist");
    }

    /**
     * Default mode: the login fields and the login button are shown, the
     * new-account actions are not. The hover zone switches to "view-login".
     */
    public void showDefault() {
        // Login mode never touches the Back button, so it keeps whatever visibility the last
        // create/edit call gave it.
        setPanes(false, false, true);
        setVisibleManaged(loginButton, true);
        setVisibleManaged(newAccountActions, false);
        setHoverZoneView("view-login");
        // Layout runs now so callers that read bounds right after the mode switch see the new pane
        // sizes, not the previous mode's.
        warmUpLayout();
    }

    /**
     * New-account / edit-existing flow. Hides the login button and shows the
     * new-account actions; the Back button is shown only when requested. Server
     * and login fields are both visible.
     */
    public void showCreateOrEdit(boolean showBackButton) {
        setPanes(false, true, true);
        setVisibleManaged(loginButton, false);
        setVisibleManaged(newAccountActions, true);
        setVisibleManaged(backButton, showBackButton);
        setHoverZoneView("view-new-user");
        warmUpLayout();
    }

    /**
     * Switches only the hover zone's view style class to "view-new-user",
     * leaving pane and button visibility unchanged.
     */
    public void showServerFieldsRevealed() {
        setHoverZoneView("view-new-user");
    }

    /**
     * The profile list pane and login button are not disabled here, so they stay usable while the
     * rest is locked.
     */
    public void setDisabled(boolean locked) {
        serverFieldsPane.setDisable(locked);
        fieldsPane.setDisable(locked);
        newAccountActions.setDisable(locked);
    }

    private void setPanes(boolean profileListVisible,
                          boolean serverFieldsVisible,
                          boolean fieldsVisible) {
        setVisibleManaged(profileListPane, profileListVisible);
        setVisibleManaged(serverFieldsPane, serverFieldsVisible);
        setVisibleManaged(fieldsPane, fieldsVisible);
    }

    private void setHoverZoneView(String styleClass) {
        // All three view classes are removed first so only one is ever present; adding without
        // removal would let an earlier mode's CSS rules keep matching.
        hoverZone.getStyleClass().removeAll("view-login", "view-new-user", "view-userlist");
        hoverZone.getStyleClass().add(styleClass);
    }

    /** Applies visibility and managed flags as a pair. */
    private static void setVisibleManaged(Node n, boolean show) {
        n.setVisible(show);
        n.setManaged(show);
    }

    /**
     * Forces CSS and layout to run on the hover zone subtree so its bounds are
     * up to date right away.
     *
     * <p>No-op until the hover zone is attached to a Scene.
     */
    private void warmUpLayout() {
        // applyCss and layout need a Scene to resolve stylesheets; before attachment they would do
        // nothing useful.
        if (hoverZone.getScene() == null) return;
        hoverZone.applyCss();
        hoverZone.layout();
    }
}
