/*
 * Builds the TableColumn objects for the call-queue table, one static method per column. Each
 * column's cell value is the whole row entry wrapped in a ReadOnlyObjectWrapper, so the assigned
 * cell class receives the complete CallQueueEntry and decides itself what to display. Titled
 * columns take their header text from plugin resources using the same keys as TITLE_KEYS in
 * CallQueueColumnText, while the icon and button columns have empty titles. Every column's
 * preferred width is bound to the DoubleBinding the caller passes in, so sizing is controlled
 * entirely by the caller.
 */
package norvivex.plugins.call_queue.view.list;

import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.scene.control.TableColumn;

import norvivex.plugins.call_queue.CallQueuePlugin;
import norvivex.plugins.call_queue.entry.CallQueueEntry;
import norvivex.plugins.call_queue.view.list.cell.CallQueueEntryAcceptedByDispatcherCell;
import norvivex.plugins.call_queue.view.list.cell.CallQueueEntryAcceptedCell;
import norvivex.plugins.call_queue.view.list.cell.CallQueueEntryButtonCell;
import norvivex.plugins.call_queue.view.list.cell.CallQueueEntryClosedCell;
import norvivex.plugins.call_queue.view.list.cell.CallQueueEntryCreateDateTimeCell;
import norvivex.plugins.call_queue.view.list.cell.CallQueueEntryGroupCell;
import norvivex.plugins.call_queue.view.list.cell.CallQueueEntryIconCellFactory;
import norvivex.plugins.call_queue.view.list.cell.CallQueueEntryPriorityCell;
import norvivex.plugins.call_queue.view.list.cell.CallQueueEntryStatusCell;
import norvivex.plugins.call_queue.view.list.cell.CallQueueEntryUserCell;

/**
 * Holds no state; each call returns a new column instance.
 */
public class CallQueueEntryColumnFactory {

    /**
     * Unlabelled column whose cell class renders the entry itself; the caller's binding sets its
     * width.
     */
    public static TableColumn<CallQueueEntry, CallQueueEntry> createIconColumn(DoubleBinding doubleBinding) {
        TableColumn<CallQueueEntry, CallQueueEntry> iconColumn = new TableColumn<>("");
        iconColumn.setCellFactory(column -> new CallQueueEntryIconCellFactory());
        // Wrapping the row value itself gives the column the type CallQueueEntry to
        // CallQueueEntry; the wrapper is read-only, so cells cannot write a value back through it.
        iconColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        // While bound, prefWidth cannot be set directly: calling setPrefWidth on this column
        // throws, so width changes must go through the binding.
        iconColumn.prefWidthProperty().bind(doubleBinding);
        return iconColumn;
    }

    public static TableColumn<CallQueueEntry, CallQueueEntry> createGroupColumn(DoubleBinding doubleBinding) {
        // Key group matches TITLE_KEYS at COL_GROUP, keeping this header consistent with the
        // filter and text lookups.
        final String title = CallQueuePlugin.getResourceByName("group");
        TableColumn<CallQueueEntry, CallQueueEntry> groupColumn = new TableColumn<>(title);
        groupColumn.setCellFactory(column -> new CallQueueEntryGroupCell());
        groupColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        groupColumn.prefWidthProperty().bind(doubleBinding);

        return groupColumn;
    }

    public static TableColumn<CallQueueEntry, CallQueueEntry> createUserColumn(DoubleBinding doubleBinding) {
        // Key user pairs with COL_USER; the USER extractor in CallQueueColumnText uses
        // callQueueToUserInfo from this same cell class for the filter text.
        final String title = CallQueuePlugin.getResourceByName("user");
        TableColumn<CallQueueEntry, CallQueueEntry> userColumn = new TableColumn<>(title);
        userColumn.setCellFactory(column -> new CallQueueEntryUserCell());
        userColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        userColumn.prefWidthProperty().bind(doubleBinding);

        return userColumn;
    }

    public static TableColumn<CallQueueEntry, CallQueueEntry> createStatusColumn(DoubleBinding doubleBinding) {
        // Key status pairs with COL_STATUS, the only column with a fixed value set for filtering.
        final String title = CallQueuePlugin.getResourceByName("status");
        TableColumn<CallQueueEntry, CallQueueEntry> typeColumn = new TableColumn<>(title);
        typeColumn.setCellFactory(column -> new CallQueueEntryStatusCell());
        typeColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        typeColumn.prefWidthProperty().bind(doubleBinding);

        return typeColumn;
    }

    public static TableColumn<CallQueueEntry, CallQueueEntry> createPriorityColumn(DoubleBinding doubleBinding) {
        // Key priority pairs with COL_PRIORITY; CallQueueEntryPriorityCell also supplies
        // priorityLabelOf for the text extractor.
        final String title = CallQueuePlugin.getResourceByName("priority");
        TableColumn<CallQueueEntry, CallQueueEntry> priorityColumn = new TableColumn<>(title);
        priorityColumn.setCellFactory(column -> new CallQueueEntryPriorityCell());
        priorityColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        priorityColumn.prefWidthProperty().bind(doubleBinding);

        return priorityColumn;
    }

    public static TableColumn<CallQueueEntry, CallQueueEntry> createCreateDateTimeColumn(DoubleBinding doubleBinding) {
        // The three timestamp columns, created_at, accepted and closed, each get a dedicated cell
        // class, while their filter text comes separately from dateTimeText.
        final String title = CallQueuePlugin.getResourceByName("created_at");
        TableColumn<CallQueueEntry, CallQueueEntry> createdAtColumn = new TableColumn<>(title);
        createdAtColumn.setCellFactory(column -> new CallQueueEntryCreateDateTimeCell());
        createdAtColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        createdAtColumn.prefWidthProperty().bind(doubleBinding);

        return createdAtColumn;
    }

    public static TableColumn<CallQueueEntry, CallQueueEntry> createAcceptedByDispatcherColumn(DoubleBinding doubleBinding) {
        // Key accepted_by_dispatcher pairs with COL_ACCEPTED_BY, one of the columns that offers a
        // value list in the filter.
        final String title = CallQueuePlugin.getResourceByName("accepted_by_dispatcher");
        TableColumn<CallQueueEntry, CallQueueEntry> createdAtColumn = new TableColumn<>(title);
        createdAtColumn.setCellFactory(column -> new CallQueueEntryAcceptedByDispatcherCell());
        createdAtColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        createdAtColumn.prefWidthProperty().bind(doubleBinding);

        return createdAtColumn;
    }

    public static TableColumn<CallQueueEntry, CallQueueEntry> createAcceptedColumn(DoubleBinding doubleBinding) {
        // Key accepted pairs with COL_ACCEPTED.
        final String title = CallQueuePlugin.getResourceByName("accepted");
        TableColumn<CallQueueEntry, CallQueueEntry> createdAtColumn = new TableColumn<>(title);
        createdAtColumn.setCellFactory(column -> new CallQueueEntryAcceptedCell());
        createdAtColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        createdAtColumn.prefWidthProperty().bind(doubleBinding);

        return createdAtColumn;
    }

    public static TableColumn<CallQueueEntry, CallQueueEntry> createClosedColumn(DoubleBinding doubleBinding) {
        // Key closed pairs with COL_CLOSED, the last index defined in CallQueueColumnText.
        final String title = CallQueuePlugin.getResourceByName("closed");
        TableColumn<CallQueueEntry, CallQueueEntry> createdAtColumn = new TableColumn<>(title);
        createdAtColumn.setCellFactory(column -> new CallQueueEntryClosedCell());
        createdAtColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        createdAtColumn.prefWidthProperty().bind(doubleBinding);

        return createdAtColumn;
    }

    /**
     * Unlabelled column whose cells come from CallQueueEntryButtonCell; like the icon column it
     * has no entry in TITLE_KEYS or EXTRACTORS.
     */
    public static TableColumn<CallQueueEntry, CallQueueEntry> createButtonColumn(DoubleBinding doubleBinding) {
        TableColumn<CallQueueEntry, CallQueueEntry> buttonColumn = new TableColumn<>("");
        buttonColumn.setCellFactory(column -> new CallQueueEntryButtonCell());
        buttonColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        buttonColumn.prefWidthProperty().bind(doubleBinding);
        return buttonColumn;
    }
}
