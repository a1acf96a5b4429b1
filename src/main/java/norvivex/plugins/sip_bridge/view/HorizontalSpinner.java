package norvivex.plugins.sip_bridge.view;

import java.util.ArrayList;

import javafx.animation.FadeTransition;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.animation.TranslateTransition;
import javafx.scene.layout.Background;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.util.Duration;

/* A horizontal "loading" indicator - three dots that travel along the X axis
 * while pulsing in opacity.  The animations are started and stopped
 * explicitly via start()/stop().
 */
public class HorizontalSpinner extends Pane {
  private final ArrayList<Timeline> timelines = new ArrayList<>();
  private final ArrayList<TranslateTransition> moves = new ArrayList<>();

  public void stop() {
    for (var timeline : timelines) timeline.stop();
    timelines.clear();
    for (var move : moves) move.stop();
    moves.clear();
    getChildren().clear();
  }

  public void start(double yPosition, double radius, Color color) {
    // Stopping first makes start callable again without stacking a second set of dots and
    // animations.
    stop();

    // fixed preferred size reserving the area the dots move in
    setPrefSize(30, yPosition + radius);
    setBackground(Background.EMPTY);

    // each dot starts its cycle a fixed delay after the previous one
    double startX = 3, gap = 0.47;
    final double ANIM_TIME = 1.4;
    for (int i = 0; i < 3; i++) {
      var dot = new Circle(startX, yPosition, radius, color);

      var move = new TranslateTransition(Duration.seconds(ANIM_TIME), dot);
      move.setFromX(0);
      // Each dot moves 24 px from x = 3 and ends at 27, inside the 30 px preferred width.
      move.setToX(24);
      move.setCycleCount(Timeline.INDEFINITE);
      move.setDelay(Duration.seconds(i * gap));

      var fade = new FadeTransition(Duration.seconds(ANIM_TIME), dot);
      fade.setFromValue(0.2);
      fade.setToValue(0.2);
      fade.setCycleCount(Timeline.INDEFINITE);
      fade.setDelay(Duration.seconds(i * gap));

      var timeline = new Timeline(
        new KeyFrame(Duration.ZERO, new KeyValue(dot.opacityProperty(), 0.2)),
        new KeyFrame(Duration.seconds(ANIM_TIME/2), new KeyValue(dot.opacityProperty(), 1.0)),
        new KeyFrame(Duration.seconds(ANIM_TIME), new KeyValue(dot.opacityProperty(), 0.2))
      );
      timeline.setCycleCount(Timeline.INDEFINITE);
      timeline.setDelay(Duration.seconds(i * gap));

      getChildren().add(dot);
      // The fade is never played; only the timeline changes opacity, going from 0.2 up to 1.0 at
      // half the cycle and back down.
      move.play();
      timeline.play();
      moves.add(move);
      timelines.add(timeline);
    }
  }

  public boolean isActive() {
    // Only start fills the list, so this is true between start and stop.
    return !timelines.isEmpty();
  }
}
