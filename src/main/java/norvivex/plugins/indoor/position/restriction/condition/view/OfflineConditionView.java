/*
 * Condition row made of a single check box, labelled from the indoor plugin's bundle and
 * unselected at start. enabled() reports its state, and validation does nothing because the row
 * carries no value to check.
 */
package norvivex.plugins.indoor.position.restriction.condition.view;

import javafx.scene.control.CheckBox;

import norvivex.Globals;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;

public class OfflineConditionView extends AbstractConditionView {

    /**
     * Same object as the base class check box, kept here so enabled() can read it.
     */
    private final CheckBox enableCheckBox;

    public OfflineConditionView() {
        IndoorLocalizationPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);

        enableCheckBox = getEnableCheckBox();
        enableCheckBox.getStyleClass().add("long-checkbox");
        enableCheckBox.setText(plugin.getBundle("show_offline"));
        enableCheckBox.setSelected(false);

        // Only the check box is shown; the inherited remove button is not added to this row.
        getChildren().addAll(enableCheckBox);
    }

    @Override
    public void validateAndSetDefaultValueIfNeeded() {

    }

    public boolean enabled() {
        return enableCheckBox.isSelected();
    }
}
