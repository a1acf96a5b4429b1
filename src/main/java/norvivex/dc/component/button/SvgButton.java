/*
 * Button whose graphic is an SVGPath built from a path string, a scale and two colours.
 * Construction and every updateSvgIcon call go through one shared routine that queues work on the
 * JavaFX application thread, so the graphic appears only once that work runs. Hover handlers swap
 * the path between the normal and pushed colours held in fields.
 */
package norvivex.dc.component.button;

import java.util.function.BiConsumer;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;

import norvivex.kotlin.ColorUtilsKt;

public class SvgButton extends Button {

    private Color colorFill;
    private Color fillPushed;
    private final BiConsumer<String, Double> svgUpdate;

    public SvgButton(final String svgContent, final Color fill, final Color fillPushed,
                     final double scale) {
        this.colorFill = fill;
        this.fillPushed = fillPushed;
        // Each call makes a fresh SVGPath and new mouse handlers, dropping the previous path.
        // colorFill is read when the queued task and the hover events run, not when the task is
        // queued.
        this.svgUpdate = (svgText, svgScale) -> Platform.runLater(() -> {
            final SVGPath svg = new SVGPath();
            svg.setScaleX(svgScale);
            svg.setScaleY(svgScale);
            svg.setContent(svgText);
            svg.setFill(colorFill);
            setGraphic(svg);
            setOnMouseEntered(event -> svg.setFill(this.fillPushed));
            setOnMouseExited(event -> svg.setFill(colorFill));
        });
        // Инициализация иконки
        updateSvgIcon(svgContent, scale);
        // Изменяем курсор
        setCursor(Cursor.HAND);
    }

    public SvgButton(final String svgContent, final double scale) {
        this(svgContent, Color.rgb(200, 200, 200),
                ColorUtilsKt.getColorGreen2(), scale);

        double widthPadding = getPadding().getLeft() + getPadding().getRight();
        double heightPadding = getPadding().getTop() + getPadding().getBottom();

        // This task is queued after the one from updateSvgIcon in the chained constructor, and
        // runLater keeps that order, so getGraphic is already set here.
        Platform.runLater(() -> {
            getGraphic().maxWidth(getWidth() - widthPadding);
            getGraphic().maxHeight(getHeight() - heightPadding);
        });
    }

    public SvgButton(final String svgContent) {
        this(svgContent, 1.0);
    }

    public SvgButton(final EventHandler<ActionEvent> action, final String svgContent, final double scale) {
        this(svgContent, scale);
        setOnAction(action);
    }

    public SvgButton(final EventHandler<ActionEvent> action, final String svgContent) {
        this(svgContent);
        setOnAction(action);
    }

    public void updateSvgIcon(final String svgString, final double scale) {
        svgUpdate.accept(svgString, scale);
    }

    /**
     * The colours are stored before the rebuild is queued, so the new path and later mouse-exit
     * events use them.
     */
    public void updateSvgIcon(final String svgString, final Color color, final Color colorPushed,
                              final double scale) {
        this.colorFill = color;
        this.fillPushed = colorPushed;
        svgUpdate.accept(svgString, scale);
    }
}
