/*
 * Shows a server-paged, server-sorted list of Redmine issues in a JavaFX table wrapped in a
 * Pagination control. updateTableData, called directly or through prepareDataFilter, starts a
 * numbered request, asks RedmineManager for the total count to size the pagination, and runs
 * pageLoader for the current page. Header clicks change the sort key and rerun pageLoader. Page
 * replies are written into dataRows, which backs the filtered list the table shows, but only while
 * their request number is still current, so a slow stale reply cannot overwrite newer rows.
 * Context menu actions go to the owning view.
 */
package norvivex.plugins.ofsV3.view.issue.table;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.event.ActionEvent;
import javafx.scene.Node;
import javafx.scene.control.CheckMenuItem;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.skin.TableColumnHeader;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;

import org.apache.commons.lang3.StringUtils;
import org.reactfx.util.TriConsumer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.ofsV3.OfsV3Plugin;
import norvivex.plugins.ofsV3.redmine.RedmineManager;
import norvivex.plugins.ofsV3.redmine.bean.IssueFilterField;
import norvivex.plugins.ofsV3.redmine.bean.IssueFilterObject;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;
import norvivex.plugins.ofsV3.view.OfsV3PluginView;

public class OFSTable extends BorderPane {
    private static final Logger logger = LoggerFactory.getLogger(OFSTable.class.getName());

    /**
     * Page size sent with every page request and used by updateTableData to derive the page count.
     */
    public static int ROWS_PER_PAGE = 50;
    private OFSContextMenu contextMenu;
    private Pagination pagination;
    private TriConsumer<Long, Long, Consumer<List<RedmineIssue>>> getPageDataMethod;
    private Consumer<Integer> pageLoader = null;

    /**
     * Server-side sort key and direction (true sends "asc", false "desc"); only header clicks
     * change them, and pageLoader reads both on every request.
     */
    private String sortNameColumn = IssueFilterField.FilterType.ID.getField();
    private boolean sortDist = true;
    /**
     * Counts repeated clicks on the same header so that the third click in a row falls back to
     * sorting by id; see the header click handler.
     */
    private Integer countClick = 0;

    /**
     * Set to false after the first accepted page load, so new urgent issues are checked only once.
     */
    private boolean checkForAlert = true;

    /**
     * Request counter: each updateTableData increments it, and a page or count reply is applied
     * only if the value it captured still equals the current one.
     */
    private final AtomicLong filterRequestSeq = new AtomicLong();

    private final ObservableList<RedmineIssue> dataRows = FXCollections.observableArrayList();
    private final FilteredList<RedmineIssue> dataFilteredRows = new FilteredList<>(dataRows);
    private OfsV3PluginView view;
    private TableView<RedmineIssue> uiTable;
    private List<IssueFilterObject> filterData;

    public OFSTable(OfsV3PluginView view) {
        this.view = view;
        init();
    }

    public TableView.TableViewSelectionModel<RedmineIssue> getSelectionModel() {
        return uiTable.getSelectionModel();
    }

    public OfsV3PluginView getView() {
        return view;
    }

    /**
     * Detaches the table and drops references. Afterwards the context menu filter ignores actions
     * because view is null, and methods that dereference uiTable cannot run.
     */
    public void free() {
        uiTable.getItems().clear();
        uiTable.getColumns().clear();
        uiTable.setOnMouseClicked(null);
        uiTable = null;
        contextMenu.free();
        view = null;
    }

    /**
     * Resets the sort indicator to the first column, descending, clears the selection and scrolls
     * to the top. Each call also registers one more sort-order listener.
     */
    public void updateListSort() {
        uiTable.getSortOrder().clear();
        uiTable.getSelectionModel().clearSelection();
        TableColumn column = (TableColumn) uiTable.getColumns().get(0);
        column.setSortType(TableColumn.SortType.DESCENDING);
        uiTable.getSortOrder().add(column);
        uiTable.scrollTo(0);
        // When a single column is removed from the sort order with nothing added, it is put back
        // as ascending, so the sort order never becomes empty through header toggling.
        uiTable.getSortOrder().addListener((ListChangeListener<TableColumn<RedmineIssue, ?>>) c -> {
            try {
                while (c.next()) {
                    if (c.wasRemoved() && c.getRemovedSize() == 1 && !c.wasAdded()) {
                        TableColumn removedColumn = c.getRemoved().get(0);
                        if (removedColumn != null && removedColumn.getTableView() != null && removedColumn.getTableView().getSortOrder() != null) {
                            removedColumn.getTableView().getSortOrder().add(removedColumn);
                            removedColumn.setSortType(TableColumn.SortType.ASCENDING);
                        }
                    }
                }
            } catch (Exception ex) {
                logger.error("updateListSort error: " +ex.getMessage());
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void init() {
        updatePageLoader();

        contextMenu = new OFSContextMenu(view);
        contextMenu.addEventFilter(ActionEvent.ACTION, e -> {
            if(view == null) return;
            if (e.getTarget() instanceof OFSContextMenu.OFSContextMenutem) {
                logger.info(((OFSContextMenu.OFSContextMenutem) e.getTarget()).getMenuItemType().toString());
                OFSContextMenu.OFSContextMenutem mi = (OFSContextMenu.OFSContextMenutem) e.getTarget();
                switch (mi.getMenuItemType()) {
                    case MI_ISSUE_CREATE:
                        view.createIssue();
                        break;
                    case MI_ISSUE_COPY:
                        view.copyIssue();
                        break;
                    case MI_ISSUE_DELETE:
                        view.deleteSelectedIssues();
                        break;
                    case MI_ISSUE_EDIT:
                        view.editIssue();
                        break;
                    case MI_ISSUE_STATUS:
                        break;
                    default:
                        logger.info("Skip unknown type: " + mi.getMenuItemType());
                        break;
                }
            }
        });

        // Row factory installs the double-click edit and right-click context menu handlers for
        // each row.
        uiTable = new TableView();
        uiTable.setPlaceholder(new Label(Globals.mBundle.getString("table_placeholder")));
        uiTable.setRowFactory(new OFSTableRowFactory(view, contextMenu));
        uiTable.getColumns().addAll(IssueColumn.build(
                new IssueColumn(this, "#", "id", "id", 0.05),
                new IssueColumn(this, "parent", "parent_issue_id", "parent_issue_id", 0.05),
                new IssueColumn(this, "tracker", "tracker", "tracker_id", 0.08),
                new IssueColumn(this, "status", "status", "status_id", 0.08),
                new IssueColumn(this, "priority", "priority", "priority_id", 0.06),
                new IssueColumn(this, "subject", "subject", "subject", 0.2),
                new IssueColumn(this, "creator", "author", "author", 0.07),
                new IssueColumn(this, "assignee", "assigned_to", "assigned_to", 0.07),
                new IssueColumn(this, "created", "created_on", "created_on", 0.125),
                new IssueColumn(this, "updated", "updated_on", "updated_on", 0.125),
                new IssueColumn(this, "percdone", "done_ratio", "done_ratio", 0.07)
        ));
        uiTable.setItems(dataFilteredRows);
        uiTable.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

        uiTable.getSortOrder().clear();
        // Returning true without reordering means the table never sorts locally; the visible order
        // is whatever the server returned for sortNameColumn and sortDist.
        uiTable.setSortPolicy(param -> true);

        updateVisibleColumns();

        uiTable.addEventHandler(MouseEvent.MOUSE_CLICKED, (event) -> {
            // Only a primary click whose target is exactly a TableColumnHeader changes the sort;
            // the event is consumed so the table's built-in header sorting does not also run.
            if (event.getTarget().getClass() == TableColumnHeader.class && event.getButton() != MouseButton.SECONDARY) {
                if (!event.isSecondaryButtonDown()) {
                    TableColumnHeader tableColumnHeader = (TableColumnHeader) event.getTarget();
                    for (Node node : tableColumnHeader.getChildrenUnmodifiable()) {
                        // Making the header's inner GridPane mouse-transparent lets later clicks
                        // over it target the header itself, which the exact-class check above
                        // requires.
                        if (node.getClass() == GridPane.class) {
                            node.setMouseTransparent(true);
                        }
                    }
                    IssueColumn issueColumn = (IssueColumn) tableColumnHeader.getTableColumn();
                    // Trace from a different column X: count 1, then names differ, so count 0,
                    // sort X ascending. Second click on X: count 1, not above 1, so count 2 and
                    // the direction flips to descending. Third click: count 3, above 1, so the
                    // sort reverts to id ascending and the count to 0.
                    countClick++;
                    if (!sortNameColumn.equals(issueColumn.getSortName())) {
                        countClick = 0;
                        sortNameColumn = issueColumn.getSortName();
                        sortDist = true;
                    } else {
                        if (countClick > 1) {//by id
                            sortNameColumn = IssueFilterField.FilterType.ID.getField();
                            sortDist = true;
                            countClick = 0;
                        } else if (sortNameColumn.equals(issueColumn.getSortName())) {
                            countClick++;
                            sortDist = !sortDist;
                        } else {
                            countClick = 0;
                            sortNameColumn = issueColumn.getSortName();
                            sortDist = true;
                        }
                    }
                    // Reloads the current page with the new sort without bumping the request
                    // counter, so a pending filter request's page is still accepted.
                    pageLoader.accept(pagination.getCurrentPageIndex());
                    setCenter(pagination);
                }
                event.consume();
            } else if (event.getY() <= 24 && event.getButton() == MouseButton.SECONDARY) {
                ContextMenu m = new ContextMenu();
                m.setAutoHide(true);
                uiTable.getColumns().forEach(column -> {
                    CheckMenuItem s = new CheckMenuItem(((IssueColumn) column).getHeaderName());
                    m.getItems().add(s);
                    s.setSelected(column.isVisible());
                    s.setOnAction(action -> {
                        column.setVisible(s.isSelected());
                        saveVisibleColumns();
                    });
                });
                m.show(uiTable.getScene().getWindow(), event.getScreenX(), event.getScreenY());
            }
        });

        pagination = new Pagination(1);
        pagination.setPageFactory(pageIndex -> createPage(pageIndex));

        uiTable.setItems(dataFilteredRows);
        setCenter(pagination);
    }

    /**
     * Restores visibility from the view's stored string by substring containment of each header
     * name; a blank string leaves every column as it is.
     */
    public void updateVisibleColumns() {
        String visibleColumns = view.getVisibleColumns();
        if (StringUtils.isNotBlank(visibleColumns)) {
            uiTable.getColumns().forEach(column -> {
                column.setVisible(visibleColumns.contains(((IssueColumn) column).getHeaderName()));
            });
        }
    }

    public void saveVisibleColumns() {
        StringBuilder builder = new StringBuilder();
        uiTable.getColumns().forEach(column -> {
            if (column.isVisible()) {
                // Stored format is the visible header names each followed by a comma and a space,
                // e.g. "#, subject, ".
                builder.append(((IssueColumn) column).getHeaderName() + ", ");
            }
        });
        view.updateVisibleColumns(builder.toString());
    }

    private void updatePageLoader() {
        pageLoader = pageIndex -> {
            // The counter value is read when the page is requested; the reply callback compares it
            // again before touching dataRows.
            long seq = filterRequestSeq.get();
            if (ConnectionPlugin.getConnectionService().isConnected()) {
                if (RedmineManager.getInstance().isReadyToUse()) {
            // Requests one page with the current sort and filter; if the manager is connected but
            // not ready, nothing is requested and nothing retries.
            RedmineManager.getInstance().requestSortFilterIssues(pageIndex, ROWS_PER_PAGE, false,
                            sortNameColumn, (sortDist) ? "asc" : "desc", filterData,
                    items -> {
                        if (!applyIssuesIfCurrent(seq, items)) return;
                        RedmineManager.getInstance().setIssues(items);
                        if (checkForAlert) {
                            RedmineManager.getInstance().checkNewUrgentIssues(items);
                        }
                        checkForAlert = false;
                    },
                    s -> Globals.NOTIFICATION_MANAGER.error(OfsV3Plugin.getResourceByName("error_reading_issue_list")));
                }
            } else {
                // While disconnected, a new thread waits 500 ms and calls pageLoader again,
                // repeating until connected; the retry reads the counter afresh.
                new Thread(() -> {
                    try {
                        Thread.sleep(500L);
                        pageLoader.accept(pageIndex);
                    } catch (InterruptedException e) { }
                }).start();
            }
        };
    }

    long beginFilterRequest() {
        return filterRequestSeq.incrementAndGet();
    }

    boolean isCurrentFilterRequest(long seq) {
        return seq == filterRequestSeq.get();
    }

    /**
     * Replaces all rows at once with the page reply; returns false and leaves rows untouched when
     * a newer request has started.
     */
    boolean applyIssuesIfCurrent(long seq, List<RedmineIssue> items) {
        if (!isCurrentFilterRequest(seq)) return false;
        dataRows.setAll(items);
        return true;
    }

    public void prepareDataFilter(List<IssueFilterObject> filterData) {
        this.filterData = filterData;
        updateTableData();
    }

    public void updateTableData() {

        // Every earlier outstanding page and count reply becomes stale from here.
        long seq = beginFilterRequest();

        RedmineManager.getInstance().requestIssueCount(this.filterData,
                count -> {
                    RedmineManager.getInstance().setIssueCount(count);
                    // Ceiling division: a count of 120 with 50 per page gives 2 + 1 = 3 pages; 100
                    // gives exactly 2.
                    int pgCount = (int) ((count / ROWS_PER_PAGE) + (((count % ROWS_PER_PAGE) == 0) ? 0 : 1));
                    // Page count and refresh are applied on the JavaFX thread and skipped if
                    // another updateTableData has started meanwhile.
                    Platform.runLater(() -> {
                        if (!isCurrentFilterRequest(seq)) return;
                        pagination.setPageCount(pgCount);
                        if (uiTable != null) uiTable.refresh();
                    });
                },
                s -> logger.warn("Issue count request failed: " + s));
        pageLoader.accept(pagination.getCurrentPageIndex());
        setCenter(pagination);
    }

    private Node createPage(int pageIndex) {
        logger.warn(String.format("createPage(%d)", pageIndex));
        pageLoader.accept(pageIndex);
        // Every page shows the same uiTable in a new wrapper; only its rows change after
        // pageLoader's reply arrives.
        return new BorderPane(uiTable);
    }

    public void setGetPageDataMethod(TriConsumer<Long, Long, Consumer<List<RedmineIssue>>> method) {
        this.getPageDataMethod = method;
    }

    /** Обновляет задачу и список соответствующий указанной **/
    public void updateIssue(RedmineIssue issue) {
        // Swaps the matching row by id in place, then reloads the page and count from the server
        // anyway.
        for (int i = 0; i < dataRows.size(); i++) {
            RedmineIssue item = dataRows.get(i);
            if (item.getId().longValue() == issue.getId().longValue()) {
                dataRows.remove(i);
                dataRows.add(i, issue);
                break;
            }
        }
        updateTableData();
    }

    /** Добавляет задачу в список. **/
    public void issueIsAddedNotice(RedmineIssue issue) {
        // Appends locally only; no server reload or page count change follows.
        dataRows.add(issue);
    }

    public void issueIsRemovedNotice(Long id) {
        if (id == null) return;
        RedmineIssue issue = null;
        // Finds the row by id; when none matches, issue stays null and the remove below changes
        // nothing.
        for (RedmineIssue dataRow : dataRows) {
            if (dataRow.getId().longValue() == id.longValue()) {
                issue = dataRow;
                break;
            }
        }
        if (dataRows != null) dataRows.remove(issue);
    }
    
    public FilteredList<RedmineIssue> getDataRows() {
        return dataFilteredRows;
    }
}
