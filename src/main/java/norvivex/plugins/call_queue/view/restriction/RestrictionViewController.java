/*
 * Holds the restriction view and the condition views, keyed by condition type. Construction
 * creates the view from the list controller and registers a count condition view under COUNT.
 * Callers embed the panel through getView and can store a consumer for built restrictions with
 * setOnApplyRestrictionAction.
 */
package norvivex.plugins.call_queue.view.restriction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import javafx.scene.Node;

import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.component.restrictions.AbstractConditionView;
import norvivex.dc.component.restrictions.CountConditionView;
import norvivex.plugins.call_queue.CallQueuePlugin;
import norvivex.plugins.call_queue.entry.CallQueueEntry;
import norvivex.plugins.call_queue.restriction.condition.ConditionType;
import norvivex.plugins.call_queue.view.list.CallQueueEntryListViewController;

public class RestrictionViewController {

    /**
     * Keyed by type, so each type has at most one view. Putting the same type again replaces the
     * earlier view.
     */
    private final Map<ConditionType, AbstractConditionView> addedConditionViews = new HashMap<>();
    private final RestrictionView restrictionView;
    /**
     * Stays null until setOnApplyRestrictionAction is called.
     */
    private Consumer<Restriction<CallQueueEntry>> applyRestrictionAction;

    public RestrictionViewController(CallQueueEntryListViewController callQueueEntryListViewController) {
        restrictionView = new RestrictionView(callQueueEntryListViewController);
        // The count view's label comes from the "count" resource.
        AbstractConditionView countConditionView = new CountConditionView(CallQueuePlugin.getResourceByName("count"));
        addedConditionViews.put(ConditionType.COUNT, countConditionView);
    }

    public void preDestroy() {
        ArrayList<ConditionType> list = new ArrayList<>(addedConditionViews.keySet());
        for (ConditionType conditionType : list) {
            AbstractConditionView view = addedConditionViews.get(conditionType);
        }
    }

    /**
     * Asks each registered view to check its input and fill in its default value where needed.
     */
    private void setDefaultValuesIfNeeded() {
        for (Map.Entry<ConditionType, AbstractConditionView> entry : addedConditionViews.entrySet()) {
            entry.getValue().validateAndSetDefaultValueIfNeeded();
        }
    }

    public void setOnApplyRestrictionAction(Consumer<Restriction<CallQueueEntry>> applyRestrictionAction) {
        this.applyRestrictionAction = applyRestrictionAction;
    }

    /**
     * The panel node for the caller to place in its layout.
     */
    public Node getView() {
        return restrictionView;
    }

}
