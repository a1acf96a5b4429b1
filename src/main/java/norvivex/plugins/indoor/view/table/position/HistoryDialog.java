package norvivex.plugins.indoor.view.table.position;

import java.util.Calendar;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Dialog;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

import norvivex.dc.component.simpledatepicker.SimpleDatePicker;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;

/**
 * @see Dialog
 */
public class HistoryDialog extends Dialog<HistoryDialogResult> {

    /**
     * Creates {@link HistoryDialog}.
     */
    public HistoryDialog() {

        // Set dialog title
        setTitle(IndoorLocalizationPlugin.BUNDLE.getString("show_history"));

        // Set dialog pane stylesheet
        getDialogPane().getStylesheets().add(getClass().getResource("/css/NorvivexTheme.css").toExternalForm());

        // Set dialog window icon
        final Stage stage = (Stage) getDialogPane().getScene().getWindow();
        // The dialog pane's scene already belongs to the dialog's Stage here, so the cast and the
        // icon work before the dialog is shown.
        stage.getIcons().add(new Image(getClass().getResource("/img/norvivex-tab-icon-30x30.png").toString()));

        //  Dialog button types
        final ButtonType okButton = new ButtonType("OK", ButtonBar.ButtonData.OK_DONE);

        // Add dialog buttons
        getDialogPane().getButtonTypes().addAll(okButton, ButtonType.CANCEL);

        // Create panel for dialog content
        final GridPane gridPane = new GridPane();

        // Setup panel
        gridPane.setHgap(10);
        gridPane.setVgap(10);
        gridPane.setPadding(new Insets(20, 10, 10, 10));

        // Fill dialog content
        final Calendar calendar = Calendar.getInstance();

        // Reset temp date to current date with empty time
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

        // Create date picker for start date
        final SimpleDatePicker from = new SimpleDatePicker();
        // The start value is today at 00:00:00 local time; the calendar's milliseconds keep
        // whatever value getInstance gave them.
        from.setDateTime(calendar.getTime());

        // Create date picker for end date
        final SimpleDatePicker to = new SimpleDatePicker();

        // Move time to the end of the day
        calendar.add(Calendar.HOUR, 23);
        // The calendar is moved forward in place, so the start date must be read before these
        // adds. For example, 00:00:00 plus 23 h, 59 min and 59 s gives 23:59:59 on the same day.
        calendar.add(Calendar.MINUTE, 59);
        calendar.add(Calendar.SECOND, 59);
        to.setDateTime(calendar.getTime());

        // Create check box for showing lines
        final CheckBox checkBox = new CheckBox();

        // Add elements to grid
        gridPane.add(new Label("From:"), 0, 0);
        // Column 0 holds the labels and column 1 the controls; the row index pairs each label with
        // its control.
        gridPane.add(from, 1, 0);
        gridPane.add(new Label("To:"), 0, 1);
        gridPane.add(to, 1, 1);
        gridPane.add(new Label("Show lines:"), 0, 2);
        gridPane.add(checkBox, 1, 2);

        // Add panel to dialog
        getDialogPane().setContent(gridPane);

        // Request focus on the date picker field by default
        Platform.runLater(from::requestFocus);

        // Convert dialog result
        setResultConverter(dialogButton -> {

            // Return result depending on which button was clicked
            if (dialogButton == okButton) {

                // Return dialog result with selected dates
                return new HistoryDialogResult(from.getDateTime().getTime(), to.getDateTime().getTime(), checkBox.isSelected());
            }

            // Button - cancel was clicked
            return null;
        });
    }
}
