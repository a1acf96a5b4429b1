/*
 * Settings row wrapping a 400-wide combo box, with an optional label above it; its methods forward
 * items, selection, rendering and change listeners to that box.
 */
package norvivex.dc.component.settings;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.util.Callback;
import javafx.util.StringConverter;

public class ComboBoxField<T> extends SettingsField
{
    private final ComboBox<T> comboBox = new ComboBox<>();


    /**
     * Builds the row without a label, so the box is its only child.
     */
    public ComboBoxField()
    {
        comboBox.setPrefWidth(400);

        getChildren().add(comboBox);
    }

    public ComboBoxField(String label)
    {
        super(LabelField.PREF_LABEL_WIDTH, label);

        comboBox.setPrefWidth(400);

        getChildren().add(comboBox);
    }

    /**
     * This factory renders the entries of the drop-down list; setButtonCell sets what the closed
     * box shows.
     */
    public void setCellFactory(Callback<ListView<T>, ListCell<T>> value)
    {
        comboBox.setCellFactory(value);
    }

    public void setConverter(StringConverter<T> converter)
    {
        comboBox.setConverter(converter);
    }

    public T getSelectedItem()
    {
        return comboBox.getSelectionModel().getSelectedItem();
    }

    public void select(T item)
    {
        comboBox.getSelectionModel().select(item);
    }

    public void selectFirst()
    {
        comboBox.getSelectionModel().selectFirst();
    }

    public void setItems(ObservableList<T> items)
    {
        // The box uses the given list itself, so later changes to that list show up in the box.
        comboBox.setItems(items);
    }

    public List<T> getItems()
    {
        // Returns the box's live list, so changing it changes the choices.
        return comboBox.getItems();
    }

    public void addItem(T item)
    {
        comboBox.getItems().add(item);
    }

    /**
     * Each call adds another listener rather than replacing an earlier one; listeners fire when
     * the selected value changes.
     */
    public void setListener(ChangeListener<T> changeListener)
    {
        comboBox.valueProperty().addListener(changeListener);
    }

    public void setButtonCell(ListCell<T> listCell)
    {
        comboBox.setButtonCell(listCell);
    }
}
