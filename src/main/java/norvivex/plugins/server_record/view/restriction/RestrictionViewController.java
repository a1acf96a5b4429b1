/*
 * Connects RestrictionView to the server-record filtering. Adding a condition type creates one
 * condition view per type, registers it with the user manager or channel plugin when needed, and
 * keeps it in a map keyed by type. Apply fills in defaults, then builds a restriction from the
 * views whose enable checkbox is selected and passes it to the registered consumer. Export and
 * refresh simply forward to their callbacks.
 */
package norvivex.plugins.server_record.view.restriction;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import javafx.scene.Node;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.component.restrictions.AbstractConditionView;
import norvivex.dc.component.restrictions.ChannelIdConditionView;
import norvivex.dc.component.restrictions.DateTimeConditionView;
import norvivex.dc.component.restrictions.IntegerConditionView;
import norvivex.dc.component.restrictions.UserIdConditionView;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.plugins.server_record.record.IServerRecord;
import norvivex.plugins.server_record.record.restriction.ConditionType;
import norvivex.plugins.server_record.view.restriction.condition.ServerRecordTypeConditionView;

public class RestrictionViewController {

    /**
     * At most one view per ConditionType. An entry lives from its add until its remove action
     * runs.
     */
    private final Map<ConditionType, AbstractConditionView> addedConditionViews;
    private final RestrictionView restrictionView;

    /**
     * These three handlers are called without a null check, so each must be set before the user
     * can click the matching control.
     */
    private Consumer<Restriction<IServerRecord>> applyRestrictionAction;
    private Callback exportAction;
    private Callback refreshAction;

    public RestrictionViewController() {

        addedConditionViews = new HashMap<>();
        restrictionView = new RestrictionView();

        restrictionView.setOnAddConditionAction(this::onAddCondition);
        restrictionView.setOnApplyRestrictionAction(this::onApplyRestriction);
        restrictionView.setOnExportAction(this::onExport);
        restrictionView.setOnRefreshAction(this::onRefresh);
    }

    private void onRefresh() {

        // Also runs when either checkbox in the view changes.
        refreshAction.call();
    }

    public boolean isMergeSplittedMode() {
        return restrictionView.isMergeSplittedMode();
    }
    
    public boolean isShowMissed() {
        return restrictionView.isShowMissed();
    }

    private void onAddCondition(final ConditionType conditionType) {

        // Adding a type that is already present does nothing, so each condition appears at most
        // once.
        if (!addedConditionViews.containsKey(conditionType)) {
            AbstractConditionView conditionView = null;

            switch (conditionType) {
                case PARTICIPANT_USER_ID:
                    conditionView = new UserIdConditionView(
                        ServerRecordPlugin.getResourceByName("user_name")
                    );
                    break;
                case CHANNEL_ID:
                    conditionView = new ChannelIdConditionView(
                        ServerRecordPlugin.getResourceByName("channel_name")
                    );
                    break;
                case DATE_TIME:
                    conditionView = new DateTimeConditionView(
                        ServerRecordPlugin.getResourceByName("date_time"),
                            true
                    );
                    break;
                case DURATION:
                    conditionView = new IntegerConditionView(
                            ServerRecordPlugin.getResourceByName("duration")
                    );
                    break;
                case SERVER_RECORD_TYPE:
                    conditionView = new ServerRecordTypeConditionView();
                    break;
            }

            // User and channel views observe their sources while they are shown. Each registration
            // here is undone in the remove action below.
            if (conditionType == ConditionType.PARTICIPANT_USER_ID) {
                Globals.SERVICE.getUserManager().registerUserObserver((UserIdConditionView) conditionView);
            }
            if (conditionType == ConditionType.CHANNEL_ID) {
                ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
                channelPlugin.addListener((ChannelIdConditionView) conditionView);
            }

            // The map entry is made before the view is added, so the map and the displayed views
            // stay in step.
            addedConditionViews.put(conditionType, conditionView);
            restrictionView.addConditionView(conditionView);

            final AbstractConditionView finalConditionView = conditionView;

            // Removal reverses the add: it detaches the observer, removes the view, and drops the
            // map entry so the same type can be added again. It then realigns the remaining
            // labels.
            finalConditionView.setOnRemoveAction(() -> {
                if (conditionType == ConditionType.PARTICIPANT_USER_ID) {
                    Globals.SERVICE.getUserManager().unregisterUserObserver((UserIdConditionView) finalConditionView);
                }
                if (conditionType == ConditionType.CHANNEL_ID) {
                    ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
                    channelPlugin.removeListener((ChannelIdConditionView) finalConditionView);
                }
                restrictionView.removeConditionView(finalConditionView);
                addedConditionViews.remove(conditionType);
                restrictionView.recalcLabelWidths();
            });
        }
    }

    private void onApplyRestriction() {
        // Defaults are applied to every added view, enabled or not, before filtering by the enable
        // checkbox.
        setDefaultValuesIfNeeded();

        Map<ConditionType, AbstractConditionView> enabledConditionViews = new HashMap<>();

        for (Map.Entry<ConditionType, AbstractConditionView> entry : addedConditionViews.entrySet()) {

            // Only views whose enable checkbox is ticked reach the builder, so disabled conditions
            // stay on screen without affecting the result.
            if (entry.getValue().getEnableCheckBox().isSelected()) {

                enabledConditionViews.put(entry.getKey(), entry.getValue());
            }
        }

        Restriction<IServerRecord> restriction = ServerRecordRestrictionBuilder.buildRestriction(enabledConditionViews);

        // If no view is enabled, the builder receives an empty map.
        applyRestrictionAction.accept(restriction);
    }

    private void onExport() {

        exportAction.call();
    }

    private void setDefaultValuesIfNeeded() {

        for (Map.Entry<ConditionType, AbstractConditionView> entry : addedConditionViews.entrySet()) {
            entry.getValue().validateAndSetDefaultValueIfNeeded();
        }
    }

    public void setOnApplyRestrictionAction(Consumer<Restriction<IServerRecord>> applyRestrictionAction) {
        this.applyRestrictionAction = applyRestrictionAction;
    }

    public void setExportAction(Callback exportAction) {
        this.exportAction = exportAction;
    }

    public Node getView() {

        return restrictionView;
    }

    public void setOnRefreshAction(Callback onRefreshAction) {
        this.refreshAction = onRefreshAction;
    }

    public void setReadingAs(boolean isReading) {

        restrictionView.setReadingAs(isReading);
    }
}
