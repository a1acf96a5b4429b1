/*
 * Draws one user's pin on the map as a column of icon over name label, with an optional second
 * text line. The controller sets the position, scale and type, then calls moveTo. Each of these
 * calls, and any change in the view's layout size, places the view so the bottom of the icon sits
 * on the target point while the view is scaled about its centre. The type chooses the pin image
 * and refreshes the user name.
 */
package norvivex.plugins_common.local_map.position;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.model.User;

public class Mark {
    private final Label nameLabel;
    private final Label textLabel;
    private final VBox labelsVBox;
    private final ImageView imageView;
    private final VBox view;
    private LocalMapPosition localMapPosition;
    private MarkType type;
    private double scale = 1.0;

    private double kef = 1;

    /**
     * Target point in the parent's coordinates, kept so placement can be redone when size or scale
     * changes.
     */
    private double coordX;
    private double coordY;

    public Mark() {
        // icon
        imageView = new ImageView();
        // name label
        nameLabel = new Label();
        nameLabel.getStyleClass().add("markLabel");
        // text label
        textLabel = new Label();
        textLabel.getStyleClass().add("markLabel");
        // vBox for labels
        labelsVBox = new VBox(nameLabel);
        labelsVBox.setAlignment(Pos.CENTER);
        // main pane
        view = new VBox();
        view.setAlignment(Pos.CENTER);
        view.getChildren().addAll(imageView, labelsVBox);
        // Mouse-transparent so clicks pass through to the map beneath.
        view.setMouseTransparent(true);
        // Before the images and labels are measured the bounds are empty, so the first real height
        // repeats a placement that moveTo may have done with zero sizes.
        view.layoutBoundsProperty().addListener((observable, oldValue, newValue) -> {
            if(newValue.getHeight() > 0.0) {
                updateLayout();
            }
        });
    }

    /**
     * Example: with bounds 0 to 60 (centre 30), icon bottom at 40, scale 0.5 and coordY 100,
     * layoutY is 100 - 30 - 0.5 × 10 = 65, and the tip lands at 65 + 30 + 5 = 100. Horizontally,
     * the centre stays on coordX because scaling keeps the centre fixed.
     */
    private void updateLayout() {
        view.setLayoutX(coordX - view.getLayoutBounds().getWidth() / 2.0);
        // Scaling pivots about the centre of the layout bounds, so the tip offset from that centre is scaled.
        double centreY = view.getLayoutBounds().getMinY() + view.getLayoutBounds().getHeight() / 2.0;
        double tipY = imageView.getBoundsInParent().getMaxY();
        view.setLayoutY(coordY - centreY - scale * (tipY - centreY));
    }

    public void moveTo(double x, double y) {
        coordX = x;
        coordY = y;
        updateLayout();
    }

    public LocalMapPosition getLocalMapPosition() {
        return this.localMapPosition;
    }

    public void setLocalMapPosition(LocalMapPosition localMapPosition) {
        this.localMapPosition = localMapPosition;
        // The user id must be non-null; if the user manager has no such user, the name label keeps
        // its old text.
        User user = Globals.SERVICE.getUserManager().getUser(localMapPosition.getUserId().intValue());
        if(user != null) {
            nameLabel.setText(user.getName());
        }
    }

    public Node getView() {
        return view;
    }

    public MarkType getType() {
        return type;
    }

    public void setType(MarkType type) {
        // Image and label are reloaded only when the type actually changes, so repeated updates
        // with the same type cost nothing.
        if(this.type != type) {
            this.type = type;
            update();
        }
    }

    public void setScale(double scale) {
        this.scale = scale;
        view.setScaleX(scale);
        view.setScaleY(scale);
        updateLayout();
    }

    public void showText(String emergencyText) {
        textLabel.setText(emergencyText);
        // The contains check keeps the label from being added twice, which a JavaFX children list
        // rejects.
        synchronized(this) {
            if(!labelsVBox.getChildren().contains(textLabel)) {
                labelsVBox.getChildren().add(textLabel);
            }
        }
    }

    public void hideText() {
        labelsVBox.getChildren().remove(textLabel);
    }

    /**
     * Each known type loads a new image and resets the name, which is blank when the user is
     * unknown; a null type leaves both as they were.
     */
    private void update() {
        String userName = "";
        if(localMapPosition != null) {
            User user = Globals.SERVICE.getUserManager().getUser(localMapPosition.getUserId().intValue());
            if(user != null) {
                userName = user.getName();
            }
        }

        if(type == MarkType.LAST_KNOWN_LOCATION) {
            imageView.setImage(new Image("img/pinLastKL.png"));
            nameLabel.setText(userName);
        } else if(type == MarkType.DEFAULT) {
            imageView.setImage(new Image("img/pinGreen.png"));
            nameLabel.setText(userName);
        } else if(type == MarkType.EMERGENCY) {
            imageView.setImage(new Image("img/pinRed.png"));
            nameLabel.setText(userName);
        } else if(type == MarkType.EMERGENCY_EVENT_MARK) {
            imageView.setImage(new Image("img/marker_red_wave.png"));
            nameLabel.setText(userName);
        }
    }
}
