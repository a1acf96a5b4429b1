/*
 * Shows the floor plan image in a pannable scroll pane with the calibration point layer drawn on
 * top, and supports zooming around the cursor. Setting or clearing the image path rebuilds the
 * content: the image and the point layer share one pane, which is wrapped in a Group and a
 * centering VBox that handles scroll events. A single primary click on the image, as opposed to a
 * drag, moves the selected point to the clicked image coordinates and reports it through the
 * update callback. Selection is kept here and forwarded to the layer controller so the marks can
 * be highlighted.
 */
package norvivex.plugins_common.local_map.calibration.view;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javafx.geometry.Bounds;
import javafx.geometry.Point2D;
import javafx.geometry.Pos;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins_common.local_map.calibration.controller.CalibrationPointLayerController;
import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;

/**
 * Изображение плана помещения
 */
public class CalibrationLevelView extends ScrollPane {

    private static final Logger logger = LoggerFactory.getLogger(CalibrationLevelView.class.getName());

    private static final String ID = "location-level-view";
    /**
     * Also used as the divisor that damps touchpad pixel deltas into zoom steps.
     */
    private static final int MAX_SCALE_FACTOR = 5;

    private final CalibrationPointLayerController pointLayerController;
    private String imageFilePath;
    /**
     * Current zoom of the target pane; one scale is applied to both axes so the image keeps its
     * aspect ratio.
     */
    private double scaleValue = 1;
    /**
     * Zoom per unit of wheel delta; the factor is exp(delta * 0.01), so equal steps in and out
     * cancel exactly.
     */
    private final double zoomIntensity = 0.01;
    private Pane target;
    /**
     * Group around the target; its bounds include the target's scale, so the scroll pane's content
     * size follows the zoom.
     */
    private Node zoomNode;
    private ImageView locationLevelImage;
    private CalibrationPoint selectedPoint;
    private Consumer<CalibrationPoint> pointUpdatedCallBack;

    public CalibrationLevelView(CalibrationPointLayerController pointLayerController) {
        // Init
        setId(ID);
        setPannable(true);
        setFitToHeight(true);
        setFitToWidth(true);
        HBox.setHgrow(this, Priority.ALWAYS);

        this.pointLayerController = pointLayerController;
    }

    /**
     * Абсолютный путь до файла
     *
     * @param imageFilePath abs path
     */
    public void setImageFilePath(String imageFilePath) {
        this.imageFilePath = imageFilePath;
        // Rebuilds the content at once, so the point layer controller should be ready before the
        // path is set.
        update();
    }

    public void setPointUpdatedCallBack(Consumer<CalibrationPoint> pointUpdatedCallBack) {
        this.pointUpdatedCallBack = pointUpdatedCallBack;
    }

    /**
     * Сбросить вид
     * {@link #imageFilePath}
     */
    public void reset() {
        imageFilePath = null;
        update();
    }

    /**
     * Позиционирование на вьюпорте в разметке от 0 до 1
     *
     * @param x x
     * @param y y
     */
    public void center(double x, double y) {
        // Values are scroll fractions, 0 for the left or top edge and 1 for the right or bottom
        // edge.
        this.setHvalue(x);
        this.setVvalue(y);
    }

    public Bounds getBounds() {
        // Without an image it falls back to the scroll pane's own bounds.
        return null == locationLevelImage ? getLayoutBounds() : locationLevelImage.getLayoutBounds();
    }

    private void update() {
        try {
            // A blank path or a file that does not exist clears the content instead of showing a
            // broken image.
            if (StringUtils.isNotBlank(imageFilePath) && Files.exists(new File(imageFilePath).toPath())) {
                locationLevelImage = new ImageView("file:" + imageFilePath);
                locationLevelImage.setPreserveRatio(true);
                // своя обработка клика, чтобы отличать клик от перетаскивания
                AtomicBoolean clickInProcess = new AtomicBoolean(false);
                // A press arms the click and any drag disarms it, so panning the view never moves
                // the selected point.
                locationLevelImage.setOnMousePressed(ev -> clickInProcess.set(true));
                locationLevelImage.setOnMouseDragged(ev -> clickInProcess.set(false));
                locationLevelImage.setOnMouseReleased(ev -> {
                    if (clickInProcess.get() && ev.getButton() == MouseButton.PRIMARY && ev.getClickCount() == 1 && selectedPoint != null) {
                        double x = ev.getX();
                        double y = ev.getY();
                        selectedPoint.setX(x);
                        selectedPoint.setY(y);
                        // ev.getX and ev.getY are in the image's own pixel coordinates, so the
                        // stored point is independent of the current zoom.
                        pointUpdatedCallBack.accept(selectedPoint);
                    }
                });

                //pane - целевой таргет, на котором происходит увеличение и в котоый подкладывается изображение
                target = new Pane();
                // Image first, then the point layer, so marks are drawn above the plan and scale
                // with it.
                target.getChildren().addAll(locationLevelImage, pointLayerController.getView());

                zoomNode = new Group(target);
                setContent(outerNode(zoomNode));
                setHbarPolicy(ScrollBarPolicy.AS_NEEDED);
                setVbarPolicy(ScrollBarPolicy.AS_NEEDED);
                // The layer is sized to the image in image pixels, matching the coordinates stored
                // in points.
                pointLayerController.setFieldDimensions(locationLevelImage.getImage().getWidth(), locationLevelImage.getImage().getHeight());
                // Fits the image into the view without upscaling: with an 800x600 view and a
                // 1600x900 image, the ratios are 0.5 and 0.667, so the scale is 0.5. Before the
                // pane is laid out its size is 0, which gives 0 and leads to the 0.7 default
                // below.
                double scale = Math.min(Math.min(1.0, getScaleX() * getWidth() / locationLevelImage.getImage().getWidth()), Math.min(1.0, getScaleY() * getHeight() / locationLevelImage.getImage().getHeight()));
                scaleValue = scale == 0 ? 0.7 : scale;
                updateScale();
            } else {
                setContent(null);
                locationLevelImage = null;
            }
        } catch (Exception ex) {
            logger.error(ExceptionUtils.buildStackTrace(ex));
            locationLevelImage = null;
        }
    }

    private Node outerNode(Node node) {
        Node outerNode = centeredNode(node);
        outerNode.setOnScroll(e -> {
            e.consume();
            double deltaY = e.getTextDeltaY(); // when mouse changed zoom
            // Touchpad scrolling reports no text delta, so the pixel delta divided by 5 is used
            // instead.
            if (Math.abs(deltaY) < 1e-10) { // when touchpad changed zoom
                deltaY = e.getDeltaY() / MAX_SCALE_FACTOR;
            }
            onScroll(deltaY, new Point2D(e.getX(), e.getY()));
        });
        return outerNode;
    }

    private Node centeredNode(Node node) {
        VBox vBox = new VBox(node);
        vBox.setAlignment(Pos.CENTER);
        return vBox;
    }

    private void updateScale() {
        target.setScaleX(scaleValue);
        target.setScaleY(scaleValue);
    }

    //движение колесиком отвечает за увеличение масштаба
    //позиция мыши используется для определения центра масштабирования
    private void onScroll(double wheelDelta, Point2D mousePoint) {
        // For example, a wheel delta of 3 gives about 1.0305 and -3 gives its inverse.
        double zoomFactor = Math.exp(wheelDelta * zoomIntensity);

        //внутренний ненапечатанный узел
        Bounds innerBounds = zoomNode.getLayoutBounds();

        //видимая область
        Bounds viewportBounds = getViewportBounds();

        // calculate pixel offsets from [0, 1] range
        double valX = this.getHvalue() * (innerBounds.getWidth() - viewportBounds.getWidth());
        // Converts scroll fractions into pixel offsets of the visible area within the scrollable
        // range.
        double valY = this.getVvalue() * (innerBounds.getHeight() - viewportBounds.getHeight());

        final double newScaleValue = scaleValue * zoomFactor;
        // принудительная установка диапазона [0.2, 2.0]
        if ((newScaleValue > 2.0 && zoomFactor > 1) || (newScaleValue < 0.2 && zoomFactor < 1)) {
            return; // блокирует слишком большое увеличение или уменьшение
        }
        scaleValue *= zoomFactor;
        updateScale();
        // Layout must run now so the bounds read below reflect the new scale.
        this.layout(); // refresh ScrollPane scroll positions & target bounds

        // convert target coordinates to zoomTarget coordinates
        Point2D posInZoomTarget = target.parentToLocal(zoomNode.parentToLocal(mousePoint));

        // calculate adjustment of scroll position (pixels)
        Point2D adjustment = target.getLocalToParentTransform().deltaTransform(posInZoomTarget.multiply(zoomFactor - 1));

        // convert back to [0, 1] range
        // (too large/small values are automatically corrected by ScrollPane)
        Bounds updatedInnerBounds = zoomNode.getBoundsInLocal();
        this.setHvalue((valX + adjustment.getX()) / (updatedInnerBounds.getWidth() - viewportBounds.getWidth()));
        this.setVvalue((valY + adjustment.getY()) / (updatedInnerBounds.getHeight() - viewportBounds.getHeight()));
    }

    public void setSelectedPoint(CalibrationPoint selectedPoint) {
        // The previous point is unhighlighted first, so only one mark appears selected.
        if (this.selectedPoint != null) {
            pointLayerController.onPointSelected(this.selectedPoint, false);
        }
        this.selectedPoint = selectedPoint;
        pointLayerController.onPointSelected(this.selectedPoint, true);
    }

    public ImageView getLocationLevelImage() {
        return locationLevelImage;
    }
}
