/*
 * Renders each condition type in a combo box drop-down as its localized label, looked up in the
 * indoor plugin's resource bundle.
 */
package norvivex.plugins.indoor.measurements.restriction;

import javafx.scene.control.ListCell;

import norvivex.Globals;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;

public class ConditionTypeComboBoxCell extends ListCell<ConditionType> {

    @Override
    public void updateItem(ConditionType conditionType, boolean empty) {
        super.updateItem(conditionType, empty);

        // Reused cells must be cleared here; otherwise an empty cell would keep its previous
        // label.
        if (empty || conditionType == null) {
            setGraphic(null);
            setText("");
        } else {
            update(conditionType);
        }
    }

    /**
     * USER shows the "author" bundle text and DATE shows the "date" text.
     */
    private void update(ConditionType conditionType) {
        String text = "";
        IndoorLocalizationPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);

        switch (conditionType) {
            case USER: text = plugin.getBundle("author"); break;
            case DATE: text = plugin.getBundle("date"); break;
        }

        setText(text);
    }
}
