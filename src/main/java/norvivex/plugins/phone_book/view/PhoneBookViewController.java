/*
 * Builds and drives the phone book screen: a toolbar, a five-column contact table over the
 * service's live contact list, per-column sort and filter popups, file import and export, and
 * calling the selected contact. Contacts flow from service.getContacts() through a FilteredList,
 * whose predicate is rebuilt from textFilters and dropFilters, into a SortedList, whose comparator
 * toggleSort sets, and the table shows that sorted list. Column order and visibility come from a
 * stored ColumnLayout, and titles come from the service; start() and stop() attach and detach the
 * listener that keeps the titles current. An import reads the file, stops with a dialog on any bad
 * or rejected content, stores CSV titles first, asks for a mode and then writes through the
 * service. While it writes, a progress panel covers the view and the edit buttons are disabled.
 */
package norvivex.plugins.phone_book.view;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ListChangeListener;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.shape.SVGPath;
import javafx.stage.FileChooser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.core.NorvivexDC;
import norvivex.dc.journal.dialogs.NotificationDialogFactory;
import norvivex.model.User;
import norvivex.plugins.idividualcall.IndividualCallPlugin;
import norvivex.plugins.phone_book.ColumnLayout;
import norvivex.plugins.phone_book.ColumnValues;
import norvivex.plugins.phone_book.CsvContacts;
import norvivex.plugins.phone_book.ImportMessages;
import norvivex.plugins.phone_book.ImportedContacts;
import norvivex.plugins.phone_book.MergeIndex;
import norvivex.plugins.phone_book.PhoneBookColumns;
import norvivex.plugins.phone_book.PhoneBookPlugin;
import norvivex.plugins.phone_book.PhoneBookService;
import norvivex.plugins.phone_book.PhoneBookSettings;
import norvivex.plugins.phone_book.PhoneBookTetraAddress;
import norvivex.plugins.phone_book.PhoneBookWriter;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.sip_bridge.model.SipCall;
import norvivex.plugins.sip_bridge.model.VCard;

/**
 * Controls the phone book view: contact table, sort/filter toolbar and the
 * calling control.
 */
public class PhoneBookViewController {

    private static final Logger logger = LoggerFactory.getLogger(PhoneBookViewController.class);

    /**
     * Positions of the five columns, in the same order as the extractors list and as the
     * per-column lists that buildColumn fills.
     */
    private static final int COL_CATEGORY     = 0;
    private static final int COL_DESCRIPTION  = 1;
    private static final int COL_NAME         = 2;
    private static final int COL_ADDINFO      = 3;
    private static final int COL_NUMBER       = 4;

    /** Counter appended to generated UIDs so they stay unique. */
    private static final AtomicLong UID_SEQUENCE = new AtomicLong();

    /** Longest server message shown after a failed save or delete. */
    private static final int REASON_MAX_LENGTH = 200;

    /**
     * Source of the live contact list and the column titles, and the target of every save, delete,
     * replace and title write made from this view.
     */
    private final PhoneBookService service;
    /**
     * Holds the content pane and an overlay pane; the filter popup and the progress panel are
     * placed on the overlay.
     */
    private final PhoneBookView view = new PhoneBookView();

    private final TableView<VCard> table = new TableView<>();
    private final Button callButton = new Button();
    private Button createButton;
    private Button importButton;
    private Button exportButton;
    private Button columnsButton;

    // Column filter/sort state
    private enum SortDir { NONE, ASC, DESC }

    /**
     * Column index to active filter. textFilters holds typed search text and dropFilters holds one
     * exact value picked from the list. A missing key means that column is unfiltered, and a row
     * must pass every present entry.
     */
    private final Map<Integer, String> textFilters = new HashMap<>();
    private final Map<Integer, String> dropFilters = new HashMap<>();
    /**
     * -1 means no column is sorted; toggleSort and clearSort reset it to -1 whenever sortDir
     * becomes NONE.
     */
    private int     sortCol  = -1;
    private SortDir sortDir  = SortDir.NONE;

    /**
     * Indexed by the column's fixed index 0 to 4, not by its display position, because buildColumn
     * appends to them in index order before any layout reorders the table.
     */
    private final List<SVGPath> sortIcons   = new ArrayList<>();
    private final List<SVGPath> filterIcons = new ArrayList<>();
    private final List<Label>   colTitles   = new ArrayList<>();
    /**
     * Built once. applyLayout only re-adds, reorders and shows or hides these same column objects.
     */
    private final List<TableColumn<VCard, String>> columns = new ArrayList<>();
    /**
     * Replaced by the stored layout when the table is built and by chooseLayout when the user
     * saves column settings. applyLayout(next) reads the old value to find which columns are being
     * hidden.
     */
    private ColumnLayout layout = ColumnLayout.defaults();

    /** Kept so stop() can detach it again. */
    private final ChangeListener<List<String>> titlesListener = (observable, was, now) -> Platform.runLater(this::applyTitles);

    /**
     * filtered wraps the service's contact list and sorted wraps filtered. Both are null until
     * buildTable runs, so refreshFilter and the sort methods need the table to have been built.
     */
    private FilteredList<VCard> filtered;
    private SortedList<VCard>   sorted;

    private PhoneBookFilterPanel  filterPanel;
    private PhoneBookProgressPanel progressPanel;

    /**
     * One function per column that turns a contact into the cell text. Null fields become "", so
     * filters and sorting always compare strings. The number column joins only non-blank numbers,
     * so "123" and "456" give "123, 456". The same functions feed the cells, filters, sorting, the
     * filter popup's value list and merge matching.
     */
    private final List<Function<VCard, String>> extractors = List.of(
            vc -> vc.org != null ? vc.org : "",
            vc -> vc.note != null ? vc.note : "",
            vc -> vc.fn != null ? vc.fn : "",
            vc -> vc.title != null ? vc.title : "",
            vc -> vc.tels.stream()
                    .filter(t -> t != null && t.value() != null && !t.value().isBlank())
                    .map(VCard.Tel::value)
                    .collect(Collectors.joining(", "))
    );

    /**
     * Shown when the server refuses column names taken from an import file; the server message
     * goes through reasonText before it is inserted.
     */
    private Consumer<String> namesRefused = message ->
            new NotificationDialogFactory().showErrorDialog(
                    PhoneBookPlugin.getResourceByName("column_names_not_saved_title"),
                    null,
                    String.format(PhoneBookPlugin.getResourceByName("column_names_not_saved"),
                            reasonText(message)));


    /**
     * The whole UI is built here, but title changes are not followed until start() is called.
     */
    public PhoneBookViewController(PhoneBookService service) {
        this.service = service;
        buildView();
    }

    /**
     * A click on the overlay closes the filter popup. The overlay only receives such clicks while
     * showFilterPanel has set pickOnBounds to true.
     */
    private void buildView() {
        view.getContent().getChildren().addAll(buildActionBar(), buildTable());
        view.getOverlay().setOnMouseClicked(e -> hideFilterPanel());
    }

    /**
     * Title badge anchored to the left and the action buttons anchored to the right, both
     * stretched to the full bar height.
     */
    private AnchorPane buildActionBar() {
        AnchorPane bar = new AnchorPane();
        bar.getStyleClass().add("phone-book-action-view");

        Label titleLabel = new Label(PhoneBookPlugin.getResourceByName("title"));
        titleLabel.getStyleClass().add("phone-book-title-badge");
        HBox leftBar = new HBox(titleLabel);
        leftBar.setAlignment(Pos.CENTER_LEFT);
        leftBar.setPadding(new Insets(0, 0, 0, 8));
        AnchorPane.setLeftAnchor(leftBar, 0.0);
        AnchorPane.setTopAnchor(leftBar, 0.0);
        AnchorPane.setBottomAnchor(leftBar, 0.0);

        // Hidden until onConnected() shows it to users who may edit.
        createButton = new Button(PhoneBookPlugin.getResourceByName("create_contact"));
        createButton.setGraphic(makeSvgIcon("addIcon", 0.6, "phone-book-bar-icon"));
        createButton.getStyleClass().add("phone-book-create-button");
        createButton.setOnAction(e -> addContact());
        createButton.setVisible(false);
        createButton.setManaged(false);

        importButton = new Button(PhoneBookPlugin.getResourceByName("import_contacts"));
        importButton.setGraphic(makeSvgIcon("arrowUp", 0.6, "phone-book-bar-icon"));
        importButton.getStyleClass().add("phone-book-import-button");
        importButton.setOnAction(e -> importContacts());
        importButton.setVisible(false);
        importButton.setManaged(false);

        exportButton = new Button(PhoneBookPlugin.getResourceByName("export_contacts"));
        exportButton.setGraphic(makeSvgIcon("arrowDown", 0.6, "phone-book-bar-icon"));
        exportButton.getStyleClass().add("phone-book-import-button");
        exportButton.setOnAction(e -> exportContacts());
        exportButton.setVisible(false);
        exportButton.setManaged(false);

        // Starts disabled; the selection listener in buildTable enables it once the selected
        // contact has a non-blank number.
        SVGPath callIcon = makeSvgIcon("route_list_call_button", 1.6, "phone-book-call-icon");
        callButton.setGraphic(callIcon);
        callButton.getStyleClass().add("phone-book-call-button");
        callButton.setDisable(true);
        callButton.setTooltip(new Tooltip(PhoneBookPlugin.getResourceByName("call")));
        callButton.setOnAction(e -> initiateCall());

        // Opens the dialog for column order and visibility; it is shown to every user, unlike the
        // create, import and export buttons.
        columnsButton = new Button();
        columnsButton.setGraphic(makeSvgIcon("route_list_column", 1.0, "phone-book-bar-icon"));
        columnsButton.getStyleClass().add("phone-book-icon-button");
        columnsButton.setTooltip(new Tooltip(PhoneBookPlugin.getResourceByName("column_settings")));
        columnsButton.setOnAction(e -> openColumnSettings());

        // The buttons appear left to right in this order; the call button always stays last.
        HBox rightBar = new HBox(6, createButton, importButton, exportButton, columnsButton, callButton);
        rightBar.setAlignment(Pos.CENTER_RIGHT);
        rightBar.setPadding(new Insets(0, 8, 0, 0));
        AnchorPane.setRightAnchor(rightBar, 0.0);
        AnchorPane.setTopAnchor(rightBar, 0.0);
        AnchorPane.setBottomAnchor(rightBar, 0.0);

        bar.getChildren().addAll(leftBar, rightBar);
        return bar;
    }

    private TableView<VCard> buildTable() {
        // Columns must exist for all five indexes before applyLayout runs, because applyLayout
        // looks them up by index.
        for (int index = 0; index < 5; index++) {
            columns.add(buildColumn(index, PhoneBookColumns.titleKey(index)));
        }
        // Falls back to the default layout when the stored one cannot be read.
        layout = storedLayout();
        applyLayout();
        applyTitles();

        table.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
        table.getStyleClass().add("phone-book-table");
        VBox.setVgrow(table, Priority.ALWAYS);

        // Accepts every contact until refreshFilter installs the real predicate.
        filtered = new FilteredList<>(service.getContacts(), p -> true);
        sorted   = new SortedList<>(filtered);
        table.setItems(sorted);

        // Enable the call button only when the selected contact actually has a phone number
        table.getSelectionModel().selectedItemProperty().addListener((obs, oldSel, sel) ->
                callButton.setDisable(sel == null
                        || sel.tels.stream().noneMatch(t -> t != null
                                                  && t.value() != null
                                                  && !t.value().isBlank())));

        // Permission is checked at click time, so a double click opens the editor only while
        // PhoneBookPlugin.canEdit() is true.
        table.setOnMouseClicked(event -> {
            if (event.getClickCount() != 2 || !PhoneBookPlugin.canEdit()) {
                return;
            }
            VCard sel = table.getSelectionModel().getSelectedItem();
            if (sel != null) {
                editContact(sel);
            }
        });

        // Create a Row Factory for the TableView
        table.setRowFactory(tv -> {
            // Each row gets its own menu. The actions read row.getItem() when they run, so the
            // menu follows whatever contact a reused row currently shows.
            TableRow<VCard> row = new TableRow<>();
            ContextMenu rowMenu = new ContextMenu();
            rowMenu.getStyleClass().add("phone-book-dropdown-menu");

            MenuItem copyNumber = new MenuItem(PhoneBookPlugin.getResourceByName("copy_phone_number"));
            copyNumber.setOnAction(e -> {
                VCard vc = row.getItem();
                if (vc != null && !vc.tels.isEmpty()) {
                    // Only the first phone entry is copied, and nothing is copied when it is
                    // blank, even if later entries have numbers.
                    String phone = vc.tels.get(0).value();
                    if (!phone.isBlank()) copyToClipboard(phone);
                }
            });

            MenuItem copyName = new MenuItem(PhoneBookPlugin.getResourceByName("copy_name"));
            copyName.setOnAction(e -> {
                VCard vc = row.getItem();
                if (vc != null && vc.fn != null && !vc.fn.isBlank()) copyToClipboard(vc.fn);
            });

            rowMenu.getItems().addAll(copyNumber, copyName);

            // Bind the menu visibility so it only shows for non-empty rows
            row.contextMenuProperty().bind(
                    Bindings.when(row.emptyProperty())
                            .then((ContextMenu) null)
                            .otherwise(rowMenu)
            );

            return row;
        });

        // Any change to the contact list prunes dropdown picks whose value is gone and re-applies
        // the predicate, so new or edited contacts are filtered at once.
        service.getContacts().addListener((ListChangeListener<VCard>) c -> updateDropdownChoices());
        return table;
    }

    /**
     * Builds one column with a header made of title, spacer, sort button and filter button. Adding
     * to colTitles, sortIcons and filterIcons here fixes each column's index in those lists.
     */
    private TableColumn<VCard, String> buildColumn(int index, String labelKey) {
        Function<VCard, String> extractor = extractors.get(index);
        TableColumn<VCard, String> col = new TableColumn<>();
        // Sorting is done by the header's own button through the SortedList comparator, not by the
        // table's built-in column sort.
        col.setSortable(false);
        col.setCellValueFactory(d -> new SimpleStringProperty(extractor.apply(d.getValue())));

        Label nameLabel = new Label(PhoneBookPlugin.getResourceByName(labelKey));
        nameLabel.getStyleClass().add("phone-book-col-title");
        colTitles.add(nameLabel);

        Region spacer = new Region();
        HBox.setHgrow(spacer, Priority.ALWAYS);

        SVGPath sortSvg = new SVGPath();
        sortSvg.setContent(Globals.SVG_BUNDLE.getString("icon_order_arrow"));
        sortSvg.getStyleClass().add("phone-book-col-action-icon");
        sortIcons.add(sortSvg);
        Button sortBtn = new Button();
        sortBtn.setGraphic(sortSvg);
        sortBtn.getStyleClass().add("phone-book-icon-button");
        sortBtn.setOnAction(e -> toggleSort(index));

        SVGPath filterSvg = new SVGPath();
        filterSvg.setContent(Globals.SVG_BUNDLE.getString("route_list_filter"));
        filterSvg.getStyleClass().add("phone-book-col-action-icon");
        filterIcons.add(filterSvg);
        Button filterBtn = new Button();
        filterBtn.setGraphic(filterSvg);
        filterBtn.getStyleClass().add("phone-book-icon-button");
        filterBtn.setOnAction(e -> showFilterPanel(index, extractor, filterBtn));

        HBox header = new HBox(4, nameLabel, spacer, sortBtn, filterBtn);
        header.getStyleClass().add("phone-book-col-header");
        header.setAlignment(Pos.CENTER_LEFT);
        header.setPadding(new Insets(0, 4, 0, 6));
        // The header follows the column width, so the spacer pushes both buttons to the column's
        // right edge.
        header.prefWidthProperty().bind(col.widthProperty());
        col.setGraphic(header);
        // Empty text leaves only the custom header graphic visible.
        col.setText("");
        return col;
    }

    private static PhoneBookSettings settings() {
        return NorvivexDC.SETTINGS.getSettings(PhoneBookSettings.class);
    }

    /**
     * Any failure while reading is logged and turned into the default layout, so building the
     * table never fails on a broken setting.
     */
    private static ColumnLayout storedLayout() {
        try {
            return settings().getColumnLayout();
        } catch (Exception e) {
            logger.warn("phone book column layout could not be read: {}", e.toString());
            return ColumnLayout.defaults();
        }
    }

    /**
     * Titles from the service, with PhoneBookColumns.defaultTitles() passed as the fallback list.
     */
    private List<String> currentTitles() {
        return PhoneBookColumns.titles(service.getColumnTitles(), PhoneBookColumns.defaultTitles());
    }

    private void applyTitles() {
        List<String> titles = currentTitles();
        // Stops at the shorter of the two lists, so a short title list leaves the remaining labels
        // as they were.
        for (int index = 0; index < colTitles.size() && index < titles.size(); index++) {
            colTitles.get(index).setText(titles.get(index));
        }
    }

    private void applyLayout() {
        // Rebuilds the table's column list in layout.order(). A hidden column is still added, with
        // visible set to false; an index missing from the order is not added at all.
        table.getColumns().clear();
        for (int index : layout.order()) {
            TableColumn<VCard, String> column = columns.get(index);
            column.setVisible(layout.isVisible(index));
            table.getColumns().add(column);
        }
    }

    /**
     * The layout is applied first and stored second. A failed store is only logged, so the view
     * keeps the new layout even when it was not saved.
     */
    private void chooseLayout(ColumnLayout next) {
        applyLayout(next);
        storeLayout(next);
    }

    private void applyLayout(ColumnLayout next) {
        // Filters and sorting on columns that are being hidden are cleared.
        for (int index = 0; index < 5; index++) {
            if (layout.isVisible(index) && !next.isVisible(index)) {
                clearColumnFilter(index);
                if (sortCol == index) clearSort();
            }
        }
        layout = next;
        applyLayout();
        refreshFilter();
    }

    /**
     * Failures are logged and swallowed, so a settings error never interrupts the view.
     */
    private void storeLayout(ColumnLayout next) {
        try {
            settings().putColumnLayout(next);
        } catch (Exception e) {
            logger.warn("phone book column layout could not be stored: {}", e.toString());
        }
    }

    /**
     * Closes any open filter popup first; the dialog starts from the current layout and titles and
     * hands a saved layout to chooseLayout.
     */
    private void openColumnSettings() {
        hideFilterPanel();
        PhoneBookColumnsDialog dialog = new PhoneBookColumnsDialog(layout, currentTitles());
        dialog.setOnSave(this::chooseLayout);
        Globals.DIALOGS_SERVICE.showNonBlockingDialog(
                "phone_book_columns_dialog",
                Globals.SERVICE.getPluginManager().getPlugin(PhoneBookPlugin.class),
                null,
                dialog.getWrapper(),
                null,
                (String[]) null);
    }

    /**
     * Stores the column titles an import file brings, when the user may edit
     * and they differ from the current ones.
     *
     * @param fromFile the titles the file carries; {@code null} when it carries none
     * @param then     continues with the titles in use; a refusal gives the
     *                 current ones back and says why
     */
    private void storeTitles(List<String> fromFile, Consumer<List<String>> then) {
        // Nothing is stored when the user may not edit or the file has no titles; the import then
        // continues with the current titles.
        List<String> current = currentTitles();
        if (!PhoneBookPlugin.canEdit() || fromFile == null || fromFile.isEmpty()) {
            then.accept(current);
            return;
        }

        List<String> defaults = PhoneBookColumns.defaultTitles();
        List<String> merged = new ArrayList<>(current);
        // Only the first five file titles are read, and blank or null ones keep the current title.
        // Current [A,B,C,D,E] with file [null," X ",""] gives [A,X,C,D,E].
        for (int index = 0; index < 5 && index < fromFile.size(); index++) {
            String named = fromFile.get(index);
            if (named != null && !named.isBlank()) {
                merged.set(index, named.trim());
            }
        }
        // Unchanged titles skip the server call entirely.
        if (merged.equals(current)) {
            then.accept(current);
            return;
        }

        logger.warn("phone book column names from the import file: {}", merged);
        // Import, export and create stay disabled until the save reports back. Both outcomes
        // re-enable them and continue the import, with the merged titles on success or the current
        // ones on refusal.
        setRunning(true);
        service.saveColumnTitles(merged, defaults, () -> {
            setRunning(false);
            then.accept(merged);
        }, (stage, message) -> {
            setRunning(false);
            namesRefused.accept(message);
            then.accept(current);
        });
    }

    private void refreshFilter() {
        // FilteredList only re-tests its rows when a predicate is set or the source changes. Every
        // change to textFilters or dropFilters must therefore be followed by this call, even
        // though the lambda reads the maps live.
        filtered.setPredicate(vc -> {
            for (int i = 0; i < extractors.size(); i++) {
                String cell  = extractors.get(i).apply(vc);
                String tFilt = textFilters.get(i);
                String dFilt = dropFilters.get(i);
                // Text filters use ColumnValues.matches, while a picked dropdown value must equal
                // the whole cell text. All five columns are tested whether or not they are
                // visible.
                if (tFilt != null && !ColumnValues.matches(cell, tFilt)) return false;
                if (dFilt != null && !dFilt.equals(cell))                return false;
            }
            return true;
        });
    }

    private void updateFilterIcon(int index) {
        SVGPath icon     = filterIcons.get(index);
        // Style classes form a list, so the contains check stops "active" from being added twice.
        boolean   active = textFilters.containsKey(index) || dropFilters.containsKey(index);
        if (active) {
            if (!icon.getStyleClass().contains("active")) icon.getStyleClass().add("active");
        } else {
            icon.getStyleClass().remove("active");
        }
    }

    /**
     * Clears both filter kinds of one column but does not re-filter; callers follow up with
     * refreshFilter.
     */
    private void clearColumnFilter(int index) {
        textFilters.remove(index);
        dropFilters.remove(index);
        updateFilterIcon(index);
    }

    /**
     * Puts every column's sort icon back to the neutral arrow at full scale and removes the
     * highlight from icons and titles; toggleSort then marks only the sorted column.
     */
    private void resetSortIcons() {
        for (int i = 0; i < sortIcons.size(); i++) {
            sortIcons.get(i).setContent(Globals.SVG_BUNDLE.getString("icon_order_arrow"));
            sortIcons.get(i).setScaleX(1.0);
            sortIcons.get(i).setScaleY(1.0);
            sortIcons.get(i).getStyleClass().remove("active");
            colTitles.get(i).getStyleClass().remove("active");
        }
    }

    private void clearSort() {
        sortCol = -1;
        sortDir = SortDir.NONE;
        resetSortIcons();
        // A null comparator makes the SortedList show the filtered contacts in source order.
        sorted.setComparator(null);
    }

    private void toggleSort(int index) {
        // Cycles NONE -> ASC -> DESC -> NONE
        if (sortCol == index) {
            sortDir = switch (sortDir) {
                case NONE -> SortDir.ASC;
                case ASC  -> SortDir.DESC;
                case DESC -> SortDir.NONE;
            };
        } else {
            sortCol = index;
            sortDir = SortDir.ASC;
        }

        resetSortIcons();

        if (sortDir == SortDir.NONE) {
            sortCol = -1;
            sorted.setComparator(null);
        } else {
            // ASC shows arrowUp, DESC shows arrowDown
            String arrowKey = (sortDir == SortDir.ASC) ? "arrowUp" : "arrowDown";

            SVGPath active = sortIcons.get(sortCol);
            active.setContent(Globals.SVG_BUNDLE.getString(arrowKey));
            active.setScaleX(0.7);
            active.setScaleY(0.7);
            active.getStyleClass().add("active");
            colTitles.get(sortCol).getStyleClass().add("active");

            Function<VCard, String> ext = extractors.get(sortCol);
            // Compares cell texts case-insensitively, so "b", "A", "c" sort as A, b, c ascending,
            // and empty cells come first. DESC reverses the whole order.
            Comparator<VCard> cmp = Comparator.comparing(ext, Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
            if (sortDir == SortDir.DESC) {
                cmp = cmp.reversed();
            }
            sorted.setComparator(cmp);
        }
    }

    private void showFilterPanel(int index, Function<VCard, String> extractor, Button anchor) {
        // Only one popup exists at a time; opening another column's filter closes the previous
        // one.
        hideFilterPanel();

        PhoneBookFilterPanel panel = new PhoneBookFilterPanel();
        panel.setOnSearch(val -> {
            // A blank search removes the text filter instead of matching everything.
            if (val != null && !val.isBlank()) {
                textFilters.put(index, val);
            } else {
                textFilters.remove(index);
            }
            refreshFilter();
            updateFilterIcon(index);
        });

        panel.setOnClearFilter(() -> {
            clearColumnFilter(index);
            refreshFilter();
        });

        panel.setOnValueChosen(val -> {
            dropFilters.put(index, val);
            updateFilterIcon(index);
            refreshFilter();
        });

        panel.setOnClose(this::hideFilterPanel);
        // Choices are the distinct values of the full contact list, not the filtered rows, so
        // values hidden by other columns' filters can still be picked. The popup starts with the
        // column's current text and picked value.
        panel.show(ColumnValues.distinct(service.getContacts(), extractor), textFilters.getOrDefault(index, ""), dropFilters.get(index));

        filterPanel = panel;
        view.getOverlay().getChildren().add(panel);
        // With pickOnBounds set, empty overlay space catches clicks and closes the popup;
        // hideFilterPanel turns it off again so the table receives clicks.
        view.getOverlay().setPickOnBounds(true);

        panel.placeUnder(anchor, view.getOverlay());
        // Deferred so focus is requested after the popup has been added and placed.
        Platform.runLater(panel::focusSearch);
    }

    private void hideFilterPanel() {
        // Safe to call with no popup open; it then does nothing.
        if (filterPanel == null) return;
        view.getOverlay().getChildren().remove(filterPanel);
        view.getOverlay().setPickOnBounds(false);
        filterPanel = null;
    }

    private static void applyStylesheets(ContextMenu menu) {
        // A popup has no scene until it is shown, which is why initiateCall calls this after
        // menu.show. The popup scene's stylesheets are then replaced with the theme and phone book
        // sheets.
        if (menu.getScene() == null) return;
        menu.getScene().getStylesheets().setAll(
                PhoneBookViewController.class.getResource("/css/NorvivexTheme.css").toExternalForm(),
                PhoneBookViewController.class.getResource("/css/plugins/phone_book/phone_book.css").toExternalForm()
        );
    }

    private void updateDropdownChoices() {
        // 1. Auto-unset dropdowns if their specific value disappears from the data source
        if (!service.getContacts().isEmpty())
            dropPickedValuesTheBookLost();

        // 2. Trigger the filter logic
        refreshFilter();
    }
    private void dropPickedValuesTheBookLost() {
        // Iterates over a copy because entries are removed inside the loop. If the only contact
        // whose first column holds a picked value is deleted, that pick is dropped and its filter
        // icon is cleared.
        for (var e : new HashMap<>(dropFilters).entrySet()) {
            int idx = e.getKey();
            String val = e.getValue();
            boolean exists = service.getContacts().stream()
                    .map(extractors.get(idx))
                    .anyMatch(val::equals);
            if (!exists) {
                dropFilters.remove(idx);
                updateFilterIcon(idx);
            }
        }
    }


    /** Shows the create, import and export buttons only to users who may edit. */
    public void onConnected() {
        // Reads the permission at call time, so calling this again after a change shows or hides
        // all three buttons together.
        boolean canEdit = PhoneBookPlugin.canEdit();
        createButton.setVisible(canEdit);
        createButton.setManaged(canEdit);
        importButton.setVisible(canEdit);
        importButton.setManaged(canEdit);
        exportButton.setVisible(canEdit);
        exportButton.setManaged(canEdit);
    }

    private void addContact() {
        // No contact and no delete action: the dialog creates a new contact.
        showContactDialog(new PhoneBookContactDialog(null, null));
    }

    private void editContact(VCard sel) {
        // Deleting from the edit dialog goes through a confirmation first.
        showContactDialog(new PhoneBookContactDialog(sel, () -> confirmAndDelete(sel)));
    }

    private void showContactDialog(PhoneBookContactDialog dlg) {
        // The service reports the result back to the dialog: success calls onSaved, and failure
        // passes a message naming the contact and the shortened server reason.
        dlg.setOnSave(vc -> service.save(vc, dlg::onSaved,
                (stage, message) -> dlg.onSaveFailed(saveFailedMessage(vc, message))));
        Globals.DIALOGS_SERVICE.showNonBlockingDialog(
                "phone_book_contact_dialog",
                Globals.SERVICE.getPluginManager().getPlugin(PhoneBookPlugin.class),
                null,
                dlg.getWrapper(),
                null,
                (String[]) null);
    }

    private void confirmAndDelete(VCard vc) {
        boolean confirmed = new NotificationDialogFactory().showConfirmationDialog(
                PhoneBookPlugin.getResourceByName("delete_contact"),
                null,
                PhoneBookPlugin.getResourceByName("delete_confirm"));
        if (confirmed) {
            // No success callback is passed; only a failure produces a dialog, scheduled on the FX
            // thread.
            service.delete(vc, null,
                    (stage, message) -> Platform.runLater(() ->
                            new NotificationDialogFactory().showErrorDialog(
                                    PhoneBookPlugin.getResourceByName("delete_contact"),
                                    null,
                                    deleteFailedMessage(vc, message))));
        }
    }

    private void exportContacts() {
        FileChooser chooser = new FileChooser();
        chooser.setTitle(PhoneBookPlugin.getResourceByName("export_contacts"));
        chooser.getExtensionFilters().addAll(
                new FileChooser.ExtensionFilter("CSV (*.csv)", "*.csv"),
                new FileChooser.ExtensionFilter("VCard JSON (*.json)", "*.json"));
        chooser.setInitialFileName("phonebook.csv");
        // The chooser has no owner window when the table is not yet in a scene.
        File file = chooser.showSaveDialog(table.getScene() != null ? table.getScene().getWindow() : null);
        if (file == null) {
            return;
        }
        // The format follows the file name's extension, not the filter chosen in the dialog; any
        // name not ending in .csv is written as JSON.
        if (isCsv(file)) {
            exportCsv(file);
            return;
        }
        try {
            // Each contact's serialize() string becomes one element of a pretty-printed JSON array
            // written as UTF-8.
            List<String> vcards = service.getContacts().stream()
                    .map(vc -> vc.serialize())
                    .collect(Collectors.toList());
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            Files.writeString(file.toPath(),
                    gson.toJson(vcards),
                    StandardCharsets.UTF_8);
        } catch (IOException e) {
            logger.error("Failed to export contacts", e);
            Platform.runLater(() -> new NotificationDialogFactory().showErrorDialog(
                    PhoneBookPlugin.getResourceByName("export_contacts"),
                    null,
                    String.format(PhoneBookPlugin.getResourceByName("export_failed"),
                            file.getName(), reasonOf(e))));
        }
    }

    private void importContacts() {
        FileChooser chooser = new FileChooser();
        chooser.setTitle(PhoneBookPlugin.getResourceByName("import_contacts"));
        chooser.getExtensionFilters().addAll(
                new FileChooser.ExtensionFilter("CSV (*.csv)", "*.csv"),
                new FileChooser.ExtensionFilter("VCard JSON (*.json)", "*.json"));

        // A cancelled chooser returns null and nothing is imported.
        File file = chooser.showOpenDialog(table.getScene() != null ? table.getScene().getWindow() : null);
        if (file == null) {
            return;
        }

        importFile(file);
    }

    private void importFile(File file) {
        String name = file.getName();

        byte[] bytes;
        try {
            // The whole file is read before anything else, so an unreadable file stops here with a
            // dialog naming it and the reason.
            bytes = Files.readAllBytes(file.toPath());
        } catch (Exception e) {
            logger.error("Failed to read import file", e);
            showImportMessage(true, String.format(PhoneBookPlugin.getResourceByName("import_file_not_read"), name, reasonOf(e)));
            return;
        }

        if (isCsv(file)) {
            importCsv(name, bytes);
            return;
        }

        // The non-CSV path decodes UTF-8 and expects a list of contacts; it carries no column
        // titles.
        String content = new String(bytes, StandardCharsets.UTF_8);
        ImportedContacts imported = ImportedContacts.read(content);

        if (!imported.readable()) {
            showImportMessage(true, String.format(PhoneBookPlugin.getResourceByName("import_not_a_list"), name));
            return;
        }
        // An empty result that also has rejected entries skips this branch and reports the
        // rejected entries instead.
        if (imported.isEmpty() && !imported.hasRejected()) {
            showImportMessage(true, String.format(PhoneBookPlugin.getResourceByName("import_no_contacts"), name));
            return;
        }

        // Any rejected entry stops the whole import; nothing is written.
        if (imported.hasRejected()) {
            showImportMessage(true, ImportMessages.rejected(PhoneBookPlugin::getResourceByName, name, imported));
            return;
        }

        // JSON imports keep the titles currently in use.
        askAndImport(imported.accepted(), currentTitles());
    }

    /**
     * Imports a CSV file; the column titles it carries are stored before the
     * contacts are offered for import.
     */
    private void importCsv(String name, byte[] bytes) {
        CsvContacts csv = CsvContacts.read(bytes);

        // Checked before readable() so a file with too few columns gets its own message rather
        // than the generic one.
        if (csv.problem() == CsvContacts.Problem.TOO_FEW_COLUMNS) {
            showImportMessage(true, String.format(PhoneBookPlugin.getResourceByName("import_too_few_columns"), name));
            return;
        }
        if (!csv.readable()) {
            showImportMessage(true, String.format(PhoneBookPlugin.getResourceByName("import_not_a_csv"), name));
            return;
        }

        ImportedContacts imported = csv.contacts();
        if (imported.isEmpty() && !imported.hasRejected()) {
            showImportMessage(true, String.format(PhoneBookPlugin.getResourceByName("import_no_contacts"), name));
            return;
        }
        if (imported.hasRejected()) {
            showImportMessage(true, ImportMessages.rejected(PhoneBookPlugin::getResourceByName, name, imported));
            return;
        }

        // storeTitles may reply only after the server answers, so the import dialog opens from its
        // callback with the titles actually in force.
        storeTitles(csv.titles(), titles -> askAndImport(imported.accepted(), titles));
    }

    private void askAndImport(List<VCard> accepted, List<String> titles) {
        // The dialog later works on this copy of the list; the contact objects themselves are
        // shared and are changed when the import runs.
        List<VCard> contacts = new ArrayList<>(accepted);

        PhoneBookImportDialog dlg = new PhoneBookImportDialog(titles);
        dlg.setOnConfirm(opts -> executeImport(contacts, opts));
        Globals.DIALOGS_SERVICE.showNonBlockingDialog(
                "phone_book_import_dialog",
                Globals.SERVICE.getPluginManager().getPlugin(PhoneBookPlugin.class),
                null,
                dlg.getWrapper(),
                null,
                (String[]) null);
    }

    private static boolean isCsv(File file) {
        // The extension is compared without case, so "Book.CSV" counts as CSV.
        return file != null && file.getName().toLowerCase().endsWith(".csv");
    }

    private void exportCsv(File file) {
        try {
            // The header uses the titles currently shown, and the text is written with the byte
            // order mark added by CsvContacts.withBom.
            String csv = CsvContacts.write(service.getContacts(), currentTitles());
            Files.write(file.toPath(), CsvContacts.withBom(csv));
        } catch (IOException e) {
            logger.error("Failed to export contacts as CSV", e);
            Platform.runLater(() -> new NotificationDialogFactory().showErrorDialog(
                    PhoneBookPlugin.getResourceByName("export_contacts"),
                    null,
                    String.format(PhoneBookPlugin.getResourceByName("export_failed"),
                            file.getName(), reasonOf(e))));
        }
    }

    private void executeImport(List<VCard> imported, PhoneBookImportDialog.ImportOptions opts) {
        switch (opts.mode()) {
            case REPLACE -> {
                // Snapshot current contacts as the delete list, then wipe them all, then add imported ones
                List<VCard> existing = new ArrayList<>(service.getContacts());
                List<VCard> fresh    = asNewContacts(imported);
                startRun();
                service.replaceAll(fresh, existing,
                        () -> finishRun(fresh.size()),
                        this::failRun,
                        this::showProgress);
            }
            case ADD -> {
                // Adds every imported contact as new and leaves existing ones untouched, so
                // entries already in the book can appear twice.
                List<VCard> fresh = asNewContacts(imported);
                startRun();
                service.saveAll(fresh,
                        () -> finishRun(fresh.size()),
                        this::failRun,
                        this::showProgress);
            }
            case MERGE -> {
                // Built from the contacts present when the user confirms, keyed by the columns
                // chosen in the dialog, using the same extractors as the table.
                MergeIndex index = MergeIndex.of(service.getContacts(), extractors, opts.mergeColumns());
                List<VCard> toSave = new ArrayList<>();
                for (VCard vc : imported) {
                    VCard match = index.match(vc);
                    if (match != null) {
                        // Update the matched record: keep its server id so it overwrites rather than adds
                        vc.setId(match.getId());
                        vc.uid = match.uid;
                        vc.setEtag(match.getEtag());
                    } else {
                        // New contact: freshly generated uid, no server id
                        vc.setUid(newUid());
                        vc.setId(null);
                        vc.setEtag(null);
                    }
                    toSave.add(vc);
                }
                startRun();
                service.saveAll(toSave,
                        () -> finishRun(toSave.size()),
                        this::failRun,
                        this::showProgress);
            }
            // Any other mode writes nothing.
            default -> {
            }
        }
    }

    /**
     * Reports a failed write by the stage it failed in; the server message is
     * not shown.
     */
    private void showWriteFailure(PhoneBookWriter.Stage stage, String message) {
        // Only the failing stage picks the text: SAVE gives the save message, and every other
        // stage gives the delete message.
        showImportMessage(true, PhoneBookPlugin.getResourceByName(
                stage == PhoneBookWriter.Stage.SAVE ? "import_save_failed" : "import_delete_failed"));
    }

    private void showImported(int count) {
        // The count is the number of contacts handed to the service for the run.
        showImportMessage(false, String.format(PhoneBookPlugin.getResourceByName("import_done"), count));
    }

    /** The exception's message, or the unknown-reason text when it has none. */
    private static String reasonOf(Throwable e) {
        // A null exception or a blank message gives the localized unknown-reason text.
        String message = e != null ? e.getMessage() : null;
        return (message == null || message.isBlank()) ? PhoneBookPlugin.getResourceByName("reason_unknown") : message;
    }

    /** Message for a contact that could not be deleted. */
    private String deleteFailedMessage(VCard vc, String serverMessage) {
        return String.format(PhoneBookPlugin.getResourceByName("delete_failed"),
                contactName(vc), reasonText(serverMessage));
    }

    /** Message for a contact that could not be saved. */
    private String saveFailedMessage(VCard vc, String serverMessage) {
        return String.format(PhoneBookPlugin.getResourceByName("save_failed"),
                contactName(vc), reasonText(serverMessage));
    }

    private static String contactName(VCard vc) {
        // A blank or missing name is replaced by the localized placeholder, so the message always
        // names something.
        return (vc.fn != null && !vc.fn.isBlank())
                ? vc.fn : PhoneBookPlugin.getResourceByName("contact_without_name");
    }

    /**
     * The server's message, trimmed and cut to {@link #REASON_MAX_LENGTH}, or
     * the unknown-reason text when the server gave none.
     */
    private static String reasonText(String serverMessage) {
        if (serverMessage == null || serverMessage.isBlank()) {
            return PhoneBookPlugin.getResourceByName("reason_unknown");
        }

        // Trimmed before measuring. Exactly 200 characters pass unchanged, while 250 characters
        // become the first 200 plus "...", 203 in all.
        String reason = serverMessage.trim();
        return reason.length() <= REASON_MAX_LENGTH
                ? reason : reason.substring(0, REASON_MAX_LENGTH) + "...";
    }

    private void showImportMessage(boolean error, String message) {
        String title = PhoneBookPlugin.getResourceByName("import_contacts");
        // Posted with Platform.runLater so service callbacks can report from any thread; the title
        // is looked up before posting.
        Platform.runLater(() -> {
            NotificationDialogFactory dialogs = new NotificationDialogFactory();
            if (error) {
                dialogs.showErrorDialog(title, null, message);
            } else {
                dialogs.showInformationDialog(title, null, message);
            }
        });
    }

    private List<VCard> asNewContacts(List<VCard> imported) {
        List<VCard> fresh = new ArrayList<>(imported.size());
        for (VCard vc : imported) {
            // Changes the passed contacts in place. Each gets a new uid and loses its id and etag,
            // so none carries the identity of an existing record.
            vc.setUid(newUid());
            vc.setId(null);
            vc.setEtag(null);
            fresh.add(vc);
        }
        return fresh;
    }

    /** A lowercase hex string, unique within one run of the program. */
    private static String newUid() {
        // Two hex parts joined without a separator: the current System.nanoTime value and the next
        // counter value, so counter 26 adds "1a".
        return Long.toHexString(System.nanoTime()) + Long.toHexString(UID_SEQUENCE.incrementAndGet());
    }

    /**
     * Shows that writing has started and blocks buttons that would start another
     * run on top of it.
     */
    private void startRun() {
        // Closes any filter popup, creates the progress panel on first use and then reuses it.
        hideFilterPanel();
        if (progressPanel == null) {
            progressPanel = new PhoneBookProgressPanel();
            progressPanel.placeIn(view.getOverlay());
        }
        progressPanel.reset();
        // The check keeps the panel from being added twice to the overlay's children.
        if (!view.getOverlay().getChildren().contains(progressPanel)) {
            view.getOverlay().getChildren().add(progressPanel);
        }
        // Blocks only import, export and create; the call and column buttons stay usable during a
        // run.
        setRunning(true);
    }

    private void showProgress(int done, int total) {
        // Progress reported before the panel exists is ignored.
        if (progressPanel != null) progressPanel.at(done, total);
    }

    /** The run ended: the panel goes away and the count written is shown. */
    private void finishRun(int count) {
        // The panel is removed and buttons re-enabled before the result dialog is queued.
        endRun();
        showImported(count);
    }

    private void failRun(PhoneBookWriter.Stage stage, String message) {
        endRun();
        showWriteFailure(stage, message);
    }

    private void endRun() {
        // The panel is only detached, not discarded, so the next run reuses it.
        if (progressPanel != null) view.getOverlay().getChildren().remove(progressPanel);
        setRunning(false);
    }

    private void setRunning(boolean running) {
        // Each button is checked for null before it is changed.
        if (importButton != null) importButton.setDisable(running);
        if (exportButton != null) exportButton.setDisable(running);
        if (createButton != null) createButton.setDisable(running);
    }

    private void initiateCall() {
        VCard sel = table.getSelectionModel().getSelectedItem();
        if (sel == null) return;

        // Only entries with a non-blank number can be called.
        List<VCard.Tel> validTels = sel.tels.stream()
                .filter(t -> t != null &&
                             t.value() != null &&
                             !t.value().isBlank())
                .toList();
        if (validTels.isEmpty()) return;

        SipBridgePlugin sip = Globals.SERVICE.getPluginManager().getPlugin(SipBridgePlugin.class);
        // Nothing happens when the SIP bridge is missing or disabled, even for NORVIVEX entries that
        // do not use it.
        if (sip == null || !sip.isEnabled()) return;

        // A single number is dialled at once. Several numbers open a menu under the call button,
        // with labels such as "112 (TETRA)" when a type is set.
        if (validTels.size() == 1) {
            makeCall(sip, validTels.get(0));
        } else {
            ContextMenu menu = new ContextMenu();
            menu.getStyleClass().add("phone-book-dropdown-menu");
            for (VCard.Tel tel : validTels) {
                String label = (tel.type() != null && !tel.type().isBlank())
                        ? tel.value() + " (" + tel.type() + ")"
                        : tel.value();
                MenuItem item = new MenuItem(label);
                item.setOnAction(e -> makeCall(sip, tel));
                menu.getItems().add(item);
            }
            menu.show(callButton, Side.BOTTOM, 0, 0);
            applyStylesheets(menu);
        }
    }

    private void makeCall(SipBridgePlugin sip, VCard.Tel tel) {
        // The type is compared without case. TETRA goes through the SIP bridge as a built call,
        // NORVIVEX calls the user with that name, and any other or missing type dials the number
        // as a plain SIP call.
        if ("TETRA".equalsIgnoreCase(tel.type())) {
            callTetra(sip, tel.value());
        } else if ("NORVIVEX".equalsIgnoreCase(tel.type())) {
            callNorvivexUser(tel.value());
        } else {
            sip.makeSipCall(tel.value(), null);
        }
    }

    /**
     * Calls a NORVIVEX user, looked up by name, through the IndividualCall plugin.
     */
    private void callNorvivexUser(String name) {
        // The number field is used as a user name; an unknown name is logged and nothing is
        // dialled.
        User user = Globals.SERVICE.getUserManager().getUserByName(name);
        if (user == null) {
            logger.warn("Phone book NORVIVEX call: user '{}' not found", name);
            return;
        }

        IndividualCallPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        // A missing or disabled IndividualCall plugin also leaves the call unmade, without a log
        // entry.
        if (plugin != null && plugin.isEnabled()) {
            plugin.getManager().makeOutgoingCall(user, false);
        }
    }

    /**
     * Calls a TETRA entry through the SIP bridge; the call is built from the
     * number by {@link PhoneBookTetraAddress}.
     */
    private void callTetra(SipBridgePlugin sip, String number) {
        try {
            SipCall sipCall = PhoneBookTetraAddress.outgoingCall(number);
            // A null call means no address could be built from the number.
            if (sipCall == null) {
                logger.warn("Phone book TETRA call to '{}' not started: there is no address after the CallType", number);
                return;
            }

            // The dial is activated before the controller starts the call.
            sip.activateDial(sipCall);
            sip.getController().startCall(sipCall);
        } catch (Exception ex) {
            logger.error("Failed to start TETRA call to {}", number, ex);
        }
    }

    private static void copyToClipboard(String text) {
        ClipboardContent content = new ClipboardContent();
        content.putString(text);
        // Replaces whatever the system clipboard held with this plain string.
        Clipboard.getSystemClipboard().setContent(content);
    }

    private static SVGPath makeSvgIcon(String key, double scale, String styleClass) {
        SVGPath path = new SVGPath();
        path.setContent(Globals.SVG_BUNDLE.getString(key));
        // Scale is only set when it differs from 1.0, leaving the default scale otherwise.
        if (scale != 1.0) {
            path.setScaleX(scale);
            path.setScaleY(scale);
        }
        path.getStyleClass().add(styleClass);
        return path;
    }

    /**
     * The root node that the hosting code places on screen.
     */
    public Node getView() { return view; }

    public void start() {
        // The same listener instance is used here and in stop(), so stop removes exactly what
        // start added.
        service.columnTitlesProperty().addListener(titlesListener);
    }

    public void stop() {
        service.columnTitlesProperty().removeListener(titlesListener);
    }

}
