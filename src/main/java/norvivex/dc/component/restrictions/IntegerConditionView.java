/*
 * Condition row that compares a whole number with one or two typed values. Choosing the between
 * operation shows a second text field, while >= and <= use only the first. Values are read
 * leniently: any text that does not parse counts as 0.
 */
package norvivex.dc.component.restrictions;

import javafx.collections.FXCollections;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.dc.common.restriction.operation.BetweenOperation;

public class IntegerConditionView extends AbstractConditionView {
    private final ComboBox<String> comboBox;
    /**
     * Holds the two text fields stacked; the second is in the box only while between is selected.
     */
    private final VBox dateTimeBox;
    private final TextField textField1;
    private final TextField textField2;

    public IntegerConditionView(final String labelText) {
        super();
        enableCheckBox.setText(labelText);
        enableCheckBox.setSelected(true);

        textField1 = new TextField();
        // Inline CSS sets min, pref and max to 326 pixels, so layout cannot change the width.
        textField1.setStyle("-fx-min-width: 326px; -fx-pref-width: 326px; -fx-max-width: 326px;");
        textField2 = new TextField();
        textField2.setStyle("-fx-min-width: 326px; -fx-pref-width: 326px; -fx-max-width: 326px;");

        dateTimeBox = new VBox(textField1, textField2);

        removeButton.setText(Globals.getLocalisedString("remove"));

        comboBox = new ComboBox();
        comboBox.getStyleClass().add("operation-combo-box");
        comboBox.setPromptText(Globals.getLocalisedString("select"));
        comboBox.setItems(FXCollections.observableArrayList());
        comboBox.getItems().addAll(">=", "<=", BetweenOperation.CAPTION);

        comboBox.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            if (BetweenOperation.CAPTION.equals(newValue)) {
                dateTimeBox.getChildren().add(textField2);
            } else {
                dateTimeBox.getChildren().remove(textField2);
            }
        });
        // Selects >= at once, which fires the listener and removes the second field from the box.
        comboBox.getSelectionModel().selectFirst();

        addValueComponents(comboBox, dateTimeBox, removeButton);
    }

    @Override
    public void validateAndSetDefaultValueIfNeeded() {

    }

    public String getOperationString() {
        return comboBox.getSelectionModel().getSelectedItem();
    }

    /**
     * Empty or non-numeric text, or a number outside the int range such as "3000000000", gives 0
     * instead of an exception.
     */
    public int getValue() {
        try {
            return Integer.valueOf(textField1.getText());
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * Parses the second value the same lenient way, and reads the field even while it is hidden.
     */
    public int getValue2() {
        try {
            return Integer.valueOf(textField2.getText());
        } catch (Exception ignored) {
            return 0;
        }
    }
}
