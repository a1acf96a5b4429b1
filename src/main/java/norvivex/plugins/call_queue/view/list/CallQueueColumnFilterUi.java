package norvivex.plugins.call_queue.view.list;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.plugins.call_queue.CallQueuePlugin;
import norvivex.plugins.call_queue.entry.CallQueueEntry;

/**
 * Column filter UI for the call-queue table: per column, a header with the title and a
 * {@link Button} with a funnel SVG, plus the dropdown ContextMenu it opens on press
 * (search field and, for value columns, a value list).
 *
 * <p>State is kept in a {@link CallQueueColumnFilter}; the funnel icon is marked while a column
 * is active. The owner applies the filter and is notified through {@code onChanged}; the source
 * entries are read through {@code entriesSupplier} for populating the value dropdowns and for
 * pruning exact values that are no longer present.
 */
public class CallQueueColumnFilterUi {

    private final CallQueueColumnFilter<CallQueueEntry> filter =
            new CallQueueColumnFilter<>(CallQueueColumnText.EXTRACTORS);

    private final Map<Integer, SVGPath> filterIcons;

    /** Source of the entries to populate value dropdowns / prune from. */
    private final Supplier<Collection<CallQueueEntry>> entriesSupplier;
    /** Invoked when a criterion changes so the owner re-applies the filter. */
    private final Runnable onChanged;

    public CallQueueColumnFilterUi(Supplier<Collection<CallQueueEntry>> entriesSupplier,
                                   Runnable onChanged) {
        this.filterIcons = new HashMap<>();
        this.entriesSupplier = entriesSupplier;
        this.onChanged = onChanged;
    }

    /** The filter engine used by this UI. */
    public CallQueueColumnFilter<CallQueueEntry> getFilter() {
        return filter;
    }

    /**
     * Attaches, as the column header, the column title and a filter icon {@link Button} for the
     * table column at model index {@code column}: clicking it opens the dropdown menu (search
     * field + value list). While a criterion is active the icon carries the "active" style class.
     */
    public void attachHeader(TableColumn<CallQueueEntry, ?> tableColumn, int column) {
        // Column must be a valid index into TITLE_KEYS, or get throws.
        Label titleLabel = new Label(CallQueuePlugin.getResourceByName(CallQueueColumnText.TITLE_KEYS.get(column)));
        titleLabel.getStyleClass().add("call-queue-col-title");

        // Spacer between the title and the filter icon: pushes the icon to the right edge.
        Region rowFiller = new Region();
        HBox.setHgrow(rowFiller, Priority.ALWAYS);

        SVGPath funnel = new SVGPath();
        funnel.setContent(Globals.SVG_BUNDLE.getString("route_list_filter"));
        funnel.getStyleClass().add("call-queue-col-action-icon");
        // One icon is kept per column index; attaching the same index again replaces the earlier
        // icon for updateFilterIcon.
        filterIcons.put(column, funnel);
        Button filterBtn = new Button();
        filterBtn.setGraphic(funnel);
        filterBtn.getStyleClass().add("call-queue-icon-button");
        filterBtn.setOnAction(e -> showFilterPopup(column, filterBtn));

        // Header row: title left, spacer, filter icon.
        HBox colHeader = new HBox(4.0, titleLabel, rowFiller, filterBtn);
        colHeader.getStyleClass().add("call-queue-col-header");
        colHeader.setAlignment(Pos.CENTER_LEFT);
        colHeader.setPadding(new Insets(0, 4, 0, 6));
        // Keep the header row as wide as the column so the icon stays right-aligned.
        colHeader.prefWidthProperty().bind(tableColumn.widthProperty());
        // Use the header row as the column's graphic; drop the text label.
        tableColumn.setGraphic(colHeader);
        tableColumn.setText("");
    }

    /**
     * Prunes exact values that are no longer present in the current source entries (re-defaulting
     * those columns to "All" without touching the others) and refreshes their funnel icons.
     * Columns whose dropdown is a fixed set are skipped.
     */
    public void pruneMissingValues() {
        // The supplier result is copied first, so the scan is not affected if the source changes
        // during it.
        Set<Integer> dropped = filter.dropValuesMissingFrom(
                new ArrayList<>(entriesSupplier.get()), CallQueueColumnText.FIXED_VALUE_COLUMNS);
        dropped.forEach(this::updateFilterIcon);
    }

    /**
     * A new ContextMenu is built on each press, so the values list reflects the entries as they
     * are now.
     */
    private void showFilterPopup(int column, Node anchor) {
        javafx.scene.control.ContextMenu cm = new javafx.scene.control.ContextMenu();
        cm.getStyleClass().add("call-queue-dropdown-menu");

        // Per-column search field seeded from the active text criterion (if any).
        String saved = filter.getText(column);
        final TextField search = new TextField(saved == null ? "" : saved);
        search.setPromptText(CallQueuePlugin.getResourceByName("col_search_prompt"));
        search.getStyleClass().add("call-queue-col-search");
        search.setPrefWidth(160);
        // Each keystroke updates the criterion, refreshes the icon and notifies the owner;
        // clearing the field removes the text criterion.
        search.textProperty().addListener((obs, o, n) -> {
            filter.setText(column, n);
            updateFilterIcon(column);
            onChanged.run();
        });
        // hideOnClick is false, so clicking into the search field keeps the menu open.
        cm.getItems().add(new CustomMenuItem(search, false));

        // Value columns additionally offer an "All" item and the list of selectable values.
        if (CallQueueColumnText.VALUE_LIST_COLUMNS.contains(column)) {
            MenuItem all = new MenuItem(CallQueuePlugin.getResourceByName("filter_all"));
            all.setOnAction(e -> {
                filter.setValue(column, null);
                updateFilterIcon(column);
                onChanged.run();
            });

            cm.getItems().addAll(new SeparatorMenuItem(), all);

            List<CallQueueColumnFilter.ColumnValue> values = valuesFor(column);
            if (!values.isEmpty()) {
                cm.getItems().add(new SeparatorMenuItem());
                String selected = filter.getValue(column);
                for (CallQueueColumnFilter.ColumnValue v : values) {
                    MenuItem it = new MenuItem(v.label());
                    // The current selection is matched by label, so it is bolded only when the
                    // label equals the stored value exactly.
                    if (v.label().equals(selected)) it.setStyle("-fx-font-weight: bold;");
                    it.setOnAction(e -> {
                        filter.setValue(column, v.label(), v.raw());
                        updateFilterIcon(column);
                        onChanged.run();
                    });
                    cm.getItems().add(it);
                }
            }
        }

        cm.show(anchor, javafx.geometry.Side.BOTTOM, 0, 0);
        // Focus is requested one pulse later, after the menu has been shown.
        Platform.runLater(search::requestFocus);
    }

    /**
     * The allowed values for a column's dropdown. Columns with a fixed set of values return that
     * set; the other columns get the sorted, distinct non-blank texts of the current source entries.
     */
    private List<CallQueueColumnFilter.ColumnValue> valuesFor(int column) {
        // Fixed columns skip reading the entries, so their lists stay the same even when no entry
        // carries a value.
        if (CallQueueColumnText.FIXED_VALUE_COLUMNS.contains(column)) {
            return CallQueueColumnText.fixedValuesOf(column);
        }
        // The TreeSet removes duplicates and sorts by String natural order, which is
        // case-sensitive, so "B" comes before "a".
        java.util.TreeSet<String> sorted = new java.util.TreeSet<>();
        for (CallQueueEntry e : new ArrayList<>(entriesSupplier.get())) {
            String v = filter.textOf(column, e);
            if (!v.isBlank()) sorted.add(v);
        }
        List<CallQueueColumnFilter.ColumnValue> result = new ArrayList<>();
        for (String s : sorted) result.add(new CallQueueColumnFilter.ColumnValue(s));
        return result;
    }

    private void updateFilterIcon(int column) {
        SVGPath icon = filterIcons.get(column);
        if (icon == null) {
            return;
        }
        if (filter.isActive(column)) {
            // The contains check stops "active" from being added twice on repeated updates.
            if (!icon.getStyleClass().contains("active")) {
                icon.getStyleClass().add("active");
            }
        } else {
            icon.getStyleClass().remove("active");
        }
    }
}
