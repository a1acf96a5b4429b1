/*
 * Keeps the marks on a CalibrationPointLayer in step with an observable list of calibration
 * points. setPoints rebuilds all marks, then a list listener adds or removes a mark as points
 * enter or leave the list. Point edits come in through onPointUpdated, which positions and shows
 * the mark or hides it. Mark positions are clamped using the field size, so setFieldDimensions
 * must be called before marks are placed; with the default size of zero every mark collapses to
 * 0,0.
 */
package norvivex.plugins_common.local_map.calibration.controller;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

import norvivex.plugins_common.local_map.ILocalMapPlugin;
import norvivex.plugins_common.local_map.calibration.PointChangeListener;
import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;
import norvivex.plugins_common.local_map.calibration.view.CalibrationPointLayer;
import norvivex.plugins_common.local_map.calibration.view.CalibrationPointMark;

public class CalibrationPointLayerController implements PointChangeListener {

    private final CalibrationPointLayer view;
    private final ILocalMapPlugin plugin;
    private ObservableList<CalibrationPoint> points;
    private double fieldWidth;
    private double fieldHeight;


    public CalibrationPointLayerController(ILocalMapPlugin plugin) {
        this.plugin = plugin;
        this.view = new CalibrationPointLayer();
    }

    public CalibrationPointLayer getView() {
        return view;
    }

    public void setPoints(ObservableList<CalibrationPoint> points) {
        this.points = points;
        updateMarks();

        // Only the most recently set list drives later mark changes made through this listener.
        this.points.addListener((ListChangeListener<CalibrationPoint>) c -> {
            while (c.next()) {
                // A replace reports both added and removed; the removed side is handled first.
                if (c.wasRemoved()) {
                    c.getRemoved().forEach(this::removeMark);
                }
                if (c.wasAdded()) {
                    c.getAddedSubList().forEach(this::addMark);
                }
            }
        });
    }

    private void updateMarks() {
        view.clear();
        points.forEach(this::addMark);
    }

    private void addMark(CalibrationPoint point) {
        CalibrationPointMark mark = new CalibrationPointMark(point);
        view.addMark(mark);
        // A point without coordinates still gets a mark so onPointUpdated can find it later, but
        // the mark stays hidden until coordinates arrive.
        if (point.hasCoordinates()) {
            setMarkPoints(point, mark);
            view.showMark(point);
        }
    }

    private void removeMark(CalibrationPoint point) {
        view.removeMark(point);
    }


    @Override
    public void onPointUpdated(CalibrationPoint point) {
        // Relies on addMark having created a mark for this point when it entered the list.
        CalibrationPointMark mark = view.getMark(point);
        if (point.hasCoordinates()) {
            setMarkPoints(point, mark);
            view.showMark(point);
        } else {
            view.hideMark(point);
        }
    }


    public void onPointSelected(CalibrationPoint point, boolean selected) {
        // Does nothing for a null point or a point that has no mark.
        if (point != null && view != null) {
            CalibrationPointMark mark = view.getMark(point);
            if (mark != null) {
                mark.setSelected(selected);
            }
        }
    }


    /**
     * With a field width of 1000, x = -800 becomes -500 and x = 2000 becomes 1500, while x = 300
     * is kept. With a width of 0, both 5 and -3 become 0.
     */
    private void setMarkPoints(CalibrationPoint point, CalibrationPointMark mark) {
        // Keep the mark within half a field outside each edge
        double pointX = Math.min(Math.max(-fieldWidth / 2, point.getX()), fieldWidth * 1.5);
        double pointY = Math.min(Math.max(-fieldHeight / 2, point.getY()), fieldHeight * 1.5);

        mark.setTo(pointX, pointY);
    }

    public void setFieldDimensions(double fieldWidth, double fieldHeight) {
        this.fieldWidth = fieldWidth;
        this.fieldHeight = fieldHeight;
    }
}
