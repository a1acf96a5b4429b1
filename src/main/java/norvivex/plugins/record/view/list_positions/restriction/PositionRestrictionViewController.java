/*
 * Drives the restriction panel of the position history list: it owns a RestrictionView, keeps at
 * most one condition view per condition type, and turns the enabled views into a restriction on
 * apply. Adding a condition creates its view and registers user and channel views with the user
 * manager or the channel plugin. It also installs a remove action that undoes those steps. On
 * apply, defaults are filled in, enabled views go to PositionRestrictionBuilder, and the result
 * goes to the consumer set through setOnApplyRestrictionAction, which must be set before the first
 * apply.
 */
package norvivex.plugins.record.view.list_positions.restriction;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import javafx.scene.Node;

import norvivex.Globals;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.component.restrictions.AbstractConditionView;
import norvivex.dc.component.restrictions.ChannelIdConditionView;
import norvivex.dc.component.restrictions.CountConditionView;
import norvivex.dc.component.restrictions.DateTimeConditionView;
import norvivex.dc.component.restrictions.StringConditionView;
import norvivex.dc.component.restrictions.UserIdConditionView;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.record.datastorage.positions.PositionHistory;
import norvivex.plugins.record.restriction.ConditionType;
import norvivex.plugins.record.view.restriction.RestrictionRegistrations;
import norvivex.plugins.record.view.restriction.RestrictionView;

/**
 * Restriction view controller for the position history list
 */
public class PositionRestrictionViewController {

    //~ view

    private final Map<ConditionType, AbstractConditionView> addedConditionViews = new HashMap<>();
    private final RestrictionView restrictionView = new RestrictionView(RestrictionView.SERVICES_POSITIONS,
            RestrictionView.CONDITION_TYPES_POSITIONHISTORY);

    //~ actions

    private Consumer<Restriction<PositionHistory>> applyRestrictionAction;

    ///////////////////////////////////////////////////////////
    /// Constructor
    ///////////////////////////////////////////////////////////

    public PositionRestrictionViewController() {
        // Both actions are wired before any view is added, so the panel's add and apply controls
        // call back into this controller.
        restrictionView.setOnAddConditionAction(this::onAddCondition);
        restrictionView.setOnApplyRestrictionAction(this::onApplyRestriction);

        //~ count condition is added by default

        AbstractConditionView countConditionView = new CountConditionView(RecordPlugin.getResourceByName("count"));
        // The count view is put in the map too. A later request for COUNT is then ignored as a
        // duplicate, and the count condition joins every applied restriction while its checkbox is
        // enabled.
        addedConditionViews.put(ConditionType.COUNT, countConditionView);
        restrictionView.addConditionView(countConditionView);
    }

    private void onAddCondition(ConditionType conditionType) {
        // A type that already has a view is ignored, which keeps one view per type.
        if (!addedConditionViews.containsKey(conditionType)) {
            final AbstractConditionView conditionView;
            switch (conditionType) {
                case PARTICIPANT_USER_ID:
                    conditionView = new UserIdConditionView(RecordPlugin.getResourceByName("user_name"));
                    break;
                case CHANNEL_ID:
                    conditionView = new ChannelIdConditionView(RecordPlugin.getResourceByName("channel_name"));
                    break;
                case DATE_TIME:
                    conditionView = new DateTimeConditionView(RecordPlugin.getResourceByName("date_time"), true);
                    break;
                case MESSAGE:
                    conditionView = new StringConditionView<>(RecordPlugin.getResourceByName("message_column"));
                    break;
                case COUNT:
                    conditionView = new CountConditionView(RecordPlugin.getResourceByName("count"));
                    break;
                default:
                    conditionView = null;
            }

            // User id views are registered as user observers and channel id views as channel
            // plugin listeners; the remove action below undoes these registrations.
            if (conditionType == ConditionType.PARTICIPANT_USER_ID) {
                Globals.SERVICE.getUserManager().registerUserObserver((UserIdConditionView) conditionView);
            }

            if (conditionType == ConditionType.CHANNEL_ID) {
                ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
                channelPlugin.addListener((ChannelIdConditionView) conditionView);
            }

            addedConditionViews.put(conditionType, conditionView);
            restrictionView.addConditionView(conditionView);

            // Removing a view unregisters it, takes it off the panel and drops it from the map, so
            // the same type can be added again later.
            conditionView.setOnRemoveAction(() -> {
                if (conditionType == ConditionType.PARTICIPANT_USER_ID) {
                    Globals.SERVICE.getUserManager().unregisterUserObserver((UserIdConditionView) conditionView);
                }

                if (conditionType == ConditionType.CHANNEL_ID) {
                    ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
                    channelPlugin.removeListener((ChannelIdConditionView) conditionView);
                }

                restrictionView.removeConditionView(conditionView);
                addedConditionViews.remove(conditionType);
            });
        }
    }

    private void onApplyRestriction() {
        // Defaults are applied to every added view, enabled or not, before the enabled ones are
        // collected.
        setDefaultValuesIfNeeded();

        Map<ConditionType, AbstractConditionView> enabledConditionViews = new HashMap<>();
        for (Map.Entry<ConditionType, AbstractConditionView> entry : addedConditionViews.entrySet()) {
            if (entry.getValue().getEnableCheckBox().isSelected()) {
                enabledConditionViews.put(entry.getKey(), entry.getValue());
            }
        }

        // Only views whose enable checkbox is selected reach the builder. The builder makes no
        // condition for CHANNEL_ID or MESSAGE, so enabled views of those types add nothing to the
        // restriction.
        Restriction<PositionHistory> restriction = PositionRestrictionBuilder.buildRestriction(enabledConditionViews);
        applyRestrictionAction.accept(restriction);
    }

    private void setDefaultValuesIfNeeded() {
        for (Map.Entry<ConditionType, AbstractConditionView> entry : addedConditionViews.entrySet()) {
            entry.getValue().validateAndSetDefaultValueIfNeeded();
        }
    }

    public void setOnApplyRestrictionAction(Consumer<Restriction<PositionHistory>> applyRestrictionAction) {
        this.applyRestrictionAction = applyRestrictionAction;
    }

    /**
     * Passes the views still in the map to RestrictionRegistrations, together with the user
     * manager and the channel plugin, so the registrations made in onAddCondition can be released.
     */
    public void stop() {
        RestrictionRegistrations.release(
                addedConditionViews.values(),
                Globals.SERVICE.getUserManager(),
                Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class)
        );
    }

    ///////////////////////////////////////////////////////////
    /// Main view (as representation itself)
    ///////////////////////////////////////////////////////////

    public Node getView() {
        return restrictionView;
    }
}
