/*
 * Builds the TableColumns of the route list table, each showing a RouteUserWrapper or one of its
 * string properties. The user-name column and four text columns share setColumnHeaderWithFilter.
 * It puts a title label and a filter TextField with a clear icon into the column header, sends
 * every text change to the caller's consumer, and picks the cell factory. The checkbox column
 * instead hosts a caller-supplied select-all CheckBox in its header. Every column's preferred
 * width is bound to a caller-given binding, and its userData holds its resource key, which the
 * header builder reads to choose the cell type.
 */
package norvivex.plugins.route_list.list;

import java.util.function.Consumer;

import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.Event;
import javafx.geometry.Insets;
import javafx.geometry.Point2D;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.plugins.route_list.RouteListPlugin;
import norvivex.plugins.route_list.list.cell.CheckBoxCell;
import norvivex.plugins.route_list.list.cell.ParamAlignedCell;
import norvivex.plugins.route_list.list.cell.UserNameCell;

public class RouteListColumnFactory {

    /**
     * Icon path data, read once from Globals.SVG_BUNDLE when the class loads.
     */
    private static final String SEARCH_ICON_PATH = Globals.SVG_BUNDLE.getString("searchIcon");
    private static final String SEARCH_CLEAR_PATH = Globals.SVG_BUNDLE.getString("searchClear");


    /**
     * Width reserved for the filter field on top of the title label's width when setting a
     * column's minimum width.
     */
    public static final double MIN_FILTER_WITH = 40;

    /**
     * Replaces the column header with a title plus filter field, sets the column's minimum width
     * and cell factory, and returns the field so the caller can enable or disable it. The column's
     * userData must already be set if a UserNameCell is wanted.
     */
    @SuppressWarnings("unchecked")
    private static TextField setColumnHeaderWithFilter(String title,
                                                     TableColumn column,
                                                     Consumer<String> onSetFilter) {

        Label hLabel = new Label(title);
        hLabel.getStyleClass().add("table-col-label");
        hLabel.setWrapText(false);
        // Negative infinity equals Region.USE_PREF_SIZE, so the label keeps its preferred width
        // and the title is neither shrunk nor stretched.
        hLabel.setMaxWidth(Double.NEGATIVE_INFINITY);
        hLabel.setMinWidth(Double.NEGATIVE_INFINITY);
        hLabel.applyCss();
        double labelWidth = hLabel.getLayoutBounds().getWidth();

        TextField hFilter = new TextField();
        hFilter.getStyleClass().add("table-col-filter");
        hFilter.setPromptText(RouteListPlugin.getResourceByName("filter_place_holder"));
        // The consumer gets the whole current text on each change, including an empty string after
        // the field is cleared.
        hFilter.textProperty().addListener((observable, oldValue, newValue) -> onSetFilter.accept(newValue));
        HBox.setHgrow(hFilter,Priority.ALWAYS);

        SVGPath searchClearIcon = new SVGPath();
        searchClearIcon.setContent(SEARCH_CLEAR_PATH);
        searchClearIcon.getStyleClass().add("search-icon");
        searchClearIcon.setScaleX(1.2);
        searchClearIcon.setScaleY(1.2);
        // The icon label is mouse-transparent, so clicks land on the text field; the stack pane's
        // filters below hit-test the pointer against the label's bounds instead.
        Label label = new Label();
        label.setGraphic(searchClearIcon);
        label.getStyleClass().add("search-icon");
        label.setMouseTransparent(true);
        StackPane.setAlignment(label, Pos.CENTER_RIGHT);

        StackPane sp = new StackPane(hFilter,label);
        HBox.setHgrow(sp,Priority.ALWAYS);
        HBox headerBox = new HBox(hLabel,sp);

        // A filter on the stack pane gets coordinates in the pane's own space, the same space as
        // the label's bounds in parent, so no conversion is needed. Setting the text to "" fires
        // the text listener, so the consumer receives an empty filter. Every click is consumed
        // here in the capture phase and goes no further.
        sp.addEventFilter(MouseEvent.MOUSE_CLICKED, mouseEvent -> {
            if (label.getBoundsInParent().contains(new Point2D(mouseEvent.getX(),mouseEvent.getY()))) {
                hFilter.setText("");
            }
            mouseEvent.consume();
        });
        // Shows a hand cursor over the clear icon and a text cursor elsewhere, hinting where a
        // click clears the filter.
        sp.addEventFilter(MouseEvent.MOUSE_MOVED, mouseEvent -> {
            if (label.getBoundsInParent().contains(new Point2D(mouseEvent.getX(),mouseEvent.getY()))) {
                hFilter.setCursor(Cursor.HAND);
            } else {
                hFilter.setCursor(Cursor.TEXT);
            }
        });
        column.setGraphic(headerBox);
        headerBox.getStyleClass().add("routelist-table-header");

        // Example: a title label 60 px wide gives the column a minimum width of 100 px.
        column.setMinWidth(labelWidth + MIN_FILTER_WITH);
        column.addEventFilter(MouseEvent.MOUSE_CLICKED, Event::consume);

        // The title's measured text width is handed to every cell this factory creates.
        double w = ParamAlignedCell.calculateStringWidth(title,hLabel.getFont());
        // Chooses UserNameCell only when userData is "user_name"; the four text columns set their
        // userData after this call, so they always get ParamAlignedCell.
        if (!"user_name".equals(column.getUserData())) {
            //noinspection unchecked
            column.setCellFactory(columnParam -> new ParamAlignedCell(w));
        }
        else {
            //noinspection unchecked
            column.setCellFactory(columnParam -> new UserNameCell(w));
        }
        return hFilter;
    }

    /**
     * The cell value is the wrapper itself, so UserNameCell receives the whole row object.
     * userData is set before the header is built so the user-name cell factory is chosen.
     */
    @SuppressWarnings("unchecked")
    public static TableColumn<RouteUserWrapper, RouteUserWrapper> createUserNameColumn(DoubleBinding multiply, Consumer<String> onSetFilter, SimpleBooleanProperty filterEnabled) {

        String title = RouteListPlugin.getResourceByName("user_name");
        TableColumn<RouteUserWrapper, RouteUserWrapper> userColumn = new TableColumn<>();
        userColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        userColumn.prefWidthProperty().bind(multiply);
        userColumn.setUserData("user_name");
        TextField hFilterField = setColumnHeaderWithFilter(title,userColumn,onSetFilter);
        // A boolean change listener only fires on a real change, so oldValue is the opposite of
        // newValue and the field ends up disabled exactly when filtering was just turned off. Its
        // state before the first change is not touched here.
        filterEnabled.addListener((observable, oldValue, newValue) -> {
            hFilterField.setDisable(oldValue);
        });
        return userColumn;
    }
    @SuppressWarnings("unchecked")
    public static TableColumn<RouteUserWrapper, String> createRlVehColumn(DoubleBinding multiply, Consumer<String> onSetFilter, SimpleBooleanProperty filterEnabled) {
        String title = RouteListPlugin.getResourceByName("userconf_rl_veh");
        TableColumn<RouteUserWrapper, String> column = new TableColumn<>();
        // Wraps the property's current value rather than the property, so later edits show only
        // when the table fetches the cell value again, for example on a refresh.
        column.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().rlVehProperty().getValue()));
        column.prefWidthProperty().bind(multiply);
        TextField hFilterField = setColumnHeaderWithFilter(title,column,onSetFilter);
        filterEnabled.addListener((observable, oldValue, newValue) -> {
            hFilterField.setDisable(oldValue);
        });
        // Set after the header is built, which keeps this column on ParamAlignedCell.
        column.setUserData("userconf_rl_veh");
        return column;
    }

    /**
     * Same shape as the vehicle column, but reading rlRt.
     */
    public static TableColumn<RouteUserWrapper, String> createRlRtColumn(DoubleBinding multiply, Consumer<String> onSetFilter, SimpleBooleanProperty filterEnabled) {
        String title = RouteListPlugin.getResourceByName("userconf_rl_rt");
        TableColumn<RouteUserWrapper, String> column = new TableColumn<>();
        column.setCellValueFactory(cellData -> (new ReadOnlyObjectWrapper<>(cellData.getValue().rlRtProperty().getValue())));
        column.prefWidthProperty().bind(multiply);
        TextField hFilterField = setColumnHeaderWithFilter(title,column,onSetFilter);
        filterEnabled.addListener((observable, oldValue, newValue) -> {
            hFilterField.setDisable(oldValue);
        });
        column.setUserData("userconf_rl_rt");
        return column;
    }

    /**
     * Same shape as the vehicle column, but reading rlRun.
     */
    public static TableColumn<RouteUserWrapper, String> createRlRunColumn(DoubleBinding multiply, Consumer<String> onSetFilter, SimpleBooleanProperty filterEnabled) {
        String title = RouteListPlugin.getResourceByName("userconf_rl_run");
        TableColumn<RouteUserWrapper, String> column = new TableColumn<>();
        column.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().rlRunProperty().getValue()));
        column.prefWidthProperty().bind(multiply);
        TextField hFilterField = setColumnHeaderWithFilter(title,column,onSetFilter);
        filterEnabled.addListener((observable, oldValue, newValue) -> {
            hFilterField.setDisable(oldValue);
        });
        column.setUserData("userconf_rl_run");
        return column;
    }

    /**
     * Same shape as the vehicle column, but reading rlBlk.
     */
    public static TableColumn<RouteUserWrapper, String> createRlBlkColumn(DoubleBinding multiply, Consumer<String> onSetFilter, SimpleBooleanProperty filterEnabled) {
        String title = RouteListPlugin.getResourceByName("userconf_rl_blk");
        TableColumn<RouteUserWrapper, String> column = new TableColumn<>();
        column.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().rlBlkProperty().getValue()));
        column.prefWidthProperty().bind(multiply);
        TextField hFilterField = setColumnHeaderWithFilter(title,column,onSetFilter);
        filterEnabled.addListener((observable, oldValue, newValue) -> {
            hFilterField.setDisable(oldValue);
        });
        column.setUserData("userconf_rl_blk");
        return column;
    }



    /**
     * Builds the selection column: cells are CheckBoxCell over the whole wrapper, and the caller's
     * CheckBox sits in the header so the caller keeps control of its state and action. It has no
     * filter field.
     */
    public static TableColumn<RouteUserWrapper, RouteUserWrapper> createCheckBoxColumn(DoubleBinding multiply, CheckBox cbSelect) {

        String title = RouteListPlugin.getResourceByName("user_select");
        TableColumn<RouteUserWrapper, RouteUserWrapper> column = new TableColumn<>();
        column.setCellFactory(cellFactory -> new CheckBoxCell());
        column.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        column.prefWidthProperty().bind(multiply);

        Label hLabel = new Label(title);
        hLabel.getStyleClass().add("table-col-label");
        hLabel.setWrapText(false);
        hLabel.setMaxWidth(Double.NEGATIVE_INFINITY);
        hLabel.setMinWidth(Double.NEGATIVE_INFINITY);
        cbSelect.getStyleClass().add("cell-checkbox");
        // Padding is zeroed so the checkbox lines up with the header label.
        cbSelect.setPadding(new Insets(0.0,0.0,0.0,0.0));
        VBox box = new VBox(cbSelect);
        box.getStyleClass().addAll("cell-box","big-check-box");
        HBox headerBox = new HBox(box,hLabel);
        column.setGraphic(headerBox);
        headerBox.getStyleClass().add("routelist-table-header");

        column.setMinWidth(111);

        column.setUserData("user_select");

        return column;
    }

}
