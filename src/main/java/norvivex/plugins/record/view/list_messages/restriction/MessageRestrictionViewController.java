/*
 * Owns the restriction panel for the message list. It creates the RestrictionView, adds a count
 * editor up front, and creates further condition editors when the panel asks for a new
 * ConditionType. The addedConditionViews map holds at most one editor per type and is shared by
 * add, remove, apply and stop. Applying fills in defaults, keeps only enabled editors, builds an
 * AND restriction through MessageRestrictionBuilder and passes it to the consumer set with
 * setOnApplyRestrictionAction.
 */
package norvivex.plugins.record.view.list_messages.restriction;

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
import norvivex.plugins.record.datastorage.messages.MessageHistory;
import norvivex.plugins.record.restriction.ConditionType;
import norvivex.plugins.record.view.restriction.RestrictionRegistrations;
import norvivex.plugins.record.view.restriction.RestrictionView;

public class MessageRestrictionViewController
{

    private final RestrictionView restrictionView;

    /**
     * The map is keyed by type, so a second request for a type already shown is ignored; the entry
     * is removed when its editor is removed, which lets that type be added again.
     */
    private final Map<ConditionType, AbstractConditionView> addedConditionViews;

    private Consumer<Restriction<MessageHistory>> applyRestrictionAction;

    public MessageRestrictionViewController() {
        this.addedConditionViews = new HashMap<>();

        this.restrictionView = new RestrictionView(
                RestrictionView.SERVICES_MESSAGES,
                RestrictionView.CONDITION_TYPES_MESSAGEHISTORY
        );
        this.restrictionView.setOnAddConditionAction(this::onAddCondition);
        this.restrictionView.setOnApplyRestrictionAction(this::onApplyRestriction);
        // The count editor is placed in both the map and the panel before any user action, and no
        // remove action is set for it here, so onAddCondition ignores COUNT requests while it is
        // present.
        AbstractConditionView countConditionView = new CountConditionView(RecordPlugin.getResourceByName("count"));
        this.addedConditionViews.put(ConditionType.COUNT, countConditionView);
        this.restrictionView.addConditionView(countConditionView);
    }

    private void onAddCondition(ConditionType conditionType)
    {
        if (!this.addedConditionViews.containsKey(conditionType))
        {
            AbstractConditionView conditionView;
            switch (conditionType)
            {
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
                    conditionView = new StringConditionView<MessageHistory>(RecordPlugin.getResourceByName("message_column"));
                    break;
                case COUNT:
                    conditionView = new CountConditionView(RecordPlugin.getResourceByName("count"));
                    break;
                default:
                    conditionView = null;
            }

            // User and channel editors are subscribed to the user manager or to ChannelPlugin; the
            // remove action below mirrors these calls so no subscription outlives its editor.
            if(conditionType == ConditionType.PARTICIPANT_USER_ID) {
                Globals.SERVICE.getUserManager().registerUserObserver((UserIdConditionView) conditionView);
            }
            if(conditionType == ConditionType.CHANNEL_ID) {
                ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
                channelPlugin.addListener((ChannelIdConditionView) conditionView);
            }

            this.addedConditionViews.put(conditionType, conditionView);
            this.restrictionView.addConditionView(conditionView);
            // The lambda captures conditionType and conditionView, so each editor's remove action
            // cleans up only its own subscription, panel entry and map key.
            conditionView.setOnRemoveAction(() -> {
                if(conditionType == ConditionType.PARTICIPANT_USER_ID) {
                    Globals.SERVICE.getUserManager().unregisterUserObserver((UserIdConditionView) conditionView);
                }
                if(conditionType == ConditionType.CHANNEL_ID) {
                    ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
                    channelPlugin.removeListener((ChannelIdConditionView) conditionView);
                }
                this.restrictionView.removeConditionView(conditionView);
                this.addedConditionViews.remove(conditionType);
            });
        }
    }

    private void onApplyRestriction()
    {
        // Defaults are applied to every added editor, enabled or not, before filtering, so the
        // builder reads only values that have been through validateAndSetDefaultValueIfNeeded.
        this.setDefaultValuesIfNeeded();

        Map<ConditionType, AbstractConditionView> enabledConditionViews = new HashMap<>();
        for (Map.Entry<ConditionType, AbstractConditionView> entry : this.addedConditionViews.entrySet())
        {
            // Editors whose box is cleared stay on screen and keep their values but add no
            // condition; for example, with count enabled and a disabled date editor, only the
            // count condition is built.
            if (entry.getValue().getEnableCheckBox().isSelected())
            {
                enabledConditionViews.put(entry.getKey(), entry.getValue());
            }
        }
        Restriction<MessageHistory> restriction = MessageRestrictionBuilder.buildRestriction(enabledConditionViews);
        this.applyRestrictionAction.accept(restriction);
    }

    private void setDefaultValuesIfNeeded()
    {
        for (Map.Entry<ConditionType, AbstractConditionView> entry : this.addedConditionViews.entrySet())
        {
            entry.getValue().validateAndSetDefaultValueIfNeeded();
        }
    }

    public void setOnApplyRestrictionAction(Consumer<Restriction<MessageHistory>> applyRestrictionAction)
    {
        this.applyRestrictionAction = applyRestrictionAction;
    }

    public void stop()
    {
        // Every editor still in the map is handed to RestrictionRegistrations along with the user
        // manager and ChannelPlugin, so their subscriptions are dropped when the view shuts down.
        RestrictionRegistrations.release(
                this.addedConditionViews.values(),
                Globals.SERVICE.getUserManager(),
                Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class)
        );
    }

    public Node getView()
    {
        return this.restrictionView;
    }
}
