/*
 * Draws a toggle switch from a rounded track rectangle and a white circle, and animates the
 * circle's sideways shift and the track colour together whenever the selected property changes. A
 * mouse click proposes the inverted value, which is applied only if no allowChangeResolver is set
 * or the resolver accepts it. setSelected bypasses the resolver. The circle's resting position
 * depends on the value given at construction, so the listener computes its translate targets
 * relative to that start.
 */
package norvivex.plugins.lwp_edit.view.utils;

import java.util.function.Predicate;

import javafx.animation.FillTransition;
import javafx.animation.ParallelTransition;
import javafx.animation.TranslateTransition;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.Parent;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Rectangle;
import javafx.util.Duration;

import norvivex.kotlin.ColorUtilsKt;

public class SwitchButton extends Parent {

    /**
     * Values for the animation of the switch button.
     */
    private static final double ANIMATION_DURATION = 0.25;
    private static final double RECTANGLE_WIDTH = 28;
    private static final double RECTANGLE_HEIGHT = 12;
    private static final double CIRCLE_RADIUS = 8;
    /**
     * Equals RECTANGLE_WIDTH minus twice CIRCLE_RADIUS (28 - 16 = 12), the distance between the
     * off centre (8) and the on centre (20).
     */
    private static final double MOVE_VALUE = 12;

    /**
     * Colors used to color the elements of the SwitchButton when switching between states.
     */
    private static final Color GREY = Color.web("CACACA");
    /**
     * Static, but assigned in initialize on every construction, so it is null until the first
     * SwitchButton is built and is shared by all instances.
     */
    private static Color GREEN;

    private final BooleanProperty selected = new SimpleBooleanProperty(false);

    /**
     * Animations moving the circle and filling the rectangle of the switch button.
     */
    private final TranslateTransition translateAnimation = new TranslateTransition(Duration.seconds(ANIMATION_DURATION));
    private final FillTransition fillAnimation = new FillTransition(Duration.seconds(ANIMATION_DURATION));
    private final ParallelTransition animation = new ParallelTransition(
            translateAnimation,
            fillAnimation
    );

    /**
     * Fixes the circle's base centreX, so the translate offsets in the listener are relative to
     * this starting state.
     */
    private boolean initialBoolean = false;

    /** Determine if it is allowed to change the state from the current to the specified
     * next one. True will allow an action, false will not.
     */
    private Predicate<Boolean> allowChangeResolver;

    public SwitchButton() {
        initialize();
    }

    public SwitchButton(boolean value) {
        initialBoolean = value;
        // The value is set before initialize registers the listener, so no animation runs for the
        // starting state.
        selected.setValue(value);
        initialize();
    }

    private void initialize() {
        getStylesheets().addAll("/css/components/standard/switch_button.css");

        GREEN = ColorUtilsKt.getColorGreen3();

        Rectangle background = new Rectangle(RECTANGLE_WIDTH, RECTANGLE_HEIGHT);
        background.setArcWidth(12);
        background.setArcHeight(16);
        background.setFill(GREY);

        Circle trigger = new Circle(CIRCLE_RADIUS);

        if (initialBoolean) {
            // On sits at the right end, 28 - 8 = 20; off sits at 8.
            trigger.setCenterX(RECTANGLE_WIDTH - CIRCLE_RADIUS);
            background.setFill(GREEN);
        } else {
        trigger.setCenterX(CIRCLE_RADIUS);
        background.setFill(GREY);
        }

        // Half the height (6) centres the circle vertically; its radius of 8 lets it overhang the
        // 12-high track by 2 above and below.
        trigger.setCenterY(RECTANGLE_HEIGHT / 2);
        trigger.setFill(Color.WHITE);
        trigger.setStroke(GREY);

        getChildren().addAll(background, trigger);

        translateAnimation.setNode(trigger);
        fillAnimation.setShape(background);

        selected.addListener((obs, oldState, newState) -> {
            boolean isOn = (boolean) newState;
            if (initialBoolean) {
                // translateX is relative to the initial centre: starting on (centre 20), on maps
                // to 0 and off to -12 (centre 8); starting off (centre 8), on maps to +12 (centre
                // 20) and off to 0.
                translateAnimation.setToX(isOn ? 0 : -MOVE_VALUE);
            } else {
                translateAnimation.setToX(isOn ? MOVE_VALUE : 0);
            }
            fillAnimation.setFromValue(isOn ? GREY : GREEN);
            fillAnimation.setToValue(isOn ? GREEN : GREY);
            trigger.setStroke(isOn ? GREEN : GREY);

            // Stopping before play restarts both transitions from the beginning, so a quick second
            // toggle replaces an unfinished animation rather than continuing it.
            animation.stop();
            animation.play();
        });

        setOnMouseClicked(event -> {
            var newValue = !selected.getValue();
            // The resolver receives the proposed new value, not the current one; a false result
            // leaves the state and appearance unchanged.
            if (allowChangeResolver == null || allowChangeResolver.test(newValue)) {
                selected.setValue(newValue);
            }
        });

        trigger.getStyleClass().addAll("circle");
        background.getStyleClass().addAll("background");
        getStyleClass().addAll("switchButton");
    }

    public boolean isSelected() {
        return selected.get();
    }

    public void setSelected(boolean value) {
        this.selected.setValue(value);
    }

    public void setAllowChangeResolver(Predicate<Boolean> allowChangeResolver) {
        this.allowChangeResolver = allowChangeResolver;
    }

    public BooleanProperty selectedProperty() {
        return selected;
    }
}
