package norvivex.plugins.phone_book.view;

import java.util.List;
import java.util.function.Consumer;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.css.PseudoClass;
import javafx.event.Event;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import norvivex.plugins.phone_book.ColumnValues;
import norvivex.plugins.phone_book.PhoneBookPlugin;

/**
 * Column filter popup: a search field over a scrollable, one-click list of the
 * column's distinct values, plus an "All" row that clears the filter. The panel
 * only does list UI; the caller supplies the values. Choosing a value or "All"
 * closes the panel.
 */
public class PhoneBookFilterPanel extends VBox {
    /** Rows shown at once; the list scrolls beyond this. */
    private static final int VISIBLE_ROWS = 10;
    /**
     * Fixed row height; together with VISIBLE_ROWS it sets the list's preferred height, for
     * example 24 * 10 = 240.
     */
    private static final double ROW_HEIGHT = 24;

    private final ObservableList<String> allValues = FXCollections.observableArrayList();
    /**
     * A view over allValues that the search predicate narrows; the ListView shows this view, so
     * changing allValues also changes what is shown.
     */
    private final FilteredList<String> shownValues = new FilteredList<>(allValues);

    private final TextField searchField = new TextField();
    private final ListView<String> valueList = new ListView<>(shownValues);
    private final Label allEntry = new Label(PhoneBookPlugin.getResourceByName("filter_all"));

    /**
     * True while show() seeds the search text, so a programmatic setText is not reported to
     * onSearch as if the user typed it.
     */
    private boolean seeding;

    private Consumer<String> onSearch;
    private Consumer<String> onValueChosen;
    private Runnable onClearFilter;
    private Runnable onClose;

    public PhoneBookFilterPanel() {
        getStyleClass().add("phone-book-filter-panel");

        searchField.setPromptText(PhoneBookPlugin.getResourceByName("col_search_prompt"));
        searchField.getStyleClass().add("phone-book-col-search");
        searchField.textProperty().addListener((obs, a, val) -> {
            // The list is narrowed on every keystroke, seeded text included; onSearch only tells
            // the caller about text the user typed.
            shownValues.setPredicate(v -> ColumnValues.matches(v, val));
            if (!seeding && onSearch != null) onSearch.accept(val);
        });

        allEntry.getStyleClass().add("phone-book-filter-all");
        allEntry.setMaxWidth(Double.MAX_VALUE);
        // "All" clears the filter first and closes after, so the caller sees the cleared state
        // before its close handler runs.
        allEntry.setOnMouseClicked(e -> {
            if (onClearFilter != null) onClearFilter.run();
            close();
        });

        valueList.getStyleClass().add("phone-book-filter-list");
        valueList.setFixedCellSize(ROW_HEIGHT);
        valueList.setPrefHeight(ROW_HEIGHT * VISIBLE_ROWS);
        valueList.setOnMouseClicked(e -> chooseSelected());
        valueList.setOnKeyPressed(e -> {
            if (e.getCode() == KeyCode.ENTER) chooseSelected();
        });

        // ESC is consumed so the key doesn't also reach handlers above the panel.
        setOnKeyPressed(e -> {
            if (e.getCode() == KeyCode.ESCAPE) { close(); e.consume(); }
        });
        // The panel consumes its own clicks so they don't bubble to the nodes beneath.
        setOnMouseClicked(Event::consume);

        getChildren().addAll(searchField, allEntry, valueList);
    }

    /**
     * Shows the panel over {@code values}, seeded with the column's {@code searchText}
     * and marking the currently-{@code activeValue} row; call {@link #placeUnder}
     * next to position it.
     */
    public void show(List<String> values, String searchText, String activeValue) {
        allValues.setAll(values);
        // A new cell factory on each show, so the cells mark this show's active value and not the
        // one from the last time.
        valueList.setCellFactory(lv -> new ValueCell(activeValue));
        // The flag is reset in finally, so a listener that throws cannot leave later typing
        // unreported.
        seeding = true;
        try {
            searchField.setText(searchText == null ? "" : searchText);
        } finally {
            seeding = false;
        }
        // Applied again after seeding because setText fires no listener when the text is
        // unchanged, and the predicate is tied to the earlier value list.
        shownValues.setPredicate(v -> ColumnValues.matches(v, searchField.getText()));
        // With no values the list is hidden and takes no layout space, which leaves only the
        // search field and "All".
        valueList.setVisible(!values.isEmpty());
        valueList.setManaged(!values.isEmpty());
    }

    /**
     * Positions the panel's top-left under {@code anchor} in {@code overlay}'s
     * coordinates, clamped so it stays inside the overlay.
     */
    public void placeUnder(Node anchor, Pane overlay) {
        Bounds inScene = anchor.localToScene(anchor.getBoundsInLocal());
        Bounds inOverlay = overlay.sceneToLocal(inScene);
        // CSS and layout run first so prefWidth/prefHeight reflect the styled size even before the
        // panel has been shown.
        applyCss();
        layout();
        double width = prefWidth(-1);
        double height = prefHeight(width);
        // Shifted left to stay inside the overlay, but never past 0; a panel wider than the
        // overlay stays at x = 0.
        double x = Math.max(0, Math.min(inOverlay.getMinX(), overlay.getWidth() - width));
        double y = inOverlay.getMaxY();
        // Opens above the anchor when there is no room below, and is clamped to 0 when there is no
        // room above either.
        if (y + height > overlay.getHeight()) y = Math.max(0, inOverlay.getMinY() - height);
        setLayoutX(x);
        setLayoutY(y);
    }

    /** Focuses the search field and places the caret at its end. */
    public void focusSearch() {
        searchField.requestFocus();
        searchField.positionCaret(searchField.getText().length());
    }

    public void setOnSearch(Consumer<String> onSearch) { this.onSearch = onSearch; }

    public void setOnValueChosen(Consumer<String> onValueChosen) { this.onValueChosen = onValueChosen; }

    public void setOnClearFilter(Runnable onClearFilter) { this.onClearFilter = onClearFilter; }

    public void setOnClose(Runnable onClose) { this.onClose = onClose; }

    /** The distinct values currently shown (after search narrowing). */
    public List<String> shownValues() {
        // An immutable snapshot, so later narrowing doesn't change a list already returned.
        return List.copyOf(shownValues);
    }

    ListView<String> getValueList() {
        return valueList;
    }

    TextField getSearchField() {
        return searchField;
    }

    private void chooseSelected() {
        String value = valueList.getSelectionModel().getSelectedItem();
        // A click on empty space or a key press with nothing selected changes nothing and leaves
        // the panel open.
        if (value == null) return;
        if (onValueChosen != null) onValueChosen.accept(value);
        close();
    }

    private void close() {
        if (onClose != null) onClose.run();
    }

    /** A value row that marks itself active so the column's current filter reads at a glance. */
    private static class ValueCell extends ListCell<String> {
        private static final PseudoClass ACTIVE = PseudoClass.getPseudoClass("active-filter");
        private final String activeValue;

        ValueCell(String activeValue) {
            this.activeValue = activeValue;
            getStyleClass().add("phone-book-filter-cell");
        }

        @Override
        protected void updateItem(String item, boolean empty) {
            super.updateItem(item, empty);
            setText(empty ? null : item);
            // Only a non-empty cell whose value equals activeValue is marked; a null activeValue
            // marks no row.
            pseudoClassStateChanged(ACTIVE, !empty && item != null && item.equals(activeValue));
        }
    }
}
