/*
 * A scroll pane that shows a map image with overlay layers and supports wheel zoom and
 * double-click fit-to-view. An image comes from a file path or a stream, and the node tree is then
 * built on the FX thread. A Pane holds the image, each given layer and the marker layer, from
 * bottom to top. It sits inside a Group, so its scale changes the scrollable bounds, and the Group
 * sits in a centering VBox. scaleValue is the shared zoom, pushed to the pane, the marker layer
 * and every layer through updateScale. The history methods rely on a HistoryLayerController being
 * among the layers.
 */
package norvivex.plugins_common.local_map.view;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.geometry.Bounds;
import javafx.geometry.Point2D;
import javafx.geometry.Pos;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins_common.local_map.position.LocalMapPosition;
import norvivex.plugins_common.local_map.position.PositionLayerController;
import norvivex.plugins_common.local_map.position.history.HistoryLayerController;

public class LocalMapView<T> extends ScrollPane {

    private static final Logger logger = LoggerFactory.getLogger(LocalMapView.class.getName());
    private static final String ID = "location-level-view";
    /**
     * Divisor for pixel wheel deltas, used only when an event carries no text delta.
     */
    private static final int MAX_SCALE_FACTOR = 5;

    private final PositionLayerController positionLayerController;

    /**
     * Current zoom applied to the target pane; 1 means image pixels at natural size.
     */
    private double scaleValue = 1;
    /**
     * Exponent per wheel unit. A delta of 40 gives a factor of exp(0.4), about 1.49.
     */
    private final double zoomIntensity = 0.01;
    private Pane target;
    private Group zoomNode;
    private VBox outerNode;
    private HistoryLayerController historyLayerController;
    private final List<ViewLayer> layers;
    private T localMap;
    private String imageFilePath;

    /**
     * Set to null after a failed load, so the next image build creates a fresh view.
     */
    private ImageView locationLevelImage = new ImageView();

    public LocalMapView(ObservableList<? extends LocalMapPosition> positions, List<ViewLayer> layers) {
        this.layers = layers;
        setId(ID);
        setPannable(true);
        setFitToHeight(true);
        setFitToWidth(true);
        positionLayerController = new PositionLayerController(positions);
        // If several history layers are given, the last one wins. The history methods below expect
        // one to be present.
        for (ViewLayer layer : layers) {
            if (layer instanceof HistoryLayerController) {
                historyLayerController = (HistoryLayerController) layer;
            }
        }
    }

    public void setImageFilePath(String imageFilePath) {
        this.imageFilePath = imageFilePath;
        update();
    }

    public void setImageFromInputStream(InputStream is) {
        update(is);
    }

    /**
     * Clearing the path makes update empty the content. The history canvas is rebuilt so that old
     * points are gone.
     */
    public void reset() {
        localMap = null;
        imageFilePath = null;
        if (historyLayerController != null) {
            historyLayerController.reset();
        }
        update();
    }

    /**
     * These are scroll values in the pane's range, 0 to 1 by default, so x and y are fractions
     * rather than pixels.
     */
    public void center(double x, double y) {
        setHvalue(x);
        setVvalue(y);
    }

    public void addHistoryPositions(List<LocalMapPosition> localMapPositions) {
        historyLayerController.addPositions(localMapPositions);
    }

    public void removeHistoryPositions() {
        historyLayerController.reset();
    }

    public void updateHistoryLayer(boolean showLines) {
        historyLayerController.setShowLines(showLines);
        // Passing the current zoom makes the controller forward the new line flag to its layer.
        historyLayerController.update(scaleValue);
    }

    public void updateMark(LocalMapPosition localMapPosition) {
        positionLayerController.updateMark(localMapPosition);
    }

    public void updateMark(int userId) {
        positionLayerController.updateMark(userId);
    }

    public void clearMarks() {
        positionLayerController.clearMarks();
    }

    public T getLocalMap() {
        return localMap;
    }

    public void setLocalMap(T localMap) {
        this.localMap = localMap;
    }

    public javafx.geometry.Bounds getBounds() {
        // Falls back to the pane's own bounds when a failed load has left no image view.
        return locationLevelImage == null ? getLayoutBounds() : locationLevelImage.getLayoutBounds();
    }

    private void update() {
        try {
            // A blank path or a missing file clears the content instead of failing.
            if (StringUtils.isNotBlank(imageFilePath) && Files.exists(new File(imageFilePath).toPath())) {
                // Loading happens on the calling thread; the view is built later on the FX thread,
                // which holds the image strongly until it runs.
                createImageView(new Image("file:" + imageFilePath));
            } else {
                this.setContent(null);
                if (locationLevelImage != null) {
                    locationLevelImage.setImage(null);
                }
            }
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
            // Dropping the view forces the next createImageView to build a new one.
            locationLevelImage = null;
        }
    }

    private void update(InputStream inputStreamImage) {
        if (inputStreamImage != null) {
            // A null stream is ignored and leaves the current content in place.
            createImageView(new Image(inputStreamImage));
        }
    }

    private void createImageView(Image image) {
        // The scene graph may only be changed on the FX thread, so the build is queued; callers
        // may run on any thread.
        Platform.runLater(() -> {
            try {
                if (locationLevelImage == null) {
                    locationLevelImage = new ImageView(image);
                } else {
                    locationLevelImage.setImage(image);
                }
                locationLevelImage.setPreserveRatio(true);
                if (target == null) {
                    target = new Pane();
                    target.getStyleClass().add("targetPane");
                } else {
                    // Children are rebuilt on each load, so the order stays image, layers, then
                    // markers, with later nodes drawn on top.
                    target.getChildren().clear();
                }
                target.getChildren().add(locationLevelImage);
                for (ViewLayer layer : layers) {
                    target.getChildren().add(layer.getView());
                }
                target.getChildren().add(positionLayerController.getView());

                if (zoomNode == null) {
                    zoomNode = new Group(target);
                    zoomNode.getStyleClass().add("zoomNode");
                } else {
                    zoomNode.getChildren().clear();
                    zoomNode.getChildren().add(target);
                }
                setContent(getOuterNode(zoomNode));

                // Sizes come from the image view after the new image is set. With no fit size
                // these equal the image size, so layer canvases match the image. reset then
                // rebuilds each layer, which discards drawn history.
                for (ViewLayer layer : layers) {
                    layer.setSize(getBounds().getWidth(), getBounds().getHeight());
                    layer.reset();
                }

                setHbarPolicy(ScrollBarPolicy.AS_NEEDED);
                setVbarPolicy(ScrollBarPolicy.AS_NEEDED);

                // consume drags with the secondary mouse button
                outerNode.setOnMouseDragged((MouseEvent evt) -> {
                    if (evt.isSecondaryButtonDown()) {
                        evt.consume();
                    }
                });

                target.setOnMouseClicked((MouseEvent event) -> {
                    // Double click
                    if (event.getButton() == MouseButton.PRIMARY && event.getClickCount() == 2) {
                        // Double-click returns to the fit-to-view zoom.
                        scaleValue = getScale();
                        updateScale();
                    }
                });

                // Initial scale
                double scale = getScale();
                // getScale gives 0 when there is no image, so 0.7 is used in that case.
                scaleValue = scale == 0 ? 0.7 : scale;
                updateScale();
            } catch (Throwable ex) {
                logger.error(ex.getMessage());
                Globals.NOTIFICATION_MANAGER.error(Globals.NOTIFICATION_BUNDLE.getString("unable_read_image") + "\n(" + ex.getMessage() + ")");
            }
        });
    }

    public double getScaleValue() {
        return scaleValue;
    }

    public double getScale() {
        if (locationLevelImage.getImage() == null) {
            return 0;
        } else {
            // Fit factor capped at 1, so small images are never enlarged. For an 800×600 view and
            // a 1600×900 image at pane scale 1: min(0.5, 0.667) = 0.5.
            return Math.min(Math.min(1, (this.getScaleX() * getWidth() / locationLevelImage.getImage().getWidth())),
                    Math.min(1, (this.getScaleY() * getHeight() / locationLevelImage.getImage().getHeight())));
        }
    }

    public ImageView getLocationLevelImage() {
        return locationLevelImage;
    }

    private Node getOuterNode(Node node) {
        if (outerNode == null) {
            outerNode = new VBox(node);
            outerNode.getStyleClass().add("outerNode");
        } else {
            outerNode.getChildren().clear();
            outerNode.getChildren().add(node);
        }
        outerNode.setAlignment(Pos.CENTER);
        // Setting the handler replaces any earlier one, so repeated loads do not stack zoom
        // handlers.
        outerNode.setOnScroll((ScrollEvent e) -> {
            e.consume();
            double deltaY = e.getTextDeltaY();
            // With no usable text delta, the pixel delta is divided by 5. A pixel delta of 40
            // becomes 8.
            if (Math.abs(deltaY) < 1e-10) {
                deltaY = e.getDeltaY() / MAX_SCALE_FACTOR;
            }
            onScroll(deltaY, new Point2D(e.getX(), e.getY()));
        });
        return outerNode;
    }

    private void updateScale() {
        // Scaling the target changes its bounds in the Group, which is what lets the scroll pane's
        // scrollable area follow the zoom.
        target.setScaleX(scaleValue);
        target.setScaleY(scaleValue);
        // The history controller is usually also in layers, so it can receive the zoom twice; both
        // calls only store values.
        if (positionLayerController != null) {
            positionLayerController.updateMarkerScale(scaleValue);
        }
        if (historyLayerController != null) {
            historyLayerController.update(scaleValue);
        }
        for (ViewLayer layer : layers) {
            layer.update(scaleValue);
        }
    }

    /**
     * Maps a viewport point to unscaled image coordinates. When the scaled image is narrower than
     * the viewport it is centered, so half the spare width is subtracted first. For a 1000-wide
     * viewport, a 600-wide image at scale 1 and x = 300: px = (300 − 200) / 1 = 100.
     */
    public Point2D getZoomBoundsInLocal(double x, double y) {
        javafx.geometry.Bounds bounds = getViewportBounds();
        double px, py;
        double pw = locationLevelImage.getImage().getWidth() * scaleValue;
        if (pw > bounds.getWidth()) {
            px = (x - bounds.getMinX()) / scaleValue;
        } else {
            px = (x - (bounds.getWidth() - pw) / 2) / scaleValue;
        }
        double ph = locationLevelImage.getImage().getHeight() * scaleValue;
        if (ph > bounds.getHeight()) {
            py = (y - bounds.getMinY()) / scaleValue;
        } else {
            py = (y - (bounds.getHeight() - ph) / 2) / scaleValue;
        }
        return new Point2D(px, py);
    }

    public Point2D calcLeftTopImageCorner() {
        javafx.geometry.Bounds innerBounds = zoomNode.getLayoutBounds();
        javafx.geometry.Bounds viewportBounds = getViewportBounds();
        // Pixel offset of the visible left edge is the scroll value times the scrollable extent.
        // For content 2000 wide, a viewport 800 wide and hvalue 0.5, that is 0.5 × 1200 = 600.
        double valX = this.getHvalue() * (innerBounds.getWidth() - viewportBounds.getWidth());
        double valY = this.getVvalue() * (innerBounds.getHeight() - viewportBounds.getHeight());
        return new Point2D(valX, valY);
    }

    private void onScroll(double wheelDelta, Point2D mousePoint) {
        // exp makes zoom symmetric: equal deltas in and out return to the same scale.
        double zoomFactor = Math.exp(wheelDelta * zoomIntensity);
        Point2D val = calcLeftTopImageCorner();
        /* save the X,Y coordinates of the top-left corner of our image view */
        double newScaleValue = scaleValue * zoomFactor;
        // Only growth past 2.0 or shrinking below 0.2 is refused, so a zoom back toward the range
        // always works. At 1.9 with factor 1.49, 2.83 is refused and nothing changes.
        if ((newScaleValue > 2.0 && zoomFactor > 1) || (newScaleValue < 0.2 && zoomFactor < 1)) {
            return;
        }
        scaleValue = newScaleValue;
        updateScale();
        // Layout must run so that the Group's bounds reflect the new scale before the scroll
        // positions are computed.
        layout(); // refresh ScrollPane scroll positions & target bounds

        // convert target coordinates to zoomTarget coordinates
        Point2D posInZoomTarget = target.parentToLocal(zoomNode.parentToLocal(mousePoint));

        // calculate adjustment of scroll position (pixels)
        Point2D adjustment = target.getLocalToParentTransform().deltaTransform(posInZoomTarget.multiply(zoomFactor - 1));

        // convert back to [0, 1] range
        // (too large/small values are automatically corrected by ScrollPane)
        Bounds viewportBounds = getViewportBounds();
        Bounds updatedInnerBounds = zoomNode.getBoundsInLocal();
        // Adds the shift that keeps the point under the cursor in place, divided by the new
        // scrollable extent.
        this.setHvalue((val.getX() + adjustment.getX()) / (updatedInnerBounds.getWidth() - viewportBounds.getWidth()));
        this.setVvalue((val.getY() + adjustment.getY()) / (updatedInnerBounds.getHeight() - viewportBounds.getHeight()));
    }

    public List<ViewLayer> getLayers() {
        return layers;
    }
}
