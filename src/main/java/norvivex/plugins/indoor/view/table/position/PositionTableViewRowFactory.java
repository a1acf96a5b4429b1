package norvivex.plugins.indoor.view.table.position;

import java.util.function.Consumer;

import javafx.beans.binding.Bindings;
import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseButton;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;
import javafx.util.Callback;

import norvivex.Globals;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.position.IndoorPosition;

/**
 * Implement callback in table row factory of the {@link PositionTableView} for
 * binding table item context menu to table row.
 *
 * @see Callback
 * @see ContextMenu
 * @see TableRow
 */
public class PositionTableViewRowFactory implements Callback<TableView<IndoorPosition>, TableRow<IndoorPosition>> {

    /**
     * Both handlers are shared by every row this factory creates.
     */
    private final Consumer<IndoorPosition> rowClickEventHandler;
    private final Consumer<ActionEvent> historyClickEventHandler;

    /**
     * Creates {@link PositionTableViewRowFactory}.
     *
     * @param rowClickEventHandler Handler called with the item of a clicked row.
     * @param historyClickEventHandler Handler called when the history menu item is selected.
     */
    public PositionTableViewRowFactory(Consumer<IndoorPosition> rowClickEventHandler, Consumer<ActionEvent> historyClickEventHandler) {

        this.rowClickEventHandler = rowClickEventHandler;
        this.historyClickEventHandler = historyClickEventHandler;
    }

    /**
     * Binds context menu for every table row.
     *
     * @param tableList Table view for binding
     * @return TableRow TableRow with context menu
     */
    @Override
    public TableRow<IndoorPosition> call(final TableView<IndoorPosition> tableList) {

        // Create history icon for showing history menu item
        final SVGPath historyIconSVG = new SVGPath();
        historyIconSVG.setContent(Globals.SVG_BUNDLE.getString("historyIcon"));
        historyIconSVG.getStyleClass().addAll("contextMenuItemIcon");

        // Create history menu item
        final MenuItem historyItem = new MenuItem(IndoorLocalizationPlugin.BUNDLE.getString("history"));
        historyItem.setGraphic(historyIconSVG);

        // Create context menu for table rows
        final ContextMenu contextRowMenu = new ContextMenu(historyItem);
        contextRowMenu.getStyleClass().addAll("indoorContextMenu");
        historyItem.getStyleClass().addAll("indoorMenuItem");

        // Create row
        final TableRow<IndoorPosition> row = new TableRow<>();
        // The background is inset by 2 px with 2 px rounded corners.
        row.setBackground(new Background(new BackgroundFill(Color.DARKGREEN, new CornerRadii(2), new Insets(2))));

        // Bind this menu with table row
        row.setContextMenu(contextRowMenu);
        // The binding replaces the menu set just above it: empty rows show no context menu, and
        // rows with an item show this one.
        row.contextMenuProperty().bind(Bindings.when(Bindings.isNotNull(row.itemProperty())).then(contextRowMenu).otherwise((ContextMenu) null));

        // Set event handler for click on table row
        row.setOnMouseClicked(event -> {

            // Primary button click on a non-empty row
            if (event.getButton().equals(MouseButton.PRIMARY) && (event.getClickCount() >= 1) && !row.isEmpty()) {

                // Call row click consumer with clicked row item
                rowClickEventHandler.accept(row.getItem());
            }
        });

        // Set event handler for history menu item
        historyItem.setOnAction(historyClickEventHandler::accept);

        // Return row with context menu
        return row;
    }
}
