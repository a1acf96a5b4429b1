/*
 * Edits one recording schedule in a dialog with an enabled checkbox, a toggle button per day, hour
 * and minute combo boxes and a toggle button per service. Day and service toggles edit a clone of
 * the given schedule, while the time and the enabled state are read from the controls only when OK
 * is pressed. On OK the chosen values are also copied onto the original item and the clone is
 * returned; any other button returns null. onKeyTyped keeps the editable hour and minute fields to
 * numbers within range.
 */
package norvivex.plugins.record.settings;

import java.util.Set;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Dialog;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.plugins.record.RecordPlugin;

public class ScedulerDialog extends Dialog<Scheduler> {
    
    private final GridPane  grid;
    private final HBox      hbox;
    
    public ScedulerDialog(final Scheduler item) {
        final DialogPane dialogPane = getDialogPane();

        // The toggle buttons edit this clone's day and service sets, and the OK branch then hands
        // those sets to the item.
        final Scheduler newSchedule = item.clone();
        
        final CheckBox cbEnabled = new CheckBox(RecordPlugin.getResourceByName("enabled"));
        cbEnabled.setPadding(new Insets(0, 10, 0, 0));
        // The initial state comes from the original item, not from the clone.
        cbEnabled.setSelected(item.isEnabled());
                
        final VBox vBoxDays = new VBox();
        vBoxDays.setPadding(new Insets(0, 10, 0, 10));
        for(Scheduler.Days value : Scheduler.Days.values()) {
            ToggleButton tb = new ToggleButton(value.toString());
            tb.setPrefWidth(80);
            tb.setSelected(newSchedule.getDays().contains(value));
            tb.setOnAction(event -> {
                final Set<Scheduler.Days> days = newSchedule.getDays();
                if (tb.isSelected()) {
                    days.add(value);
                } else {
                    days.remove(value);
                }
            });
            vBoxDays.getChildren().add(tb);
        }
        
        final ComboBox<Integer> cbHours = new ComboBox();
        ObservableList<Integer> hrs = FXCollections.observableArrayList();
        for (int i=0; i<24; i++){
            hrs.add(i);
        }
        cbHours.setItems(hrs);
        cbHours.setEditable(true);
        // Each text change is checked against 0 to 23, and onKeyTyped reverts entries that are out
        // of range or not numeric.
        cbHours.getEditor().textProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
            onKeyTyped(cbHours, oldValue, 23);
        });
        cbHours.setPrefWidth(80);
        // The time is stored in seconds since midnight: for 45300, 45300/60/60 gives hour 12.
        cbHours.setValue(item.getTime()/60/60); 
        
        final ComboBox<Integer> cbMinutes = new ComboBox();
        ObservableList<Integer> mnts = FXCollections.observableArrayList();
        for (int i=0; i<60; i++){
            mnts.add(i);
        }
        cbMinutes.setItems(mnts);
        cbMinutes.setEditable(true);
        cbMinutes.getEditor().textProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
            onKeyTyped(cbMinutes, oldValue, 59);
        });        
        cbMinutes.setPrefWidth(80);
        // For 45300, 45300/60 is 755, and 755%60 gives minute 35.
        cbMinutes.setValue((item.getTime()/60)%60);
        
        final VBox vBoxServices = new VBox();
        vBoxServices.setPadding(new Insets(0, 0, 0, 10));
        // Same pattern as the days: each service toggle adds or removes its value in the clone.
        for(Scheduler.Services value : Scheduler.Services.values()) {
            ToggleButton tb = new ToggleButton(value.toString());
            tb.setPrefWidth(110);
            tb.setSelected(newSchedule.getServices().contains(value));
            tb.setOnAction(event -> {
                final Set<Scheduler.Services> days = newSchedule.getServices();
                if (tb.isSelected()) {
                    days.add(value);
                } else {
                    days.remove(value);
                }
            });
            vBoxServices.getChildren().add(tb);
        }        
        
        hbox = new HBox(cbEnabled, vBoxDays, cbHours, new Label(":"), cbMinutes, vBoxServices);   
        
        this.grid = new GridPane();
        this.grid.setHgap(10);
        this.grid.setMaxWidth(Double.MAX_VALUE);
        this.grid.setAlignment(Pos.CENTER_LEFT);
        
        ButtonType btnOk = new ButtonType(Globals.mBundle.getString("ok"), ButtonBar.ButtonData.OK_DONE);
        ButtonType btnCancel = new ButtonType(Globals.mBundle.getString("cancel"), ButtonBar.ButtonData.CANCEL_CLOSE);
        
        // Set the button types.
        dialogPane.getButtonTypes().setAll(btnOk, btnCancel);  
        
        this.grid.getChildren().clear();
        this.grid.add(hbox, 1, 0);
        
        getDialogPane().setContent(this.grid);
       
        setResultConverter((ButtonType dialogButton) -> {
            // A null button yields null data and so a null result.
            final ButtonBar.ButtonData data = dialogButton == null ? null : dialogButton.getButtonData();
            if (data == ButtonBar.ButtonData.OK_DONE) {
                // The item is updated in place as well as the returned clone, so callers that hold
                // the item see the edits even if they ignore the result.
                item.setEnabled(cbEnabled.isSelected());
                newSchedule.setEnabled(cbEnabled.isSelected());

                //validate time
                try {
                    // Recomputes seconds from the editor text, e.g. 12 and 35 give 43200 + 2100 =
                    // 45300; empty or non-numeric text throws, leaving both times unchanged.
                    item.setTime(Integer.valueOf(cbHours.getEditor().getText()) * 60 * 60
                            + Integer.valueOf(cbMinutes.getEditor().getText()) * 60);
                    // Copied from the item only after the item's parse has succeeded, which keeps
                    // the two times equal.
                    newSchedule.setTime(item.getTime());
                } catch (Exception e) {
                }
                                
                item.setDays(newSchedule.getDays());
                item.setServices(newSchedule.getServices());               
                
                return newSchedule;
            }
            return null;
        });
    }
    
    private void onKeyTyped(ComboBox<Integer> textField, String oldValue, int max) {
        // An empty editor is allowed while typing and leaves the combo value as it was.
        if (textField.getEditor().getText().length() == 0) {
            return;
        }

        try {
            Integer value = Integer.valueOf(textField.getEditor().getText());
            // A number within max becomes the combo's value; a larger number, or text that does
            // not parse, falls through to restore the previous text.
            if (value <= max) {
                textField.setValue(value);
                return;
            }
        } catch (Exception ex) {
            //ignore
        }   
        
        textField.getEditor().setText(oldValue);
    }      
}
