/*
 * Wires the restriction panel to the condition views and hands each built restriction to a
 * callback. It keeps one view per condition type in a map, starting with an offline view, and adds
 * or removes views when the panel asks. On apply it validates every view, keeps those whose enable
 * box is ticked, and passes the built restriction to the consumer. User condition views are
 * registered with the user manager while present and unregistered when removed.
 */
package norvivex.plugins.indoor.position.restriction;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import javafx.scene.Node;

import norvivex.Globals;
import norvivex.dc.common.restriction.Restriction;
import norvivex.plugins.indoor.position.IndoorPosition;
import norvivex.plugins.indoor.position.restriction.condition.view.AbstractConditionView;
import norvivex.plugins.indoor.position.restriction.condition.view.OfflineConditionView;
import norvivex.plugins.indoor.position.restriction.condition.view.UserConditionView;

public class PositionRestrictionViewController {

    /**
     * Holds at most one view per type and decides which conditions get built; the panel's children
     * only mirror it.
     */
    private final Map<ConditionType, AbstractConditionView> addedConditionViews;
    private final RestrictionView restrictionView;
    private final Consumer<Restriction<IndoorPosition>> applyRestrictionAction;

    public PositionRestrictionViewController(Consumer<Restriction<IndoorPosition>> applyRestrictionAction) {
        this.applyRestrictionAction = applyRestrictionAction;
        addedConditionViews = new HashMap<>();

        restrictionView = new RestrictionView();

        restrictionView.setOnAddConditionAction(this::onAddCondition);
        restrictionView.setOnApplyRestrictionAction(() -> onApplyRestriction(applyRestrictionAction));

        // The offline view exists from the start, so a later request to add OFFLINE is dropped by
        // the duplicate check.
        AbstractConditionView offlineConditionView = new OfflineConditionView();
        addedConditionViews.put(ConditionType.OFFLINE, offlineConditionView);
        restrictionView.addConditionView(offlineConditionView);

    }

    private void onAddCondition(ConditionType conditionType) {
        // Adding a type that is already shown does nothing; pressing add twice for USER still
        // leaves one view.
        if (addedConditionViews.containsKey(conditionType)) {
            return;
        }

        AbstractConditionView conditionView = null;

        switch (conditionType) {
            case USER:
                conditionView = new UserConditionView();
                break;
            case OFFLINE:
                conditionView = new OfflineConditionView();
                break;
        }

        // User views observe the user manager only while shown; the remove action below
        // unregisters them so removed views stop receiving updates.
        if (conditionType == ConditionType.USER) {
            Globals.SERVICE.getUserManager().registerUserObserver( (UserConditionView) conditionView);
        }

        addedConditionViews.put(conditionType, conditionView);
        restrictionView.addConditionView(conditionView);

        // Separate final copy for the lambda, because conditionView is reassigned above and so is
        // not effectively final.
        final AbstractConditionView conditionViewFinal = conditionView;

        conditionView.setOnRemoveAction(() -> {
            if (conditionType == ConditionType.USER) {
                Globals.SERVICE.getUserManager().unregisterUserObserver((UserConditionView) conditionViewFinal);
            }

            restrictionView.removeConditionView(conditionViewFinal);
            addedConditionViews.remove(conditionType);

            // Removing a condition re-applies at once with the constructor's consumer, so the new
            // restriction no longer includes it.
            onApplyRestriction(applyRestrictionAction);
        });

    }

    public void onApplyRestriction(Consumer<Restriction<IndoorPosition>> action) {
        // Defaults are set on every view, ticked or not, before filtering.
        setDefaultValuesIfNeeded();

        Map<ConditionType, AbstractConditionView> enabledConditionViews = new HashMap<>();

        for (Map.Entry<ConditionType, AbstractConditionView> entry : addedConditionViews.entrySet()) {
            // Only ticked views contribute; if none is ticked, the builder gets an empty map.
            if (entry.getValue().getEnableCheckBox().isSelected()) {
                enabledConditionViews.put(entry.getKey(), entry.getValue());
            }
        }
        Restriction<IndoorPosition> restriction = IndoorRestrictionBuilder.buildRestriction(enabledConditionViews);
        action.accept(restriction);
    }

    private void setDefaultValuesIfNeeded() {
        for (Map.Entry<ConditionType, AbstractConditionView> entry : addedConditionViews.entrySet()) {
            entry.getValue().validateAndSetDefaultValueIfNeeded();
        }
    }



    public Node getView() {
        return restrictionView;
    }
}
