/*
 * Renders a condition type as localized text in a combo box list, looking the label up in the
 * indoor localization plugin's bundle each time a cell is updated.
 */
package norvivex.plugins.indoor.position.restriction;

import javafx.scene.control.ListCell;

import norvivex.Globals;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;

public class ConditionTypeComboBoxCell extends ListCell<ConditionType> {

    @Override
    public void updateItem(ConditionType conditionType, boolean empty) {
        super.updateItem(conditionType, empty);

        // Cells are reused, so an empty cell must be cleared or it would keep the text of a
        // previous item.
        if (empty || conditionType == null) {
            setGraphic(null);
            setText("");
        } else {
            update(conditionType);
        }
    }

    private void update(ConditionType conditionType) {
        String text = "";

        IndoorLocalizationPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);

        // Only USER has a bundle key here; any other type keeps the empty default text.
        switch (conditionType) {
            case USER:
                text = plugin.getBundle("user");
                break;
        }
        setText(text);

    }
}
