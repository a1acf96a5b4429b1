/*
 * A touch- and mouse-driven JavaFX tile for a favourite PTT, with an optional icon and stacked
 * labels that all scale with the tile's size. The constructor binds the icon box to the width,
 * sizes the fonts from the width and sets the spacing from the height. Mouse and touch filters
 * route into four private handlers, which do nothing while the tile is disabled and otherwise call
 * whichever callbacks have been set. Callers switch the visual state through the mutually
 * exclusive style classes pressed, released and in-progress.
 */
package norvivex.plugins.favorite_ptt.view.workspace;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.effect.BoxBlur;
import javafx.scene.effect.Effect;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TouchEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.shape.SVGPath;

import norvivex.dc.common.Callback;
import norvivex.plugins.favorite_ptt.FavoritePtt;

/**
 * Standard button for the main area of the panel.
 *
 */
public class WorkspaceButton extends VBox {


    /**
     * Label texts are changed only through setOnWhoTalked and setChannelStatus, and their font
     * sizes only by the width listener.
     */
    private final Label titleLabel;
    private final Label whoTalkedLabel;
    private final Label statusMessageLabel;

    /**
     * Optional hooks; while one is null, its event is ignored.
     */
    private Callback onClickedCallback;
    private Callback onPressedCallback;
    private Callback onReleasedCallback;
    private Callback onExitedCallback;

    /**
     * Mirrors the node's disabled state and is checked by every handler, so no callback runs while
     * the tile is disabled.
     */
    private boolean enabled;

    /**
     * Read only by setInProgressStyle; the constructor's favoritePtt argument does not set it, so
     * it changes only through setFavoritePttType.
     */
    private FavoritePtt.Type favoritePttType= FavoritePtt.Type.STATIC;

    public WorkspaceButton(String title, SVGPath svgIcon, FavoritePtt favoritePtt) {
        titleLabel = new Label(title);
        whoTalkedLabel = new Label("");
        statusMessageLabel = new Label("");
        statusMessageLabel.getStyleClass().add("statusMessageLabel");
        enabled = true;


        // Calling setReleasedStyle here gives a new tile the released class before it is first
        // shown.
        getStyleClass().addAll("workspace-button");
        // get implicit style
        setReleasedStyle();
        // make even transparent areas capture events
        setPickOnBounds(true);
        // needed but not set by default
        HBox.setHgrow(this, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);

        // Zero when there is no icon; the divisions below use these sizes only in the branch where
        // an icon exists.
        double svgWidth = (svgIcon != null) ? svgIcon.getLayoutBounds().getWidth() : 0;
        double svgHeight = (svgIcon != null) ? svgIcon.getLayoutBounds().getHeight() : 0;

        HBox svgBox;
        if (svgIcon != null) {
            svgBox = new HBox(svgIcon);
            svgBox.getStyleClass().add("icon-box");

            // The icon box is always one fifth of the tile width, so a 250 px tile gets a 50 px
            // box.
            svgBox.minWidthProperty().bind(widthProperty().divide(5));
            svgBox.prefWidthProperty().bind(widthProperty().divide(5));
            svgBox.maxWidthProperty().bind(widthProperty().divide(5));

            // Height follows width, which keeps the icon box square.
            svgBox.minHeightProperty().bind(svgBox.minWidthProperty());
            svgBox.prefHeightProperty().bind(svgBox.prefWidthProperty());
            svgBox.maxHeightProperty().bind(svgBox.maxWidthProperty());

            if (svgIcon != null) {
                // The scale factors stretch the icon's natural size to the box: a 20 px wide icon
                // in a 50 px box is scaled by 2.5.
                svgIcon.scaleXProperty().bind(svgBox.widthProperty().multiply(1.0 / svgWidth));
                svgIcon.scaleYProperty().bind(svgBox.heightProperty().multiply(1.0 / svgHeight));
            }
        } else {
            // No icon is given here, so this is an empty box kept 8 px narrower than the tile.
            svgBox = (svgIcon != null) ? new HBox(svgIcon) : new HBox();
            svgBox.getStyleClass().add("icon-box");

            svgBox.minWidthProperty().bind(widthProperty().add(-8));
            svgBox.prefWidthProperty().bind(widthProperty().add(-8));
            svgBox.maxWidthProperty().bind(widthProperty().add(-8));
        }

        widthProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue == null) {
                return;
            }
            // Integer division sets the font size: a 250 px wide tile gives 250/25+6 = 16, and
            // anything under 25 px gives 6.
            titleLabel.setStyle("-fx-font-size: " + (newValue.intValue() / 25 + 6) + ";");
            whoTalkedLabel.setStyle("-fx-font-size: " + (newValue.intValue() / 25 + 6) + ";");
            statusMessageLabel.setStyle("-fx-font-size: " + (newValue.intValue() / 25 + 6) + ";");
        });


        // Only STATIC favourites show the channel-status label; other types, or a null
        // favoritePtt, show just the title and talker.
        VBox labelBox = (favoritePtt != null && favoritePtt.getType() == FavoritePtt.Type.STATIC) ? new VBox(titleLabel, whoTalkedLabel, statusMessageLabel) : new VBox(titleLabel, whoTalkedLabel);

        labelBox.getStyleClass().add("label-box");

        heightProperty().addListener((observable, oldValue, newValue) -> {
            // STATIC tiles divide the height by 25, others by 18: at 200 px this gives 8 or about
            // 11.1, used for the top padding and child spacing, and 60% of it for the label
            // spacing.
            double div = newValue.doubleValue() / ((favoritePtt != null && favoritePtt.getType() == FavoritePtt.Type.STATIC) ? 25 : 18);

            setPadding(new Insets(div, 0, 0, 0));
            setSpacing(div);

            labelBox.setSpacing(div * .6);
        });

        getChildren().addAll(svgBox, labelBox);

        addEventFilter(MouseEvent.MOUSE_CLICKED, event -> onClicked());
        addEventFilter(MouseEvent.MOUSE_PRESSED, event -> {
            // Mouse events synthesized from touch are skipped because the touch filters below
            // already handle the touch, so one tap does not fire the callback twice.
            if (!event.isSynthesized()) {
                onPressed();
            }
        });
        addEventFilter(MouseEvent.MOUSE_RELEASED, event -> {
            if (!event.isSynthesized()) {
                onReleased();
            }
        });
        addEventFilter(MouseEvent.MOUSE_EXITED, event -> {
            onExited();
        });
        addEventFilter(TouchEvent.TOUCH_PRESSED, event -> onPressed());
        addEventFilter(TouchEvent.TOUCH_RELEASED, event -> onReleased());
    }


    /**
     * The handler returns before the callback whenever the tile is disabled.
     */
    private void onPressed() {
        if (!this.enabled) return;
        if (onPressedCallback != null) {
            onPressedCallback.call();
        }
    }

    private void onReleased() {
        if (!this.enabled) return;
        if (onReleasedCallback != null) {
            onReleasedCallback.call();
        }
    }

    private void onExited() {
        if (!this.enabled) return;
        if (onExitedCallback != null) {
            onExitedCallback.call();
        }
    }

    private void onClicked() {
        if (!this.enabled) return;
        if (onClickedCallback != null) {
            onClickedCallback.call();
        }
    }

    /**
     * A name that is not blank shows the in-progress style and the name. A null or blank name
     * reverts to released, and the label is overwritten only when setOnNull is true, so the old
     * name stays visible otherwise.
     */
    public void setOnWhoTalked(String whoTalkedName, boolean setOnNull) {
        if (whoTalkedName != null && !"".equals(whoTalkedName.trim())) {
            setInProgressStyle();
            whoTalkedLabel.setText(whoTalkedName);
        } else {
            setReleasedStyle();
            if (setOnNull) {
                whoTalkedLabel.setText(whoTalkedName);
            }
        }
    }

    public void setChannelStatus(String message) {
        // Deferred to the JavaFX thread so it can be called from any thread; null or blank text
        // clears the label.
        Platform.runLater(()->{
            if(message!=null && !"".equals(message.trim())){
                statusMessageLabel.setText(message);
            } else {
                statusMessageLabel.setText("");
            }
        });
    }

    public void setOnClickedCallback(Callback onClicked) {
        this.onClickedCallback = onClicked;
    }

    public void setOnPressedCallback(Callback onPressed) {
        this.onPressedCallback = onPressed;
    }

    public void setOnReleasedCallback(Callback onReleased) {
        this.onReleasedCallback = onReleased;
    }

    public void setOnExitedCallback(Callback onExited) {
        this.onExitedCallback = onExited;
    }

    public void setEnabled(boolean enabled) {
        // An unchanged value returns early, so the effect and disable flag are not reset.
        if (this.enabled == enabled) return;
        this.enabled = enabled;

        // Disabling also blurs the tile with the shared frost effect; re-enabling removes any
        // effect.
        setDisable(!enabled);
        setEffect(enabled ? null : FROST_EFFECT);
    }


    public void setPressedStyle() {
        // All three state classes are removed before one is added, so the tile carries at most one
        // of them at a time.
        getStyleClass().removeAll("pressed", "released", "in-progress");
        getStyleClass().add("pressed");
    }

    public void setReleasedStyle() {
        getStyleClass().removeAll("pressed", "released", "in-progress");
        getStyleClass().add("released");
    }

    public void setInProgressStyle() {
        // not in progress if emergency
        if (favoritePttType == FavoritePtt.Type.EMERGENCY) return;

        // For EMERGENCY tiles the method returns before this point, so the current style is kept.
        getStyleClass().removeAll("pressed", "released", "in-progress");
        getStyleClass().add("in-progress");
    }

    public void setFavoritePttType(FavoritePtt.Type type) {
        this.favoritePttType = type;
    }


    /**
     * One immutable blur shared by all tiles: 10 by 10 px, three iterations.
     */
    private static final Effect FROST_EFFECT = new BoxBlur(10, 10, 3);
}
