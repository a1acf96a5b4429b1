/*
 * Owns a RestrictionView and the condition views in it, keyed by ConditionType so each type
 * appears at most once. The add button builds a view for the chosen type, stores it, shows it, and
 * wires its remove button. Apply first fills default values, then gathers the views whose enable
 * checkbox is checked. It builds a restriction on emergency events from them, gives it to
 * LwpPlugin, and then asks the plugin to request events. The map and the panel's children change
 * together on every add and remove path.
 */
package norvivex.plugins.lwp_emergency.view.restriction;

import java.util.HashMap;
import java.util.Map;

import javafx.event.Event;
import javafx.scene.Node;

import norvivex.Globals;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.component.restrictions.AbstractConditionView;
import norvivex.dc.component.restrictions.CountConditionView;
import norvivex.dc.component.restrictions.DateTimeConditionView;
import norvivex.dc.component.restrictions.UserIdConditionView;
import norvivex.plugins.lwp.LwpPlugin;
import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins.lwp.event.restriction.LwpEventRestrictionBuilder;
import norvivex.plugins.lwp_emergency.LwpEmergencyLogPlugin;
import norvivex.plugins.lwp_emergency.view.restriction.condition.DescriptionConditionView;
import norvivex.plugins.lwp_emergency.view.restriction.condition.LwpEventTypeConditionView;

public class RestrictionViewController {

    /**
     * Key uniqueness is what stops duplicates: adding a type that is already here does nothing.
     */
    private final Map<ConditionType, AbstractConditionView> addedConditionViews = new HashMap<>();

    private final RestrictionView restrictionView = new RestrictionView();

    public RestrictionViewController() {

        // The count condition is present from the start even though COUNT is not in the chooser.
        // No remove action is attached to it here.
        AbstractConditionView countConditionView = new CountConditionView(LwpEmergencyLogPlugin.getResourceByName("count"));
        addedConditionViews.put(ConditionType.COUNT, countConditionView);

        restrictionView.getAddConditionButton().setOnAction(this::onAddCondition);
        restrictionView.getApplyButton().setOnAction(this::onApplyRestriction);
        restrictionView.addConditionView(countConditionView);
    }

    public Node getView() {
        return restrictionView;
    }

    private void onAddCondition(Event event) {

        ConditionType conditionType = restrictionView.getConditionComboBox().getSelectionModel().getSelectedItem();
        // Nothing happens if no type is selected or the type already has a view.
        if (conditionType == null || addedConditionViews.containsKey(conditionType)) {
            return;
        }

        AbstractConditionView conditionView;
        switch (conditionType) {
            case USER_ID:
                conditionView = new UserIdConditionView(LwpEmergencyLogPlugin.getResourceByName("user_name"));
                break;
            case DATE_TIME:
                conditionView = new DateTimeConditionView(LwpEmergencyLogPlugin.getResourceByName("dateTime"), false);
                break;
            case DESCRIPTION:
                conditionView = new DescriptionConditionView();
                break;
            case COUNT:
                conditionView = new CountConditionView(LwpEmergencyLogPlugin.getResourceByName("count"));
                break;
            case LWP_EVENT_TYPE:
                conditionView = new LwpEventTypeConditionView();
                break;
            // Every current constant has a case. A null view skips all registration below.
            default:
                conditionView = null;
                break;
        }

        if (conditionView != null) {
            if (conditionType == ConditionType.USER_ID) {
                // A user-id view listens to the user manager, so it is registered here and
                // unregistered when removed, and the manager stops notifying it after removal.
                Globals.SERVICE.getUserManager().registerUserObserver((UserIdConditionView) conditionView);
            }
            addedConditionViews.put(conditionType, conditionView);
            restrictionView.addConditionView(conditionView);
            // The handler captures this type and view, then removes both from the map and the
            // panel and lines up label widths again.
            conditionView.getRemoveButton().setOnAction(removeEvent -> {
                if (conditionType == ConditionType.USER_ID) {
                    Globals.SERVICE.getUserManager().unregisterUserObserver((UserIdConditionView) conditionView);
                }
                addedConditionViews.remove(conditionType);
                restrictionView.removeConditionView(conditionView);
                restrictionView.recalcLabelWidths();
            });
        }
    }

    private void onApplyRestriction(Event event) {

        // Defaults are set before filtering, so each view holds a usable value before the
        // restriction is built from it.
        setDefaultValuesIfNeeded();

        Map<ConditionType, AbstractConditionView> enabledConditionViews = new HashMap<>();

        for (Map.Entry<ConditionType, AbstractConditionView> entry : addedConditionViews.entrySet()) {
            // Only checked views are used. Unchecked ones stay in the panel and the map. If none
            // are checked, the builder gets an empty map.
            if (entry.getValue().getEnableCheckBox().isSelected()) {
                enabledConditionViews.put(entry.getKey(), entry.getValue());
            }
        }

        Restriction<EmergencyEvent> restriction = LwpEventRestrictionBuilder.buildRestriction(enabledConditionViews);

        // The plugin is looked up on each apply rather than kept in a field.
        LwpPlugin lwpPlugin = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);

        // The restriction is set before the request so that the new fetch uses it.
        lwpPlugin.setLwpEventRestriction(restriction);
        lwpPlugin.requestLwpEvents();
    }

    private void setDefaultValuesIfNeeded() {

        for (Map.Entry<ConditionType, AbstractConditionView> entry : addedConditionViews.entrySet()) {
            // This runs on every added view, enabled or not.
            entry.getValue().validateAndSetDefaultValueIfNeeded();
        }
    }
}
