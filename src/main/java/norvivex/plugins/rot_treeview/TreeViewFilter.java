/*
 * Builds the visibility test for the tree view: a user or channel passes when zone and entry
 * permission allow it, and then when its name passes the current text filter. The predicate that
 * call() returns reads channelFilter and userFilter from this object each time it runs. Setting a
 * filter later therefore changes what a predicate already handed out accepts.
 */
package norvivex.plugins.rot_treeview;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.permission.PermissionPlugin;

public class TreeViewFilter implements Callable<TreeItemPredicate<Object>> {
    private static final Logger logger = LoggerFactory.getLogger(TreeViewFilter.class.getName());

    private final PermissionPlugin permissionPlugin =
            Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class);
    private final ChannelPlugin channelPlugin =
            Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);

    /**
     * Read by the predicate on every test, not copied when call() runs; a null filter turns name
     * filtering off for that kind of item.
     */
    private String channelFilter = "";
    private String userFilter = "";

    public void setUserFilter(String filter) {
        userFilter = filter;
    }

    public void setChannelFilter(String filter) {
        channelFilter = filter;
    }

    @Override
    public TreeItemPredicate<Object> call() throws Exception {

        // Any item that is neither a User nor a Channel keeps the initial true and is always
        // shown.
        return TreeItemPredicate.create(channelOrUser -> {
            boolean result = true;
            if (channelOrUser instanceof User) {
                User user = (User) channelOrUser;
                // Users with no channel, or who are not visible, are hidden outright, with no
                // permission or name check.
                if (user.getChannel() != null && user.isVisible()) {
                    int channelId = user.getChannel().getId();
                    // Because && binds tighter than ||, the temporary-channel clause means
                    // "temporary and the parent may be entered", so a temporary channel is allowed
                    // through its parent's permission.
                    result = channelPlugin.channelIsZonePermitted(user.getChannel()) &&
                            (permissionPlugin.canEnter(channelId) ||
                                    user.getChannel().isTemporary() &&
                                            permissionPlugin.canEnter(user.getChannel().getParentId()) ||
                                    EmergencyPlugin.isChannelEmergency(user.getChannel())
                            );
                    if (result) {
                        // The name filter runs only after the permission check passed; a user with
                        // a null name passes without filtering.
                        if (user.getName() != null && userFilter != null) {
                            result = user.passedFilter(userFilter);
                        } else result = true;
                    }
                } else {
                    result = false;
                }
            } else if (channelOrUser instanceof Channel) {
                Channel channel = (Channel) channelOrUser;
                int cId = channel.getId();
                // Channel id 0 short-circuits the whole permission expression and always passes
                // that part, but it still goes through the name filter below.
                result = (cId == 0) || channelPlugin.channelIsZonePermitted(channel) &&
                        (permissionPlugin.canEnter(cId) ||
                                channel.isTemporary() && permissionPlugin.canEnter(channel.getParentId()) ||
                        EmergencyPlugin.isChannelEmergency(channel)
                        );
                if (result){
                    if (channel != null && channel.getName() != null && channelFilter != null) {
                        result = channel.passedFilter(channelFilter);
                    }
                }
            }
            return result;
        });
    }


}
