package norvivex.plugins.phone_book.view;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.plugins.phone_book.ColumnLayout;
import norvivex.plugins.phone_book.PhoneBookColumns;
import norvivex.plugins.phone_book.PhoneBookPlugin;

/**
 * Диалог настройки колонок телефонной книги. Пользователь отмечает видимые колонки
 * и переставляет их стрелками ▲ ▼. Сохранить можно только если отмечена хотя бы
 * одна колонка.
 *
 * Результатом диалога является выбранный {@link ColumnLayout}.
 */
public class PhoneBookColumnsDialog {

    /** Идентификатор диалога - для его закрытия. */
    public static final String DIALOG_ID = "phone_book_columns_dialog";

    private static final double WIDTH = 320.0;
    private static final double PADDING_H = 16.0;
    private static final double ROW_HEIGHT = 32.0;

    private final VBox dialog = new VBox();
    private final VBox rows = new VBox(4.0);
    private final Button saveButton = new Button(PhoneBookPlugin.getResourceByName("save"));

    /** Текущий порядок колонок (номера колонок) - меняется стрелками вверх/вниз. */
    private final List<Integer> order = new ArrayList<>();

    /** Видимость колонок в текущем порядке (индекс соответствует {@link #order}). */
    private final List<Boolean> visible = new ArrayList<>();

    /** Исходная настройка колонок, с которой открыт диалог. */
    private final ColumnLayout layout;

    /** Подписи колонок по номеру колонки. */
    private final List<String> titles;

    /** На сохранении - получатель принятой настройки. */
    private Consumer<ColumnLayout> onSave;

    /**
     * @param layout настройка отображения с текущими порядком и видимостью
     *               (null - настройка по умолчанию)
     * @param titles подписи колонок по номеру колонки (если null или их меньше пяти -
     *               подписи по умолчанию)
     */
    public PhoneBookColumnsDialog(ColumnLayout layout, List<String> titles) {
        this.layout = layout != null ? layout : ColumnLayout.defaults();
        // Column numbers from the layout are used directly as indexes into titles, so fewer than
        // five titles falls back to the defaults. A column number of five or more would still go
        // out of range in rebuildRows.
        this.titles = titles != null && titles.size() >= 5
                ? titles : PhoneBookColumns.defaultTitles();

        // order and visible are parallel lists: entry i of visible belongs to column order.get(i).
        // Every change must update both at the same position.
        order.addAll(this.layout.order());

        for (int column : order) {
            visible.add(this.layout.isVisible(column));
        }

        buildDialog();
    }

    /** Собирает диалог: заголовок, строки чекбоксов со стрелками, кнопки Отмена/Сохранить. */
    private void buildDialog() {
        Label titleLabel = new Label(PhoneBookPlugin.getResourceByName("column_settings"));
        titleLabel.setMaxWidth(Double.MAX_VALUE);
        HBox.setHgrow(titleLabel, Priority.ALWAYS);

        Region closeRegion = new Region();
        closeRegion.getStyleClass().add("close-button");
        Pane close = new Pane(closeRegion);
        close.setPrefWidth(24.0);
        close.setPrefHeight(24.0);
        close.setMinWidth(24.0);
        close.setOnMouseClicked(event -> close());

        HBox title = new HBox(titleLabel, close);
        title.setMinWidth(WIDTH);
        title.setMaxWidth(Double.MAX_VALUE);
        title.setPrefHeight(32.0);
        title.getStyleClass().add("title");

        Label hint = new Label(PhoneBookPlugin.getResourceByName("column_settings_hint"));
        hint.setWrapText(true);

        VBox wrapper = new VBox(12.0, hint, rows);
        wrapper.getStyleClass().add("wrapper");
        wrapper.setMinWidth(WIDTH);
        wrapper.setMaxWidth(Double.MAX_VALUE);
        VBox.setVgrow(wrapper, Priority.ALWAYS);

        rebuildRows();

        double btnWidth = 140.0;

        saveButton.getStyleClass().add("button");
        saveButton.setPrefWidth(btnWidth);
        saveButton.setMaxWidth(btnWidth);
        saveButton.setOnAction(event -> save());

        Button cancelButton = new Button(PhoneBookPlugin.getResourceByName("cancel"));
        cancelButton.getStyleClass().add("button");
        cancelButton.setPrefWidth(btnWidth);
        cancelButton.setMaxWidth(btnWidth);
        cancelButton.setOnAction(event -> close());

        HBox buttonBox = new HBox(8.0, cancelButton, saveButton);
        buttonBox.setMinWidth(WIDTH);
        buttonBox.setMaxWidth(Double.MAX_VALUE);
        buttonBox.setPadding(new Insets(0.0, PADDING_H, 0.0, PADDING_H));
        buttonBox.setAlignment(Pos.CENTER);
        buttonBox.getStyleClass().add("button-box");

        dialog.getChildren().addAll(title, wrapper, buttonBox);
        dialog.getStyleClass().add("ptt-configurator-wrapper-box");
        dialog.setMinWidth(WIDTH);
        dialog.setPrefWidth(Region.USE_COMPUTED_SIZE);
        dialog.setMaxWidth(Double.NEGATIVE_INFINITY);
        dialog.setMinHeight(320.0);
        dialog.setPrefHeight(320.0);
    }

    /** Перестраивает строки: чекбокс с подписью колонки и стрелки ▲ ▼ в текущем порядке. */
    private void rebuildRows() {
        rows.getChildren().clear();

        // All rows are recreated on every change. This keeps each row's captured index and its
        // arrow enablement in line with the current order.
        for (int i = 0; i < order.size(); i++) {
            int column = order.get(i);
            CheckBox check = new CheckBox(titles.get(column));
            check.setMinWidth(Region.USE_PREF_SIZE);
            check.setSelected(visible.get(i));

            // The listener captures the row position, not the column number. That is correct only
            // because move rebuilds all rows after every swap.
            int index = i;
            check.selectedProperty().addListener((observable, oldValue, newValue) -> {
                visible.set(index, newValue);
                updateSaveButton();
            });

            Region spacer = new Region();
            HBox.setHgrow(spacer, Priority.ALWAYS);

            // The top row cannot move up and the bottom row cannot move down. With a single
            // column, both arrows are disabled.
            Button up = arrowButton("▲", i > 0, i, -1);
            Button down = arrowButton("▼", i < order.size() - 1, i, +1);

            HBox row = new HBox(6.0, check, spacer, up, down);
            row.setAlignment(Pos.CENTER_LEFT);
            row.setMinHeight(ROW_HEIGHT);
            row.setPrefHeight(ROW_HEIGHT);
            rows.getChildren().add(row);
        }

        updateSaveButton();
    }

    /** Кнопка стрелки порядка; у краев активируется только возможное направление. */
    private Button arrowButton(String arrow, boolean enabled, int index, int delta) {
        Button button = new Button(arrow);
        button.getStyleClass().add("phone-book-icon-button");
        button.setDisable(!enabled);
        button.setOnAction(event -> move(index, delta));

        return button;
    }

    /** Переставляет соседние строки (delta -1 - вверх, +1 - вниз) и перестраивает диалог. */
    private void move(int index, int delta) {
        int target = index + delta;

        // This guard repeats the button enablement, so an out-of-range move is ignored instead of
        // throwing.
        if (index < 0 || index >= order.size() || target < 0 || target >= order.size()) {
            return;
        }

        // remove then add at the neighbour position swaps the two adjacent entries. For example,
        // order [0,1,2] with index 1 and delta -1 becomes [1,0,2].
        order.add(target, order.remove(index));
        // Must mirror the line above exactly, or the checkboxes would attach to the wrong columns.
        visible.add(target, visible.remove(index));
        rebuildRows();
    }

    /** Сохранить доступно только при отмеченной видимой колонке. */
    private void updateSaveButton() {
        // Builds a full layout on every checkbox toggle so that the rule uses the same
        // visibleCount as save().
        saveButton.setDisable(chosen().visibleCount() == 0);
    }

    /** Настройка, собранная из текущего порядка и отметок чекбоксов. */
    private ColumnLayout chosen() {
        // Starts from defaults and uses a copy of order, so later moves in the dialog do not
        // change a layout that has already been built. Visibility is taken only from the
        // checkboxes, not from the layout the dialog was opened with.
        ColumnLayout next = ColumnLayout.defaults().withOrder(new ArrayList<>(order));

        for (int i = 0; i < order.size() && i < visible.size(); i++) {
            next = next.withVisible(order.get(i), visible.get(i));
        }

        return next;
    }

    private void save() {
        ColumnLayout next = chosen();

        // This repeats the disabled-button rule, so a layout with no visible columns is never
        // delivered even if save is triggered some other way.
        if (next.visibleCount() == 0) {
            return;
        }

        // The dialog closes before onSave runs, so an exception in the callback still leaves the
        // dialog closed. The callback receives the layout computed above, not a fresh one.
        close();

        if (onSave != null) {
            onSave.accept(next);
        }
    }

    private void close() {
        // Closes by DIALOG_ID, so this must match the id under which the dialog was opened.
        Globals.DIALOGS_SERVICE.closeMessageDialog(DIALOG_ID);
    }

    public Node getWrapper() {
        return dialog;
    }

    public void setOnSave(Consumer<ColumnLayout> onSave) {
        this.onSave = onSave;
    }

}
