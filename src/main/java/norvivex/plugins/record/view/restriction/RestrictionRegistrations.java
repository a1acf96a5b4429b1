/*
 * Detaches condition editor views from the sources they observe. Each user ID view is unregistered
 * as a user observer and each channel ID view is removed as a channel listener, while a null
 * manager or plugin makes the loop skip that kind of view.
 */
package norvivex.plugins.record.view.restriction;

import java.util.Collection;

import norvivex.dc.component.restrictions.AbstractConditionView;
import norvivex.dc.component.restrictions.ChannelIdConditionView;
import norvivex.dc.component.restrictions.UserIdConditionView;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.service.NorvivexService;

public final class RestrictionRegistrations {

    private RestrictionRegistrations() {
    }

    public static void release(Collection<AbstractConditionView> views, NorvivexService.UserManager users,
                               ChannelPlugin channels) {

        // The two checks are independent, and views of any other type pass through untouched.
        for (AbstractConditionView conditionView : views) {
            if (conditionView instanceof UserIdConditionView && users != null) {
                users.unregisterUserObserver((UserIdConditionView) conditionView);
            }
            if (conditionView instanceof ChannelIdConditionView && channels != null) {
                channels.removeListener((ChannelIdConditionView) conditionView);
            }
        }
    }
}
