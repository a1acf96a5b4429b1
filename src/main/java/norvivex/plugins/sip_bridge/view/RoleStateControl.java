/*
 * A clickable label that cycles a role between OFF, PASSIVE and ACTIVE. Each click moves the state
 * held in an observable property to the next value. A listener on that property rewrites the
 * label's localized text and its state style class. A click and an outside setState therefore end
 * in the same display update.
 */
package norvivex.plugins.sip_bridge.view;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import norvivex.plugins.sip_bridge.SipBridgePlugin;

/**
 * Контрол для переключения состояния роли.
 */
class RoleStateControl extends HBox {

    /**
     * Starts at OFF; the constructor's final updateVisual call draws this value.
     */
    private final ObjectProperty<SipRoleItem.RoleState> state = new SimpleObjectProperty<>(SipRoleItem.RoleState.OFF);
    private final Label stateLabel = new Label();

    public RoleStateControl() {

        setAlignment(Pos.CENTER);
        setSpacing(5);
        setCursor(Cursor.HAND);

        // Keeps the label at least 60 pixels wide, so it does not shrink when its text changes
        // between states.
        stateLabel.setMinWidth(60);
        stateLabel.setAlignment(Pos.CENTER);

        stateLabel.getStyleClass().addAll("role_state_control");
        getChildren().add(stateLabel);

        // Обработчик клика
        setOnMouseClicked(e -> toggleState());

        // Обновление при изменении состояния
        state.addListener((observable, oldValue, newValue) -> updateVisual());

        // Инициализация
        updateVisual();
    }

    private void toggleState() {
        SipRoleItem.RoleState currentState = state.get();
        // Click order is OFF to PASSIVE to ACTIVE and back to OFF; each set fires the listener,
        // which redraws the label.
        switch (currentState) {
            case OFF:
                state.set(SipRoleItem.RoleState.PASSIVE);
                break;
            case PASSIVE:
                state.set(SipRoleItem.RoleState.ACTIVE);
                break;
            case ACTIVE:
                state.set(SipRoleItem.RoleState.OFF);
                break;
        }
    }

    private void updateVisual() {
        SipRoleItem.RoleState currentState = state.get();

        // Clears whichever state class the previous value added, so one state class remains after
        // the switch below.
        stateLabel.getStyleClass().removeAll("state_off", "state_passive", "state_active");

        switch (currentState) {
            case OFF -> {
                stateLabel.setText(SipBridgePlugin.getResourceByName("switch_off"));
                stateLabel.getStyleClass().addAll("role_state_control","state_off");
            }
            case PASSIVE -> {
                stateLabel.setText(SipBridgePlugin.getResourceByName("switch_passive"));
                stateLabel.getStyleClass().addAll("role_state_control","state_passive");
            }
            case ACTIVE -> {
                stateLabel.setText(SipBridgePlugin.getResourceByName("switch_active"));
                stateLabel.getStyleClass().addAll("role_state_control","state_active");
            }
        }
    }

    public ObjectProperty<SipRoleItem.RoleState> stateProperty() {
        return state;
    }

    public SipRoleItem.RoleState getState() {
        return state.get();
    }

    /**
     * Setting the current value again fires no change and so no redraw; null must not be set,
     * since the listener's switch on it would throw NullPointerException.
     */
    public void setState(SipRoleItem.RoleState newState) {
        state.set(newState);
    }
}
