package norvivex.plugins.record.export;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;
import javafx.stage.DirectoryChooser;

import norvivex.Globals;
import norvivex.dc.component.simpledatepicker.SimpleDatePicker;
import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.record.settings.Scheduler;

/**
 * Yields an ExportInfoRecord on OK, null otherwise; OK stays disabled until checkApplyRestrictions
 * accepts the input.
 */
public class ExportDialogView extends Dialog<ExportDialogBuilder.ExportInfoRecord> {

    private final DialogPane dialogPane;
    private final SimpleDatePicker dateTimePicker1;
    private final SimpleDatePicker dateTimePicker2;
    private final TextField folderPath;
    private final VBox servicesBox = new VBox();

    @SuppressWarnings("unchecked")
    public ExportDialogView(List<Scheduler.Services> defServices) {

        dialogPane = getDialogPane();

        // One toggle per enum constant, in declaration order; the constant is kept as user data so
        // the result converter can read it back.
        for (Scheduler.Services value : Scheduler.Services.values()) {
            ToggleButton serviceButton = new ToggleButton(value.toString());
            serviceButton.setPrefWidth(110);
            serviceButton.setSelected(defServices.contains(value));
            serviceButton.setUserData(value);
            serviceButton.selectedProperty().addListener((observable, oldValue, newValue) -> checkApplyRestrictions());
            servicesBox.getChildren().add(serviceButton);
        }

        Calendar calendar = Calendar.getInstance();
        // Keeps today's date but sets the time to midnight; milliseconds are not reset, so they
        // keep the current value.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

        dateTimePicker1 = new SimpleDatePicker();
        dateTimePicker1.getStyleClass().add("date-time-picker");
        dateTimePicker1.setDateTime(calendar.getTime());
        dateTimePicker1.getUiDateProperty().addListener((observable, oldValue, newValue) -> checkApplyRestrictions());
        dateTimePicker1.getUiTimeProperty().addListener((observable, oldValue, newValue) -> checkApplyRestrictions());

        dateTimePicker2 = new SimpleDatePicker();
        dateTimePicker2.getStyleClass().add("date-time-picker");
        // Both pickers start at the same instant, which passes the from <= to check, so an equal
        // interval is accepted.
        dateTimePicker2.setDateTime(calendar.getTime());
        dateTimePicker2.getUiDateProperty().addListener((observable, oldValue, newValue) -> checkApplyRestrictions());
        dateTimePicker2.getUiTimeProperty().addListener((observable, oldValue, newValue) -> checkApplyRestrictions());

        Label label = new Label(RecordPlugin.getResourceByName("date_time_interval"));
        label.setAlignment(Pos.BASELINE_CENTER);
        label.setPrefWidth(330);
        HBox.setHgrow(label, Priority.ALWAYS);

        VBox vBoxParam = new VBox(label, dateTimePicker1, dateTimePicker2);
        vBoxParam.setSpacing(10);
        vBoxParam.setPadding(new Insets(0, 0, 0, 20));

        HBox hBoxParam = new HBox(servicesBox, vBoxParam);
        hBoxParam.setPadding(new Insets(0, 0, 0, 0));

        Button folderButton = new Button();
        SVGPath svgPath = new SVGPath();
        svgPath.setFill(Color.web("#c6c6c6"));
        svgPath.setContent(Globals.SVG_BUNDLE.getString("download_icon"));
        folderButton.setGraphic(svgPath);
        folderButton.setOnAction(event -> selectPath(event));

        Label folderLabel = new Label(RecordPlugin.getResourceByName("export_path"));
        folderLabel.setPadding(new Insets(10, 0, 0, 0));

        folderPath = new TextField();
        folderPath.setPrefWidth(550);

        HBox hBox = new HBox(folderPath, folderButton);
        hBox.setPadding(new Insets(0, 0, 10, 0));

        VBox vBox = new VBox(folderLabel, hBox, hBoxParam);
        vBox.setPadding(new Insets(0, 11, 0, 11));

        dialogPane.getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);

        final Node okButton = dialogPane.lookupButton(ButtonType.OK);
        // Starts disabled because no listener has run yet and the folder path is empty.
        okButton.setDisable(true);

        dialogPane.setContent(vBox);

        // Added after the OK button exists, since every check looks that button up.
        folderPath.textProperty().addListener(((observable, oldValue, newValue) -> checkApplyRestrictions()));

        // Null and any non-OK button give null, which showAndWait reports as an empty Optional.
        setResultConverter(dialogButton -> {
            ButtonBar.ButtonData data = dialogButton == null ? null : dialogButton.getButtonData();
            if (data == ButtonBar.ButtonData.OK_DONE && (dateTimePicker1.getDateTime() != null) && (dateTimePicker2.getDateTime() != null)) {
                List<Scheduler.Services> rServices = new ArrayList<>();
                for (Node child : servicesBox.getChildren()) {
                    if ((child instanceof ToggleButton) && (((ToggleButton) child).isSelected())) {
                        rServices.add((Scheduler.Services) child.getUserData());
                    }
                }
                // The folder text is passed on untrimmed; ExportProcessor trims it and adds a
                // trailing separator.
                return new ExportDialogBuilder.ExportInfoRecord(rServices, dateTimePicker1.getDateTime().getTime(), dateTimePicker2.getDateTime().getTime(), folderPath.getText());
            }
            return null;
        });
    }

    /**
     * Enables OK only when at least one service is selected, the folder text is not empty, both
     * dates are set, and from is not after to.
     */
    private void checkApplyRestrictions() {
        boolean selectedServiceExists = false;
        for (Node child : servicesBox.getChildren()) {
            if (child instanceof ToggleButton) {
                selectedServiceExists = selectedServiceExists || ((ToggleButton) child).isSelected();
            }
        }

        // A path of only spaces passes here; it is trimmed to empty later.
        boolean enabledOps = selectedServiceExists && folderPath.getText().length() > 0;
        enabledOps = enabledOps && (dateTimePicker1.getDateTime() != null) && (dateTimePicker2.getDateTime() != null)
                && dateTimePicker1.getDateTime().getTime() <= dateTimePicker2.getDateTime().getTime();

        final Node okButton = dialogPane.lookupButton(ButtonType.OK);
        okButton.setDisable(!enabledOps);
    }

    private void selectPath(ActionEvent event) {
        DirectoryChooser directoryChooser = new DirectoryChooser();
        directoryChooser.setTitle(RecordPlugin.getResourceByName("select_export_folder"));
        directoryChooser.setInitialDirectory(new File(System.getProperty("user.home")));
        final File file = directoryChooser.showDialog(Globals.APP.getStage());
        if (file != null) {
            // Ends with a separator so file names can be appended directly; ExportProcessor adds
            // one anyway if it is missing.
            folderPath.setText(file.getAbsolutePath() + File.separatorChar);
        }
    }

}
