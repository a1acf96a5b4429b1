/*
 * Builds a JavaFX panel that sends requests through EMCTTService and appends each succeeded result
 * as text to one shared area at the bottom. Each request box collects its filled-in inputs into a
 * map of RequestProperties, creates a fresh EMCTTService with an operation and that map, attaches
 * a success handler and calls restart. All boxes share the resultHandler made in init. The two
 * list requests also wrap the returned JSON array in an object and parse it with Gson to fill a
 * combo box of actions or a table of schedules, and a selection there enables the follow-up get,
 * read and update buttons. Timestamps travel as strings holding seconds since the epoch.
 */
package norvivex.plugins.emctt;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.HashMap;

import javafx.beans.InvalidationListener;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.util.Callback;
import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.component.simpledatepicker.SimpleDatePicker;
import norvivex.dc.component.timetextfield.TimeTextField;
import norvivex.model.User;
import norvivex.service.NorvivexService;

/**
 * The request controls sit in the BorderPane center and the result text area at the bottom; the
 * plugin passed in is kept in a final field.
 */
public class EMCTTPluginView extends BorderPane {

    /**
     * In this class it is used only by the shared result handler, to log the type of each event it
     * receives.
     */
    private static final Logger logger = LoggerFactory.getLogger(EMCTTPluginView.class.getName());
    // ========================================================================
    private final EMCTTPlugin plugin;

    // ========================================================================
    public EMCTTPluginView(EMCTTPlugin plugin) {
        this.plugin = plugin;
        // All children are built during construction, so the view is complete once the constructor
        // returns.
        init();
    }

    // ========================================================================
    private void init() {
        // There is one text area per view, and every box writes to it through resultHandler;
        // wrapping keeps long JSON replies inside the visible width.
        TextArea uiResult = new TextArea();
        uiResult.setWrapText(true);
        setBottom(uiResult);

        // Every box registers this handler on an EMCTTService, which is why the cast of the event
        // source holds; the list boxes call it themselves after parsing, so raw replies show up
        // for them too.
        EventHandler<WorkerStateEvent> resultHandler = (event) -> {
            logger.info(event.getEventType().toString());
            // A separator is added only when text already exists, so the first result has no
            // leading blank line; after results "A" and "B" the area holds "A\nB".
            if (!uiResult.getText().isEmpty()) {
                uiResult.appendText("\n");
            }
            // The service value is appended as text, so EMCTTService must produce text for every
            // operation.
            uiResult.appendText(((EMCTTService) event.getSource()).getValue());
        };

        // The three rows have the same layout and differ only in button label and the operation
        // they send.
        TimeReasonBox trStart = new TimeReasonBox("Start", EMCTTService.RequestOperation.START, resultHandler);
        TimeReasonBox trFinish = new TimeReasonBox("Finish", EMCTTService.RequestOperation.FINISH, resultHandler);
        TimeReasonBox trDone = new TimeReasonBox("Done", EMCTTService.RequestOperation.DONE, resultHandler);

        Button btnGet = new Button("Get the last action for the AC user");
        btnGet.setOnAction((event) -> {
            // This request carries no properties, so the map is null; a new service is created on
            // each click and restart starts it.
            EMCTTService s = new EMCTTService(EMCTTService.RequestOperation.GET_LAST_ACTION, null);
            s.setOnSucceeded(resultHandler);
            s.restart();
        });

        ListFixedTime bsList = new ListFixedTime("List of the registered actions", resultHandler);

        CreateScheduleBox uiCreateSchedule = new CreateScheduleBox("Create Schedule", resultHandler);
        UpdateScheduleBox uiUpdateSchedule = new UpdateScheduleBox(resultHandler);

        // Rows are stacked top to bottom with 6 pixels between them, action requests first and
        // schedule requests below.
        VBox vbox = new VBox(6,
            new Label("Actions:"),
            trStart,
            trFinish,
            trDone,
            btnGet,
            bsList,
            new Label("Schedule operations:"),
            uiCreateSchedule,
            uiUpdateSchedule
        );
        vbox.setPadding(new Insets(10));
        setCenter(vbox);
    }

    // ========================================================================
    private static class MyButton extends Button {

        // --------------------------------------------------------------------
        public MyButton(String label) {
            // A minimum width of 130 makes the request buttons in different rows start their
            // fields at similar positions.
            super(label);
            setMinWidth(130);
            setCursor(Cursor.HAND);
        }

    }

    /**
     * A pair of date pickers that exchanges its values as epoch seconds, the unit the requests and
     * schedule beans use.
     */
    private static class MyFromToDate extends HBox {

        private final SimpleDatePicker sdpFrom;
        private final SimpleDatePicker sdpTo;

        // --------------------------------------------------------------------
        public MyFromToDate() {
            setAlignment(Pos.CENTER_LEFT);

            sdpFrom = new SimpleDatePicker();
            sdpFrom.setMaxWidth(210);
            sdpFrom.setMinWidth(210);

            sdpTo = new SimpleDatePicker();
            sdpTo.setMaxWidth(210);
            sdpTo.setMinWidth(210);

            getChildren().addAll(sdpFrom, sdpTo);
        }

        // --------------------------------------------------------------------
        public Long getFromTimeStamp() {
            // Milliseconds are divided by 1000 with integer division, so 1700000000999 ms gives
            // 1700000000; null means no date chosen, and callers then omit the property.
            return sdpFrom.getDateTime() != null ? sdpFrom.getDateTime().getTime()/1000 : null;
        }

        // --------------------------------------------------------------------
        public void setFromTimeStamp(Long timeStamp) {
            // Seconds are turned back into milliseconds for the picker, so 1700000000 becomes a
            // Date at 1700000000000 ms.
            sdpFrom.setDateTime(new Date(timeStamp*1000));
        }

        // --------------------------------------------------------------------
        public Long getToTimeStamp() {
            return sdpTo.getDateTime() != null ? sdpTo.getDateTime().getTime()/1000 : null;
        }

        // --------------------------------------------------------------------
        public void setToTimeStamp(Long timeStamp) {
            sdpTo.setDateTime(new Date(timeStamp*1000));
        }

        // --------------------------------------------------------------------
        public void clear() {
            // After clearing, both getters return null, so following requests send no time bounds.
            sdpFrom.setDateTime(null);
            sdpTo.setDateTime(null);
        }

    }

    private static class MyTextField extends TextField {

        // --------------------------------------------------------------------
        public MyTextField(String promptText) {
            // The prompt is shown only while the field is empty, which lets the boxes go without
            // separate labels.
            setPromptText(promptText);
        }

    }

    /**
     * The user list is read once, when the box is built, from the visible users of the global user
     * manager; later changes are not picked up.
     */
    private static class UserComboBox extends ComboBox<User> {

        // --------------------------------------------------------------------
        public UserComboBox() {
            setPromptText("Select user");

            // ----------------------------------------------------------------
            NorvivexService.UserManager userManager = Globals.SERVICE.getUserManager();
            setItems(FXCollections.observableArrayList(userManager.getVisibleUsers()));

            // ----------------------------------------------------------------
            setConverter(new StringConverter<>() {
                @Override
                public String toString(User user) {
                    if (user != null) {
                        return user.getName();
                    }
                    return "";
                }

                @Override
                public User fromString(String serName) {
                    // Text cannot be turned back into a User; the box is never made editable here,
                    // so a user can only be picked from the list.
                    return null;
                }
            });
        }

    }

    /**
     * One row of button, time field, "T" button and reason field that sends the operation given to
     * the constructor.
     */
    private static class TimeReasonBox extends HBox {

        // --------------------------------------------------------------------
        public TimeReasonBox(String label, EMCTTService.RequestOperation operation, EventHandler<WorkerStateEvent> resultHandler) {
            MyTextField tfTime = new MyTextField("Set time");

            MyTextField tfReason = new MyTextField("Set reason");

            MyButton uiRequest = new MyButton(label);

            Button uiSetTime = new Button("T");
            uiSetTime.setOnAction((event) -> {
                // Fills the field with the current epoch seconds, for example 1700000000123 ms
                // gives "1700000000".
                tfTime.setText(String.valueOf(System.currentTimeMillis() / 1000));
            });

            getChildren().addAll(uiRequest, tfTime, uiSetTime, tfReason);

            // ----------------------------------------------------------------
            uiRequest.setOnAction((event) -> {
                HashMap<EMCTTService.RequestProperties, String> map = new HashMap<>();

                // Empty fields are left out of the map so the service receives only the properties
                // that were filled; the time is sent as typed, with no check here.
                if (!tfTime.getText().isEmpty()) {
                    map.put(EMCTTService.RequestProperties.TIME, tfTime.getText());
                }

                if (!tfReason.getText().isEmpty()) {
                    map.put(EMCTTService.RequestProperties.REASON, tfReason.getText());
                }

                EMCTTService s = new EMCTTService(operation, map);
                s.setOnSucceeded(resultHandler);
                s.restart();
            });
        }

    }

    /**
     * Two rows: filters plus a list button, and below them a combo box of the listed actions with
     * a button that fetches the selected one.
     */
    private static class ListFixedTime extends VBox {

        // --------------------------------------------------------------------
        public ListFixedTime(String label, EventHandler<WorkerStateEvent> resultHandler) {
            setAlignment(Pos.CENTER_LEFT);

            MyFromToDate uiDateFromTo = new MyFromToDate();

            MyTextField uiReason = new MyTextField("Set reason");

            UserComboBox uiUser = new UserComboBox();

            MyButton uiRequest = new MyButton(label);

            Button uiClear = new Button("X");
            // Resets every filter, so the next list request goes out with an empty map.
            uiClear.setOnAction((event1) -> {
                uiDateFromTo.clear();
                uiReason.setText(null);
                uiUser.getSelectionModel().clearSelection();
            });

            HBox hbox1 = new HBox(0,
                uiRequest,
                uiDateFromTo,
                uiReason,
                uiUser,
                uiClear
            );

            // ----------------------------------------------------------------
            ComboBox<EMCActionBean> uiAction = new ComboBox<>();

            MyButton uiGet = new MyButton("Get selected action");
            uiGet.setOnAction((event) -> {
                HashMap<EMCTTService.RequestProperties, String> map = new HashMap<>();

                // The selected item is not null here because the button is disabled while nothing
                // is selected.
                map.put(EMCTTService.RequestProperties.ID, uiAction.getSelectionModel().getSelectedItem().getId());

                EMCTTService s = new EMCTTService(EMCTTService.RequestOperation.GET_ACTION, map);
                s.setOnSucceeded(resultHandler);
                s.restart();
            });

            HBox hbox2 = new HBox(0,
                uiAction,
                uiGet
            );

            // ----------------------------------------------------------------
            BooleanBinding allowRead = uiAction.getSelectionModel().selectedItemProperty().isNull();
            uiGet.disableProperty().bind(allowRead);
            // ----------------------------------------------------------------

            getChildren().addAll(hbox1, hbox2);

            // ----------------------------------------------------------------
            uiRequest.setOnAction((event) -> {
                HashMap<EMCTTService.RequestProperties, String> map = new HashMap<>();

                // The getter is called twice, once for the check and once for the value, and both
                // read the same picker.
                if (uiDateFromTo.getFromTimeStamp() != null) {
                    map.put(EMCTTService.RequestProperties.TIME_FROM, uiDateFromTo.getFromTimeStamp().toString());
                }

                if (uiDateFromTo.getToTimeStamp() != null) {
                    map.put(EMCTTService.RequestProperties.TIME_TO, uiDateFromTo.getToTimeStamp().toString());
                }

                // Both null and empty reason text count as no filter.
                if (uiReason.getText() != null && !uiReason.getText().isEmpty()) {
                    map.put(EMCTTService.RequestProperties.REASON, uiReason.getText());
                }

                if (!uiUser.getSelectionModel().isEmpty()) {
                    // The user is sent by numeric id in string form, not by name.
                    map.put(EMCTTService.RequestProperties.USER_ID, String.valueOf(uiUser.getSelectionModel().getSelectedItem().getId()));
                }

                EMCTTService s = new EMCTTService(EMCTTService.RequestOperation.LIST, map);
                // This success handler replaces the shared one for list requests, so it must pass
                // the event on itself.
                s.setOnSucceeded((e1) -> {
                    Gson gson = new Gson();

                    // The reply is taken to be a JSON array; wrapping it as {"array":[...]} lets
                    // Gson map it onto the array field of EMCActionBeanArray.
                    String json = "{\"array\":" + ((EMCTTService) e1.getSource()).getValue() + "}";
                    EMCActionBeanArray bean = gson.fromJson(json, EMCActionBeanArray.class);
                    // The combo box gets a new list on each successful list request, replacing
                    // earlier results.
                    uiAction.setItems(FXCollections.observableArrayList(bean.array));

                    // Forwarding keeps the raw reply visible in the result area, like every other
                    // request.
                    resultHandler.handle(e1);
                });
                s.restart();
            });
        }

    }

    /**
     * One row that collects the fields of a new schedule and sends CREATE_SCHEDULE.
     */
    private static class CreateScheduleBox extends HBox {

        // --------------------------------------------------------------------
        public CreateScheduleBox(String label, EventHandler<WorkerStateEvent> resultHandler) {
            setAlignment(Pos.CENTER_LEFT);

            UserComboBox uiUser = new UserComboBox();

            MyButton uiRequest = new MyButton(label);

            MyFromToDate uiDateFromTo = new MyFromToDate();

            TimeTextField uiWorkTime = new TimeTextField();

            MyTextField uiTitle = new MyTextField("Set title");

            MyTextField uiDescription = new MyTextField("Set description");

            Button uiClear = new Button("X");
            uiClear.setOnAction((event1) -> {
                uiUser.getSelectionModel().clearSelection();
                uiDateFromTo.clear();
                // The time field is reset to zero hours, minutes and seconds rather than to empty,
                // because the request code cuts off the seconds part of this text.
                uiWorkTime.setText("00:00:00");
                uiTitle.setText(null);
                uiDescription.setText(null);
            });

            getChildren().addAll(
                uiRequest,
                uiDateFromTo,
                uiWorkTime,
                uiUser,
                uiTitle,
                uiDescription,
                uiClear
            );

            // ----------------------------------------------------------------
            uiRequest.setOnAction((event) -> {
                HashMap<EMCTTService.RequestProperties, String> map = new HashMap<>();

                // Work time is always sent, even when zero, with the seconds removed: "08:30:00"
                // has its last colon at index 5, so "08:30" is sent, the HH:MM form the schedule
                // beans hold.
                map.put(EMCTTService.RequestProperties.WORK_TIME, uiWorkTime.getText().substring(0, uiWorkTime.getText().lastIndexOf(':')));

                if (uiDateFromTo.getFromTimeStamp() != null) {
                    map.put(EMCTTService.RequestProperties.FROM_UTIME, uiDateFromTo.getFromTimeStamp().toString());
                }

                if (uiDateFromTo.getToTimeStamp() != null) {
                    map.put(EMCTTService.RequestProperties.TO_UTIME, uiDateFromTo.getToTimeStamp().toString());
                }

                if (uiTitle.getText() != null && !uiTitle.getText().isEmpty()) {
                    map.put(EMCTTService.RequestProperties.TITLE, uiTitle.getText());
                }

                if (uiDescription.getText() != null && !uiDescription.getText().isEmpty()) {
                    map.put(EMCTTService.RequestProperties.DESCRIPTION, uiDescription.getText());
                }

                // With no user selected the property is left out and the service decides which
                // user is used.
                if (!uiUser.getSelectionModel().isEmpty()) {
                    map.put(EMCTTService.RequestProperties.USER_ID, String.valueOf(uiUser.getSelectionModel().getSelectedItem().getId()));
                }

                EMCTTService s = new EMCTTService(EMCTTService.RequestOperation.CREATE_SCHEDULE, map);
                s.setOnSucceeded(resultHandler);
                s.restart();
            });
        }

    }

    /**
     * Lists schedules into a table, loads a selected row into the editors, and reads or updates
     * the selected schedule by its id.
     */
    private static class UpdateScheduleBox extends VBox {

        // --------------------------------------------------------------------
        public UpdateScheduleBox(EventHandler<WorkerStateEvent> resultHandler) {
            // Rows are stacked with no spacing between them.
            super(0);
            setAlignment(Pos.TOP_LEFT);

            UserComboBox uiUser = new UserComboBox();

            MyButton uiUpdate = new MyButton("Update selected schedule");

            MyFromToDate uiDateFromTo = new MyFromToDate();

            TimeTextField uiWorkTime = new TimeTextField();

            MyTextField uiTitle = new MyTextField("Set title");

            MyTextField uiDescription = new MyTextField("Set description");

            TableView<EMCScheduleBean> uiTable = new TableView<>();

            TableColumn<EMCScheduleBean, String> clId = new TableColumn<>("ID");
            // Each column names a field of EMCScheduleBean; the string has to match the field name
            // exactly, otherwise the reflective lookup fails and the cell stays empty.
            clId.setCellValueFactory(new EMCTTCellValueFactory("id"));
            uiTable.getColumns().add(clId);

            TableColumn<EMCScheduleBean, String> clFrom = new TableColumn<>("From");
            clFrom.setCellValueFactory(new EMCTTCellValueFactory("from_utime"));
            uiTable.getColumns().add(clFrom);

            TableColumn<EMCScheduleBean, String> clTo = new TableColumn<>("To");
            clTo.setCellValueFactory(new EMCTTCellValueFactory("to_utime"));
            uiTable.getColumns().add(clTo);

            TableColumn<EMCScheduleBean, String> clWorkTime = new TableColumn<>("Work Time");
            clWorkTime.setCellValueFactory(new EMCTTCellValueFactory("work_time"));
            uiTable.getColumns().add(clWorkTime);

            TableColumn<EMCScheduleBean, String> clUserId = new TableColumn<>("User ID");
            clUserId.setCellValueFactory(new EMCTTCellValueFactory("user_id"));
            uiTable.getColumns().add(clUserId);

            TableColumn<EMCScheduleBean, String> clTitle = new TableColumn<>("Title");
            clTitle.setCellValueFactory(new EMCTTCellValueFactory("title"));
            uiTable.getColumns().add(clTitle);

            TableColumn<EMCScheduleBean, String> clDesc = new TableColumn<>("Desription");
            clDesc.setCellValueFactory(new EMCTTCellValueFactory("description"));
            uiTable.getColumns().add(clDesc);

            // A single-argument lambda resolves to an InvalidationListener; it copies the selected
            // row into the editors so an update starts from the stored values.
            uiTable.getSelectionModel().selectedItemProperty().addListener((event) -> {
                EMCScheduleBean bean = uiTable.getSelectionModel().getSelectedItem();
                // Selection becomes null when the table is cleared or reloaded; the editors then
                // keep what they last held.
                if (bean == null) {
                    return;
                }

                // The bean holds seconds as strings and they are parsed to Long before going to
                // the pickers.
                uiDateFromTo.setFromTimeStamp(Long.valueOf(bean.getFromUTime()));
                uiDateFromTo.setToTimeStamp(Long.valueOf(bean.getToUTime()));
                // Adding ":00" turns the stored HH:MM back into the HH:MM:SS text the field holds,
                // so "08:30" becomes "08:30:00", the reverse of the cut made when sending.
                uiWorkTime.setText(bean.getWorkTime() + ":00");
                uiDescription.setText(bean.getDescription());
                uiTitle.setText(bean.getTitle());

                // The user id is parsed as an integer and looked up; a blank id or an unknown user
                // clears the selection so a previous row's user is not carried over.
                if (bean.getUserId() != null && !bean.getUserId().isEmpty()) {
                    User user = Globals.SERVICE.getUserManager().getUser(Integer.valueOf(bean.getUserId()));
                    if (user != null) {
                        uiUser.getSelectionModel().select(user);
                    } else {
                        uiUser.getSelectionModel().clearSelection();
                    }
                } else {
                    uiUser.getSelectionModel().clearSelection();
                }
            });

            MyButton uiRead = new MyButton("Read schedule by selected Id");
            uiRead.setOnAction((event) -> {
                HashMap<EMCTTService.RequestProperties, String> map = new HashMap<>();

                // The button is disabled while no row is selected, so the selected item here is
                // not null.
                map.put(EMCTTService.RequestProperties.ID, uiTable.getSelectionModel().getSelectedItem().getId());

                EMCTTService s = new EMCTTService(EMCTTService.RequestOperation.GET_SCHEDULE, map);
                s.setOnSucceeded(resultHandler);
                s.restart();
            });

            MyButton uiList = new MyButton("List schedules");
            uiList.setOnAction((event) -> {
                HashMap<EMCTTService.RequestProperties, String> map = new HashMap<>();

                // Unlike create and update, listing leaves out work time while the field holds
                // "00:00:00", the value the X button sets, so zero means no work time filter.
                if(uiWorkTime.getText().compareTo("00:00:00") != 0) {
                    map.put(EMCTTService.RequestProperties.WORK_TIME, uiWorkTime.getText().substring(0, uiWorkTime.getText().lastIndexOf(':')));
                }

                if (uiDateFromTo.getFromTimeStamp() != null) {
                    map.put(EMCTTService.RequestProperties.FROM_UTIME, uiDateFromTo.getFromTimeStamp().toString());
                }

                if (uiDateFromTo.getToTimeStamp() != null) {
                    map.put(EMCTTService.RequestProperties.TO_UTIME, uiDateFromTo.getToTimeStamp().toString());
                }

                if (uiTitle.getText() != null && !uiTitle.getText().isEmpty()) {
                    map.put(EMCTTService.RequestProperties.TITLE, uiTitle.getText());
                }

                if (uiDescription.getText() != null && !uiDescription.getText().isEmpty()) {
                    map.put(EMCTTService.RequestProperties.DESCRIPTION, uiDescription.getText());
                }

                if (!uiUser.getSelectionModel().isEmpty()) {
                    map.put(EMCTTService.RequestProperties.USER_ID, String.valueOf(uiUser.getSelectionModel().getSelectedItem().getId()));
                }

                EMCTTService s = new EMCTTService(EMCTTService.RequestOperation.LIST_SCHEDULE, map);
                s.setOnSucceeded((e1) -> {
                    Gson gson = new Gson();

                    // The same array wrapping as the action list, parsed into
                    // EMCScheduleBeanArray.
                    String json = "{\"array\":" + ((EMCTTService) e1.getSource()).getValue() + "}";
                    EMCScheduleBeanArray bean = gson.fromJson(json, EMCScheduleBeanArray.class);

                    // The table gets a fresh list on each successful list, which replaces the
                    // earlier rows.
                    uiTable.setItems(FXCollections.observableArrayList(bean.array));

                    resultHandler.handle(e1);
                });
                s.restart();
            });

            Button uiClear = new Button("X");
            uiClear.setOnAction((event1) -> {
                // Emptying the items also empties the selection, which disables the read and
                // update buttons through the binding.
                uiTable.getItems().clear();
                uiUser.getSelectionModel().clearSelection();
                uiDateFromTo.clear();
                uiWorkTime.setText("00:00:00");
                uiTitle.setText(null);
                uiDescription.setText(null);
            });

            HBox hbox1 = new HBox(
                uiList,
                uiRead,
                uiUpdate
            );
            hbox1.setAlignment(Pos.CENTER_LEFT);

            HBox hbox2 = new HBox(10,
                uiDateFromTo,
                uiWorkTime,
                uiUser,
                uiTitle,
                uiDescription,
                uiClear
            );
            hbox2.setAlignment(Pos.CENTER_LEFT);

            getChildren().addAll(hbox1,
                hbox2,
                uiTable
            );

            // ----------------------------------------------------------------
            BooleanBinding allowRead = uiTable.getSelectionModel().selectedItemProperty().isNull();
            uiRead.disableProperty().bind(allowRead);
            uiUpdate.disableProperty().bind(allowRead);
            // ----------------------------------------------------------------

            // ----------------------------------------------------------------
            uiUpdate.setOnAction((event) -> {
                HashMap<EMCTTService.RequestProperties, String> map = new HashMap<>();

                // The id comes from the selected row and the rest from the editors, which the
                // selection listener filled, so fields left unchanged are sent again with the
                // row's values.
                map.put(EMCTTService.RequestProperties.ID, uiTable.getSelectionModel().getSelectedItem().getId());

                // Work time is always sent for an update, cut to HH:MM like in the create box.
                map.put(EMCTTService.RequestProperties.WORK_TIME, uiWorkTime.getText().substring(0, uiWorkTime.getText().lastIndexOf(':')));

                if (uiDateFromTo.getFromTimeStamp() != null) {
                    map.put(EMCTTService.RequestProperties.FROM_UTIME, uiDateFromTo.getFromTimeStamp().toString());
                }

                if (uiDateFromTo.getToTimeStamp() != null) {
                    map.put(EMCTTService.RequestProperties.TO_UTIME, uiDateFromTo.getToTimeStamp().toString());
                }

                if (uiTitle.getText() != null && !uiTitle.getText().isEmpty()) {
                    map.put(EMCTTService.RequestProperties.TITLE, uiTitle.getText());
                }

                if (uiDescription.getText() != null && !uiDescription.getText().isEmpty()) {
                    map.put(EMCTTService.RequestProperties.DESCRIPTION, uiDescription.getText());
                }

                if (!uiUser.getSelectionModel().isEmpty()) {
                    map.put(EMCTTService.RequestProperties.USER_ID, String.valueOf(uiUser.getSelectionModel().getSelectedItem().getId()));
                }

                EMCTTService s = new EMCTTService(EMCTTService.RequestOperation.UPDATE_SCHEDULE, map);
                s.setOnSucceeded(resultHandler);
                s.restart();
            });
        }

    }

    // ========================================================================
    private static class EMCActionBean {

        /**
         * Gson fills these private fields by reflection from JSON keys with the same names, which
         * is why they use underscores; the class has no setters.
         */
        private String id;
        private String time;
        private String user_id;
        private String reason;
        private String state;
        private String action;

        // --------------------------------------------------------------------
        public String getId() {
            return id;
        }

        // --------------------------------------------------------------------
        public String getTime() {
            return time;
        }

        // --------------------------------------------------------------------
        public String getUserId() {
            return user_id;
        }

        // --------------------------------------------------------------------
        public String getReason() {
            return reason;
        }

        // --------------------------------------------------------------------
        public String getState() {
            return state;
        }

        // --------------------------------------------------------------------
        public String getAction() {
            return action;
        }

        // --------------------------------------------------------------------
        @Override
        public String toString() {
            // This text is what the action combo box shows; an action with id 12, state s and
            // action a shows as "12/s/a".
            return id + "/" + state + "/" + action;
        }

    }

    private static class EMCActionBeanArray {

        /**
         * The field must be named "array" to match the key the list handler wraps around the
         * reply.
         */
        private EMCActionBean[] array;

        // --------------------------------------------------------------------
        public EMCActionBeanArray() {
        }

    }

    private static class EMCScheduleBean {

        /**
         * All fields are strings, which the reflective cell factory relies on when it casts each
         * value.
         */
        private String id;
        // Starting timestamp in seconds
        private String from_utime;
        // Finish timestamp in seconds
        private String to_utime;
        // Working time per day as HH:MM
        private String work_time;

        // Scheduled user
        private String user_id;

        /**
         * Title and description are copied into the editors when a row is selected.
         */
        private String title;
        private String description;

        // --------------------------------------------------------------------
        public String getId() {
            return id;
        }

        // --------------------------------------------------------------------
        public String getFromUTime() {
            return from_utime;
        }

        // --------------------------------------------------------------------
        public String getToUTime() {
            return to_utime;
        }

        // --------------------------------------------------------------------
        public String getWorkTime() {
            return work_time;
        }

        // --------------------------------------------------------------------
        public String getUserId() {
            return user_id;
        }

        // --------------------------------------------------------------------
        public String getTitle() {
            return title;
        }

        // --------------------------------------------------------------------
        public String getDescription() {
            return description;
        }

    }

    private static class EMCScheduleBeanArray {

        /**
         * Named "array" for the same reason as in EMCActionBeanArray, matching the wrapper key
         * built by the schedule list handler.
         */
        private EMCScheduleBean[] array;

        // --------------------------------------------------------------------
        public EMCScheduleBeanArray() {
        }

    }

    /**
     * Produces a cell value for one EMCScheduleBean field, chosen by name, by reading that field
     * through reflection.
     */
    private static class EMCTTCellValueFactory implements Callback<TableColumn.CellDataFeatures<EMCScheduleBean, String>, ObservableValue<String>> {

        /**
         * Must equal a declared field name of EMCScheduleBean, such as "from_utime".
         */
        private final String fieldName;

        // --------------------------------------------------------------------
        public EMCTTCellValueFactory(String fieldName) {
            this.fieldName = fieldName;
        }

        // --------------------------------------------------------------------
        @Override
        public ObservableValue<String> call(TableColumn.CellDataFeatures<EMCScheduleBean, String> param) {
            // Listener registration does nothing, so the value is computed only when the cell
            // calls getValue, and a change to a bean after display would not be pushed to the
            // table.
            return new ObservableValue<>() {

                // ------------------------------------------------------------
                @Override
                public void addListener(InvalidationListener listener) {
                }

                // ------------------------------------------------------------
                @Override
                public void removeListener(InvalidationListener listener) {
                }

                // ------------------------------------------------------------
                @Override
                public String getValue() {
                    try {
                        // getDeclaredField finds only fields declared on the bean's own class, and
                        // setAccessible is needed because those fields are private.
                        Field field = param.getValue().getClass().getDeclaredField(fieldName);
                        field.setAccessible(true);
                        // The cast holds because every EMCScheduleBean field is a String.
                        return (String) field.get(param.getValue());
                    } catch (Exception e) {
                        // Any failure, such as an unknown field name, is printed and the method
                        // falls through to return null, which leaves the cell empty.
                        e.printStackTrace();
                    }

                    return null;
                }

                // --------------------------------------------------------
                @Override
                public void addListener(ChangeListener<? super String> listener) {
                }

                // --------------------------------------------------------
                @Override
                public void removeListener(ChangeListener<? super String> listener) {
                }

            };
        }

    }

}
