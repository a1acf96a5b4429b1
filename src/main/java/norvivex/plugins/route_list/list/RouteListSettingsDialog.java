/*
 * Builds a dialog listing table columns as rows that can be switched on or off and reordered by
 * dragging. The constructor builds one ColumnBox per record and then empties the caller's list;
 * only Save fills it again, from the rows in their current order with their current selection.
 * Dragging is coordinated through a shared reference to the row being dragged, which each
 * ColumnBox updates by reporting START, PROCESS and END through a callback. onCancel closes the
 * dialog for the close icon, Cancel and Save alike.
 */
package norvivex.plugins.route_list.list;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.plugins.route_list.RouteListPlugin;
import norvivex.plugins.route_list.action.ColumnRecord;

public class RouteListSettingsDialog {
    /**
     * SVG path strings from the bundle, shared by every ColumnBox: one draws the column icon, the
     * other the selection toggle.
     */
    String columnSVG = Globals.SVG_BUNDLE.getString("route_list_column");
    String columnSelectSVG = Globals.SVG_BUNDLE.getString("route_list_left");

    public static final double WIDTH = 300.0;
    public static final double PADDING_LEFT_RIGHT = 10.0;

    private final VBox view;
    private final VBox list;

    /**
     * Drag phases a ColumnBox reports to the dialog: drag begun, pointer entered another row,
     * button released.
     */
    enum DragStatus {
        START, PROCESS, END
    }

    public RouteListSettingsDialog(ArrayList<ColumnRecord> columnRecordsIn, Runnable onCancel) {
        Label titleLabel = new Label(RouteListPlugin.getResourceByName("table_settings"));
        // Leaves 32 px of the 300 px width for the 24 px close icon.
        titleLabel.setPrefWidth(WIDTH - 32);

        Region r = new Region();
        r.getStyleClass().add("close-button");

        Pane pClose = new Pane(r);
        pClose.setPrefHeight(24);
        pClose.setPrefWidth(24);
        pClose.setMinWidth(24);
        pClose.setOnMouseClicked(event -> {
            onCancel.run();
        });

        HBox title = new HBox(
                titleLabel,
                pClose
        );
        title.setPrefWidth(WIDTH);
        title.setMaxWidth(WIDTH);
        // NEGATIVE_INFINITY is JavaFX's USE_PREF_SIZE value, so the title's minimum width follows
        // its preferred width.
        title.setMinWidth(Double.NEGATIVE_INFINITY);
        title.setPrefHeight(32);
        title.getStyleClass().add("title");

        list = new VBox();
        list.getStyleClass().addAll("wrapper");

        // A mutable holder the row callbacks share; it holds the row being dragged between START
        // and END and is null otherwise.
        AtomicReference<ColumnBox> dragged = new AtomicReference<>(null);

        // init list
        for (ColumnRecord columnRecord : columnRecordsIn) {
            ColumnBox columnBox = new ColumnBox(
                    columnRecord.getName(),
                    RouteListPlugin.getResourceByName(columnRecord.getName()),
                    columnRecord.isVisible(),
                    (draggedRow, dragState) -> {
                if (dragState == DragStatus.START) {
                    dragged.set(draggedRow);
                } else if (dragState == DragStatus.END) {
                    dragged.set(null);
                    Platform.runLater(() -> {
                        for (Node child : list.getChildren()) {
                            child.getStyleClass().remove("dragged");
                        }
                    });
                } else {
                    // PROCESS swaps the dragged row with the row the pointer entered; with the
                    // dragged row at 1 and the entered row at 3, index 3 is removed first so index
                    // 1 stays valid, then the entered row goes in at 1 and the dragged row at 3.
                    Platform.runLater(() -> {
                        ObservableList<Node> nodes = list.getChildren();
                        int index1 = nodes.indexOf(dragged.get());
                        int index2 = nodes.indexOf(draggedRow);
                        // indexOf returns -1 when either row is not in the list, including a null
                        // dragged row after END, and then nothing moves.
                        if (index1 < 0 || index2 < 0)
                            return;

                        if (index1 < index2) {
                            nodes.remove(index2);
                            nodes.remove(index1);

                            nodes.add(index1, draggedRow);
                            nodes.add(index2, dragged.get());
                        } else {
                            nodes.remove(index1);
                            nodes.remove(index2);

                            nodes.add(index2, dragged.get());
                            nodes.add(index1, draggedRow);
                        }
                    });
                }

            });
            list.getChildren().add(columnBox);
        }
        // From here the caller's list stays empty unless Save is pressed.
        columnRecordsIn.clear(); // columnRecords will be replaced when updated

        Button cancelButton = new Button(Globals.getLocalisedString("cancel"));
        cancelButton.setOnMouseClicked(event -> {
            onCancel.run();
        });
        Button saveButton = new Button(Globals.getLocalisedString("save"));
        // Rows are read in their displayed order, so drag reordering becomes the saved column
        // order; each record keeps the column key, not the localized title.
        saveButton.setOnMouseClicked(event -> {
            for (Node child : list.getChildren()) {
                if (child instanceof ColumnBox) {
                    ColumnRecord columnRecord = new ColumnRecord(((ColumnBox) child).name,
                            ((ColumnBox) child).isSelected());
                    columnRecordsIn.add(columnRecord);
                }
            }

            // Save reuses onCancel to close the dialog after filling the list.
            onCancel.run();
        });

        HBox buttonBox = new HBox();
        buttonBox.setPadding(new Insets(0, PADDING_LEFT_RIGHT, 0, PADDING_LEFT_RIGHT));
        buttonBox.getStyleClass().add("button-box");

        buttonBox.getChildren().addAll(cancelButton, saveButton);

        view = new VBox();
        view.getStyleClass().addAll("t-dialog");
        view.getChildren().addAll(
                title,
                list,
                buttonBox
        );
        view.getStylesheets().add(Globals.class.getResource("/css/plugins/route_list/route_list.css").toExternalForm());
    }

    public Node getView() {
        return view;
    }

    /**
     * A row's selection is kept only as the "selected" style class on spLeft, and isSelected reads
     * it back from there.
     */
    class ColumnBox extends HBox {
        private final String name;
        private final StackPane spLeft;

        public ColumnBox(String name, String title, Boolean visible, BiConsumer<ColumnBox, DragStatus> onDragging) {
            this.name = name;

            SVGPath svgImgS = new SVGPath();
            svgImgS.setContent(columnSelectSVG);
            svgImgS.setFill(Color.web("#EEEEEE"));

            Region left = new Region();
            left.getStyleClass().add("img");
            left.setShape(svgImgS);

            spLeft = new StackPane();
            spLeft.getStyleClass().add("left");
            spLeft.getChildren().add(left);
            spLeft.setOnMouseClicked(event -> onInvertSelection());

            // Rows for visible columns start selected.
            if (visible) {
                spLeft.getStyleClass().add("selected");
            }

            Label label = new Label(title);
            label.getStyleClass().add("column-name");
            // Label and icon ignore the mouse, so presses and drags land on the row itself.
            label.setMouseTransparent(true);

            SVGPath svgImg = new SVGPath();
            svgImg.setContent(columnSVG);
            svgImg.setFill(Color.web("#858585"));

            Region img = new Region();
            img.getStyleClass().add("selector");
            img.setShape(svgImg);
            img.setMouseTransparent(true);

            this.getStyleClass().add("hbox");

            this.getChildren().addAll(
                    spLeft,
                    label,
                    img
            );

            // startFullDrag lets the other rows get MouseDragEvents, which is how they report
            // PROCESS when the pointer enters them.
            this.setOnDragDetected(mouseEvent -> {
                this.startFullDrag();
                this.getStyleClass().add("dragged");
                onDragging.accept(this, DragStatus.START);
            });

            // END is reported both when the button is released on the source row and on a drag
            // release over a target row.
            this.setOnMouseReleased(mouseEvent -> {
                onDragging.accept(this, DragStatus.END);
            });

            this.setOnMouseDragEntered(mouseDragEvent -> {
                // Entering the row being dragged is ignored, so a row is never swapped with
                // itself.
                if (mouseDragEvent.getGestureSource() != this) {
                    onDragging.accept(this, DragStatus.PROCESS);
                }
            });

            this.setOnMouseDragExited(mouseDragEvent -> {
            });

            this.setOnMouseDragReleased(mouseEvent -> {
                onDragging.accept(this, DragStatus.END);
            });
        }

        /**
         * Toggles by always removing the class and adding it back only if the row was not selected
         * before.
         */
        private void onInvertSelection() {
            boolean selected = isSelected();
            spLeft.getStyleClass().remove("selected");
            if (!selected) {
                spLeft.getStyleClass().add("selected");
            }
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return spLeft.getStyleClass().contains("selected");
        }
    }
}
