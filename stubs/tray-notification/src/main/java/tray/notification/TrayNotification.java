package tray.notification;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.PauseTransition;
import javafx.animation.SequentialTransition;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.Rectangle2D;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.shape.Rectangle;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.util.Duration;

import tray.animations.AnimationType;

/**
 * Stand-in for PlusHaze's TrayNotification, written from the client's callers
 * (NotificationOSManager): a small undecorated window in the bottom-right corner of the screen
 * with a coloured strip on the left, an image, a title and a text. showAndDismiss pops it up,
 * keeps it for the given time and lets it sink away and close. May be used from any thread: the
 * window is built and changed on the JavaFX thread.
 */
public final class TrayNotification {

    private static final double WIDTH = 340;
    private static final double HEIGHT = 100;
    private static final Duration ANIMATION = Duration.millis(300);

    private final String title;
    private final String message;
    private Image image;
    private Paint rectangleFill = Color.web("#3a97d3");
    private AnimationType animationType = AnimationType.POPUP;

    private Stage stage;
    private Rectangle strip;

    public TrayNotification(String title, String message, NotificationType type) {
        this.title = title;
        this.message = message;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
    }

    /**
     * Colour of the strip on the left; also changes a window already shown.
     */
    public void setRectangleFill(Paint fill) {
        onFxThread(() -> {
            rectangleFill = fill;
            if (strip != null) {
                strip.setFill(fill);
            }
        });
    }

    public void showAndDismiss(Duration dismissDelay) {
        onFxThread(() -> {
            if (stage != null) {
                return;
            }
            stage = createStage();
            Rectangle2D screen = Screen.getPrimary().getVisualBounds();
            double x = screen.getMaxX() - WIDTH - 2;
            double y = screen.getMaxY() - HEIGHT - 2;
            stage.setX(x);
            stage.setY(screen.getMaxY());
            stage.setOpacity(0);
            stage.show();

            // Stage.y is read-only to the animation API, so a property carries it.
            DoubleProperty stageY = new SimpleDoubleProperty(screen.getMaxY());
            stageY.addListener((observable, oldValue, newValue) -> stage.setY(newValue.doubleValue()));

            Timeline popUp = new Timeline(new KeyFrame(ANIMATION,
                    new KeyValue(stageY, y), new KeyValue(stage.opacityProperty(), 1.0)));
            PauseTransition stay = new PauseTransition(dismissDelay);
            Timeline sinkAway = new Timeline(new KeyFrame(ANIMATION,
                    new KeyValue(stageY, screen.getMaxY()), new KeyValue(stage.opacityProperty(), 0.0)));
            SequentialTransition showing = new SequentialTransition(popUp, stay, sinkAway);
            showing.setOnFinished(event -> stage.close());
            showing.play();
        });
    }

    private Stage createStage() {
        strip = new Rectangle(8, HEIGHT, rectangleFill);

        ImageView imageView = new ImageView(image);
        imageView.setFitWidth(64);
        imageView.setFitHeight(64);
        imageView.setPreserveRatio(true);

        Label titleLabel = new Label(title);
        titleLabel.setStyle("-fx-font-size: 15px; -fx-font-weight: bold; -fx-text-fill: #222222;");
        Label messageLabel = new Label(message);
        messageLabel.setWrapText(true);
        messageLabel.setStyle("-fx-font-size: 13px; -fx-text-fill: #444444;");
        VBox texts = new VBox(4, titleLabel, messageLabel);
        texts.setAlignment(Pos.CENTER_LEFT);

        HBox content = new HBox(10, imageView, texts);
        content.setAlignment(Pos.CENTER_LEFT);
        content.setPadding(new Insets(8));
        HBox root = new HBox(strip, content);
        root.setStyle("-fx-background-color: white; -fx-border-color: #c8c8c8;");
        root.setOnMouseClicked(event -> stage.close());

        Stage window = new Stage(StageStyle.UNDECORATED);
        window.setAlwaysOnTop(true);
        window.setTitle(title);
        window.setScene(new Scene(root, WIDTH, HEIGHT));
        return window;
    }

    private static void onFxThread(Runnable runnable) {
        if (Platform.isFxApplicationThread()) {
            runnable.run();
        } else {
            Platform.runLater(runnable);
        }
    }
}
