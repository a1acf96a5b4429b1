/*
 * Shows call-queue entries as a horizontal, single-selection ListView with an edit box beside it,
 * and lets a mouse drag scroll the list sideways. setItems wraps the supplied list in a filter
 * that keeps only entries with status new or in_progress and installs it on the JavaFX thread. The
 * press, drag and release handlers share mouseClickedX: press records the x position, each drag
 * turns the change since the previous event into a synthetic horizontal ScrollEvent fired at the
 * skin's VirtualFlow, and release stops it. The custom skin exists to reach that flow and its
 * scrollbars.
 */
package norvivex.plugins.call_queue.view.list;

import java.lang.reflect.Field;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.geometry.Orientation;
import javafx.geometry.Point2D;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.ScrollBar;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.skin.ListViewSkin;
import javafx.scene.control.skin.VirtualContainerBase;
import javafx.scene.control.skin.VirtualFlow;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.plugins.call_queue.CallQueuePlugin;
import norvivex.plugins.call_queue.entry.CallQueueEntry;

public class CallQueueEntryAuxiliaryListView extends HBox {

    private final ListView<CallQueueEntry>          listView;
    private final VBox                             editVBox;
    private final CustomListViewSkin               customListViewSkin;
    /**
     * Last pointer x used for drag scrolling; NEGATIVE_INFINITY means no press is in progress.
     */
    private double                                 mouseClickedX = Double.NEGATIVE_INFINITY;

    public CallQueueEntryAuxiliaryListView() {
        super();

        listView    = buildTableView();
        editVBox    = new VBox();

        getChildren().addAll(listView, editVBox);
        getStyleClass().addAll("CallQueueView");

        editVBox.getStyleClass().addAll("editBox");

        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);

        SVGPath acceptSvgPath = new SVGPath();
        acceptSvgPath.setContent(Globals.SVG_BUNDLE.getString("CQELV_accept"));
        acceptSvgPath.setFill(Color.web("#D9E4A6"));

        listView.setOnMousePressed(this::onMousePressed);
        listView.setOnMouseDragged(this::onMouseDragged);
        listView.setOnMouseReleased(this::onMouseReleased);

        customListViewSkin = new CustomListViewSkin(listView);

        // Replacing the default skin makes the list use CustomVirtualFlow, whose instance
        // onMouseDragged fires scroll events at.
        listView.setSkin(customListViewSkin);
    }

    private void onMousePressed(MouseEvent mouseEvent) {
        mouseClickedX = mouseEvent.getX();
    }

    // Перетаскивание мышью превращается в горизонтальную прокрутку списка
    private void onMouseDragged(MouseEvent mouseEvent) {
        // Drags without a recorded press, or before the skin's flow exists, are ignored.
        if(mouseClickedX != Double.NEGATIVE_INFINITY && customListViewSkin != null && customListViewSkin.getFlow() != null) {
            double deltaX = mouseEvent.getX() - mouseClickedX;
            // Moving the anchor on every drag makes deltaX incremental: a press at x=100 followed
            // by drags to 110 and 115 fires deltas of 10 and then 5.
            mouseClickedX = mouseEvent.getX();
            Point2D pointScene = listView.localToScene(1,1);
            Point2D pointScreen = listView.localToScreen(1,1);
            // The event sits at local point (1,1) of the list in scene and screen coordinates,
            // with deltaX as horizontal and total delta, a fixed vertical delta of 1, no modifier
            // keys and no pick result; firing it at the flow lets the flow's own scroll handling
            // move the content.
            ScrollEvent scrollEvent = new ScrollEvent(ScrollEvent.SCROLL, pointScene.getX(), pointScene.getY(), pointScreen.getX(), pointScreen.getY(), false, false, false, false, false, false, deltaX, 1d, deltaX, 1d, ScrollEvent.HorizontalTextScrollUnits.NONE, deltaX, ScrollEvent.VerticalTextScrollUnits.NONE, 1d, 0, null);
            customListViewSkin.getFlow().fireEvent(scrollEvent);
        }
    }

    private void onMouseReleased(MouseEvent mouseEvent) {
        // Clearing the sentinel ends drag scrolling until the next press.
        mouseClickedX = Double.NEGATIVE_INFINITY;
    }

    private ListView<CallQueueEntry> buildTableView() {
        final ListView<CallQueueEntry> listView = new ListView<>();
        listView.setEditable(false);
        // Horizontal orientation lays entries side by side, which is why drag scrolling works on
        // the x axis.
        listView.setOrientation(Orientation.HORIZONTAL);
        listView.setPlaceholder(new Label(CallQueuePlugin.getResourceByName("call_queue_fptt_table_placeholder")));
        listView.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
        listView.setCellFactory(view -> new CallQueueAuxCell());
        listView.getStyleClass().addAll("call-queue-table-view");
        VBox.setVgrow(listView, Priority.ALWAYS);
        HBox.setHgrow(listView, Priority.ALWAYS);
        ContextMenu contextMenu = new ContextMenu();
        listView.setContextMenu(contextMenu);

        return listView;
    }

    public void setItems(ObservableList<CallQueueEntry> items) {
        // The predicate compares case-insensitively; an entry with a null status matches neither
        // value and is hidden. The FilteredList is a view over items, so later additions and
        // removals there are filtered too.
        FilteredList<CallQueueEntry> filteredList = new FilteredList<>(items,
                cq -> "new".equalsIgnoreCase(cq.getStatus()) || "in_progress".equalsIgnoreCase(cq.getStatus()));

        // Deferred to the JavaFX application thread, so the call may come from another thread; the
        // list shows the new items only after the queued runnable has run.
        Platform.runLater(() -> listView.setItems(filteredList));
    }

    public ListView<CallQueueEntry> getTableView() {
        return listView;
    }

    public void showButtonsForCallQueueEntry(CallQueueEntry callQueueEntry) {
    }

    public void setOnCallQueueEntryClickCallback(Consumer<CallQueueEntry> callback) {

    }

    public void refresh() {
        // Asks the ListView to rebuild its cells, which picks up field changes inside entries that
        // the list itself does not report.
        listView.refresh();
    }

    /**
     * Subclass that only exposes VirtualFlow's protected scrollbars through public getters.
     */
    public static class CustomVirtualFlow<T> extends VirtualFlow<ListCell<CallQueueEntry>> {
        public ScrollBar getVerticalBar() {
            return getVbar();
        }
        public ScrollBar getHorizontalBar() {
            return getHbar();
        }
    }

    private class CustomListViewSkin extends ListViewSkin<CallQueueEntry> {
        private VirtualFlow mFlow;

        public CustomListViewSkin(ListView<CallQueueEntry> listView) {
            super(listView);

            ListView myClass = new ListView();
            Class<?> clazz = VirtualContainerBase.class;

            try {
                // Reads the private flow field of VirtualContainerBase by reflection; if that
                // fails for any reason, the getVirtualFlow accessor is used instead. Either way
                // mFlow holds the flow made by createVirtualFlow during the super constructor.
                Field privateField = clazz.getDeclaredField("flow");

                privateField.setAccessible(true);

                mFlow = (VirtualFlow)privateField.get(this);
            } catch (Exception e) {
                mFlow = getVirtualFlow();
            }

        }

        @Override
        protected VirtualFlow<ListCell<CallQueueEntry>> createVirtualFlow() {
            // Called while the skin is being constructed, so every flow this skin owns is a
            // CustomVirtualFlow; the cast in getFlow depends on this.
            return new CustomVirtualFlow<>();
        }

        public CustomVirtualFlow<ListCell<CallQueueEntry>> getFlow() {
            return (CustomVirtualFlow<ListCell<CallQueueEntry>>) mFlow;
        }
    }
}
