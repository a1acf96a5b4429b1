/*
 * Builds and drives an audio-history restriction panel. The constructor creates a RestrictionView,
 * routes its add and apply callbacks back into this controller, and seeds it with a count
 * condition. Condition views are kept in a map keyed by ConditionType, so at most one view per
 * type exists at a time: adding puts a view into both the map and the panel, and each added view's
 * remove action takes it out of both. Applying runs default validation on every added view and
 * keeps only those whose enable check box is ticked. It builds a restriction from them and hands
 * it to the consumer set through setOnApplyRestrictionAction.
 */
package norvivex.plugins.record.view.restriction;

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
import norvivex.dc.component.restrictions.UserIdConditionView;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.record.audio.info.AudioSampleInfo;
import norvivex.plugins.record.restriction.ConditionType;
import norvivex.plugins.record.view.restriction.condition.AudioSampleTypeConditionView;

public class RestrictionViewController {
    /**
     * Holds the one view per condition type currently in the panel; the duplicate check, the apply
     * filter and stop all read from it.
     */
    private final Map<ConditionType, AbstractConditionView> addedConditionViews;
    private final RestrictionView restrictionView;
    /**
     * Receives each built restriction; it stays null until setOnApplyRestrictionAction is called
     * and is used without a null check, so it must be set before the user can apply.
     */
    private Consumer<Restriction<AudioSampleInfo>> applyRestrictionAction;

    public RestrictionViewController() {
        addedConditionViews = new HashMap<>();

        restrictionView = new RestrictionView(RestrictionView.SERVICES_AUDIOHISTORY, RestrictionView.CONDITION_TYPES_AUDIOHISTORY);
        restrictionView.setOnAddConditionAction(this::onAddCondition);
        restrictionView.setOnApplyRestrictionAction(this::onApplyRestriction);

        // The count condition is registered under COUNT from the start, so any add request for
        // COUNT is ignored while this view stays in the map.
        AbstractConditionView countConditionView = new CountConditionView(RecordPlugin.getResourceByName("count"));
        addedConditionViews.put(ConditionType.COUNT, countConditionView);
        restrictionView.addConditionView(countConditionView);
    }

    private void onAddCondition(final ConditionType conditionType) {
        // A repeated request for a type already shown returns early, which keeps the
        // one-view-per-type rule.
        if (addedConditionViews.containsKey(conditionType)) {
            return;
        }
        AbstractConditionView conditionView = null;
        switch (conditionType) {
            case PARTICIPANT_USER_ID: {
                conditionView = new UserIdConditionView(RecordPlugin.getResourceByName("user_name"));
                break;
            }
            case CHANNEL_ID: {
                conditionView = new ChannelIdConditionView(RecordPlugin.getResourceByName("channel_name"));
                break;
            }
            case DATE_TIME: {
                conditionView = new DateTimeConditionView(RecordPlugin.getResourceByName("date_time"), true);
                break;
            }
            case AUDIO_SAMPLE_TYPE: {
                conditionView = new AudioSampleTypeConditionView(RecordPlugin.getResourceByName("audio_sample_type"));
                break;
            }
            case COUNT: {
                conditionView = new CountConditionView(RecordPlugin.getResourceByName("count"));
                break;
            }
        }
        // The casts hold because the switch above creates exactly a UserIdConditionView for
        // PARTICIPANT_USER_ID and a ChannelIdConditionView for CHANNEL_ID.
        if (conditionType == ConditionType.PARTICIPANT_USER_ID) {
            Globals.SERVICE.getUserManager().registerUserObserver((UserIdConditionView)conditionView);
        }
        if (conditionType == ConditionType.CHANNEL_ID) {
            ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
            channelPlugin.addListener((ChannelIdConditionView)conditionView);
        }
        final AbstractConditionView finalConditionView = conditionView;
        addedConditionViews.put(conditionType, finalConditionView);
        restrictionView.addConditionView(finalConditionView);
        // The remove action undoes the add in the same terms. It unregisters the matching observer
        // or listener and drops the view from the panel and the map so the type can be added
        // again. It then recalculates label widths for the remaining rows.
        finalConditionView.setOnRemoveAction(() -> {
            if (conditionType == ConditionType.PARTICIPANT_USER_ID) {
                Globals.SERVICE.getUserManager().unregisterUserObserver((UserIdConditionView)finalConditionView);
            }
            if (conditionType == ConditionType.CHANNEL_ID) {
                ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
                channelPlugin.removeListener((ChannelIdConditionView)finalConditionView);
            }
            restrictionView.removeConditionView(finalConditionView);
            addedConditionViews.remove(conditionType);
            restrictionView.recalcLabelWidths();
        });
    }

    private void onApplyRestriction() {
        // Defaults are applied to every added view, ticked or not, before the filtering below.
        setDefaultValuesIfNeeded();
        // For example, with COUNT ticked and DATE_TIME unticked, the map passed to the builder
        // holds only COUNT.
        Map<ConditionType, AbstractConditionView> enabledConditionViews = new HashMap<>();
        for (Map.Entry<ConditionType, AbstractConditionView> entry : addedConditionViews.entrySet()) {
            if (entry.getValue().getEnableCheckBox().isSelected()) {
                enabledConditionViews.put(entry.getKey(), entry.getValue());
            }
        }
        Restriction<AudioSampleInfo> restriction = AudioSampleInfoRestrictionBuilder.buildRestriction(enabledConditionViews);
        applyRestrictionAction.accept(restriction);
    }

    private void setDefaultValuesIfNeeded() {
        for (Map.Entry<ConditionType, AbstractConditionView> entry : addedConditionViews.entrySet()) {
            entry.getValue().validateAndSetDefaultValueIfNeeded();
        }
    }

    public void setOnApplyRestrictionAction(Consumer<Restriction<AudioSampleInfo>> applyRestrictionAction) {
        this.applyRestrictionAction = applyRestrictionAction;
    }

    /**
     * Passes every view still in the map to RestrictionRegistrations.release, together with the
     * user manager and channel plugin that onAddCondition registers views with.
     */
    public void stop() {
        RestrictionRegistrations.release(addedConditionViews.values(),
                Globals.SERVICE.getUserManager(),
                Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class));
    }

    public Node getView() {
        return restrictionView;
    }
}
