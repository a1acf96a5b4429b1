/*
 * Static helpers that play short JavaFX animations on nodes: shakes, a bounce, a pop-in scale and
 * opacity fades. Each call builds and plays a new Timeline and keeps no state between calls, and
 * an optional Callback runs when it finishes.
 */
package norvivex.ui.utils;

import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.PauseTransition;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Node;
import javafx.scene.control.TextField;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.util.Duration;

import norvivex.dc.common.Callback;

public class Animations {

  /**
   * Uses the same control points as the CSS "ease" curve.
   */
  public static Interpolator EASE = Interpolator.SPLINE(0.25, 0.1d, 0.25d, 1);

  /**
   * Shakes the field by 5 px every 70 ms, settles it at 0 by 700 ms, and fades its border from red
   * to #212121 by 1200 ms.
   */
  public static void shakeNotValidatedField(TextField field) {
    SimpleObjectProperty<Paint> paintPr = new SimpleObjectProperty<>(Color.RED);
    // Color.toString gives a form like 0xff0000ff, and dropping "0x" after the # leaves a CSS hex
    // color.
    InvalidationListener colorListener = v -> field
            .setStyle(("-fx-border-color: #" + paintPr.getValue().toString()).replace("0x", ""));
    paintPr.addListener(colorListener);
    Timeline shakeAndColorAnim = new Timeline(
            new KeyFrame(Duration.millis(0.0d), new KeyValue(field.translateXProperty(), 0, EASE)),
            new KeyFrame(Duration.millis(70.0d), new KeyValue(field.translateXProperty(), -5, EASE)),
            new KeyFrame(Duration.millis(140.0d), new KeyValue(field.translateXProperty(), 5, EASE)),
            new KeyFrame(Duration.millis(210.0d), new KeyValue(field.translateXProperty(), -5, EASE)),
            new KeyFrame(Duration.millis(280.0d), new KeyValue(field.translateXProperty(), 5, EASE)),
            new KeyFrame(Duration.millis(350.0d), new KeyValue(field.translateXProperty(), -5, EASE)),
            new KeyFrame(Duration.millis(420.0d), new KeyValue(field.translateXProperty(), 5, EASE)),
            new KeyFrame(Duration.millis(490.0d), new KeyValue(field.translateXProperty(), -5, EASE)),
            new KeyFrame(Duration.millis(700.0d), new KeyValue(field.translateXProperty(), 0, EASE)),
            new KeyFrame(Duration.millis(1200.0d), new KeyValue(paintPr, Paint.valueOf("#212121"), Interpolator.EASE_OUT)));
    // Once the color has reached its end value, the listener is removed and the field keeps the
    // last border style written.
    shakeAndColorAnim.setOnFinished(a -> {
      paintPr.removeListener(colorListener);
    });
    shakeAndColorAnim.play();
  }

  public static void shakeNode(Node node) {
    shakeNode(node, 1000d, null);
  }

  /**
   * Every keyframe is shifted by timeStart ms. Before the first keyframe the Timeline moves
   * translateX from its current value to 0, so a node already at 0 stays still for that delay.
   */
  public static void shakeNode(Node node, double timeStart, Callback onFinished) {
    Timeline shakeAndColorAnim = new Timeline(
            new KeyFrame(Duration.millis(timeStart + 0.0d), new KeyValue(node.translateXProperty(), 0, EASE)),
            new KeyFrame(Duration.millis(timeStart + 70.0d), new KeyValue(node.translateXProperty(), -5, EASE)),
            new KeyFrame(Duration.millis(timeStart + 140.0d), new KeyValue(node.translateXProperty(), 5, EASE)),
            new KeyFrame(Duration.millis(timeStart + 210.0d), new KeyValue(node.translateXProperty(), -5, EASE)),
            new KeyFrame(Duration.millis(timeStart + 280.0d), new KeyValue(node.translateXProperty(), 5, EASE)),
            new KeyFrame(Duration.millis(timeStart + 350.0d), new KeyValue(node.translateXProperty(), -5, EASE)),
            new KeyFrame(Duration.millis(timeStart + 420.0d), new KeyValue(node.translateXProperty(), 5, EASE)),
            new KeyFrame(Duration.millis(timeStart + 490.0d), new KeyValue(node.translateXProperty(), -5, EASE)),
            new KeyFrame(Duration.millis(timeStart + 700.0d), new KeyValue(node.translateXProperty(), 0, EASE))
    );
    if (onFinished != null) shakeAndColorAnim.setOnFinished(a -> onFinished.call());

    shakeAndColorAnim.play();
  }

  /**
   * Negative Y is up. With translateY 10 and distance 5 the node goes 10, 5, 12, 10 over 300 ms,
   * because distance / 2 is integer division.
   */
  public static void BounceUp(Node node, Integer distance) {
    node.setVisible(true);

    double translateY = node.getTranslateY();

    Timeline bounceUp = new Timeline(
            new KeyFrame(Duration.millis(0.0d), new KeyValue(node.translateYProperty(), translateY, Interpolator.SPLINE(0.215, 0.61, 0.355, 1d))),
            new KeyFrame(Duration.millis(100.0d), new KeyValue(node.translateYProperty(), translateY - distance, Interpolator.SPLINE(0.215, 0.61, 0.355, 1d))),
            new KeyFrame(Duration.millis(200.0d), new KeyValue(node.translateYProperty(), translateY + distance / 2, Interpolator.SPLINE(0.215, 0.61, 0.355, 1d))),
            new KeyFrame(Duration.millis(300.0d), new KeyValue(node.translateYProperty(), translateY, Interpolator.SPLINE(0.215, 0.61, 0.355, 1d)))
    );

    bounceUp.play();
  }

  public static void BounceIn(Node node) {
    BounceIn(node, null);
  }

  public static void BounceIn(Node node, Callback onFinished) {
    // The scale is set to 0 before the node becomes visible, so it never appears at full size
    // first. It then overshoots to 1.3 and settles at 1 by 200 ms.
    node.setScaleX(0);
    node.setScaleY(0);
    node.setVisible(true);
    Timeline bounceIn = new Timeline(
            new KeyFrame(Duration.millis(0.0d), new KeyValue(node.scaleXProperty(), 0, Interpolator.SPLINE(0.215, 0.61, 0.355, 1d)), new KeyValue(node.scaleYProperty(), 0, Interpolator.SPLINE(0.215, 0.61, 0.355, 1d))),
            new KeyFrame(Duration.millis(100.0d), new KeyValue(node.scaleXProperty(), 1.3, Interpolator.SPLINE(0.215, 0.61, 0.355, 1d)), new KeyValue(node.scaleYProperty(), 1.3, Interpolator.SPLINE(0.215, 0.61, 0.355, 1d))),
            new KeyFrame(Duration.millis(200.0d), new KeyValue(node.scaleXProperty(), 1, Interpolator.SPLINE(0.215, 0.61, 0.355, 1d)), new KeyValue(node.scaleYProperty(), 1, Interpolator.SPLINE(0.215, 0.61, 0.355, 1d)))
    );

    if (onFinished != null) bounceIn.setOnFinished(a -> onFinished.call());
    bounceIn.play();
  }

  public static void opacityInNode(Node node, Integer millis) {
    opacityInNode(node, millis, null);
  }

  public static void opacityInNode(Node node, Integer millis, Callback onFinished) {
    // The work is deferred to the FX thread, so the fade starts on a later pulse, not before this
    // method returns.
    Platform.runLater(() -> {
      node.setOpacity(0.0d);
      node.setVisible(true);
      node.setManaged(true);
      // 135 is the target frame rate. millis is unboxed, so a null value throws inside the
      // deferred task.
      Timeline opacityInAnim = new Timeline(135,
              new KeyFrame(Duration.millis(millis), new KeyValue(node.opacityProperty(), 1.0d, EASE))
      );
      if (onFinished != null) opacityInAnim.setOnFinished(a -> onFinished.call());
      opacityInAnim.play();
    });
  }

  public static void opacityOutNode(Node node, Integer millis) {
    opacityOutNode(node, millis, null);
  }

  /**
   * Visible and managed are left as they were, so a faded-out node still takes layout space.
   */
  public static void opacityOutNode(Node node, Integer millis, Callback onFinished) {
    Platform.runLater(() -> {
      node.setOpacity(1.0d);
      Timeline opacityInAnim = new Timeline(60,
              new KeyFrame(Duration.millis(millis), new KeyValue(node.opacityProperty(), 0.0d, EASE))
      );
      if (onFinished != null) opacityInAnim.setOnFinished(a -> onFinished.call());
      opacityInAnim.play();
    });
  }

  /**
   * The chain fades in over 200 ms, holds, then fades out over 200 ms. A 1000 ms hold lasts about
   * 1400 ms in total before onFinished runs.
   */
  public static void showAndHideNode(Node node, Integer millisShowDuration, Callback onFinished) {
    opacityInNode(node, 200, () -> {
      PauseTransition t = new PauseTransition(Duration.millis(millisShowDuration));
      t.setOnFinished(a -> opacityOutNode(node, 200, onFinished));
      t.play();
    });
    
  }
}
