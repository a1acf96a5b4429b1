/*
 * Counts online, visible users per channel by remembering the channel each counted user is in and
 * keeping a tally per channel, then pushes the tally into the affected Channel objects. Observer
 * callbacks feed user changes in. collectUpdatedUser decides whether a user is counted, moved or
 * dropped, and gathers each channel whose count may have changed; its callers recount each
 * gathered channel once. Updates to both maps go through track and untrack under one lock, so the
 * two maps stay consistent with each other.
 */
package norvivex.service;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.IntFunction;

import org.apache.commons.lang3.ObjectUtils;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;

public class UserCounter implements NorvivexService.UserObserver {

    /**
     * userList maps a user id to the channel that user is counted in; countByChannel maps a
     * channel id to its count, and a key is removed once its count reaches zero.
     */
    private final Map<Integer, Integer> userList = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> countByChannel = new ConcurrentHashMap<>();

    private final Object countLock = new Object();

    @Override
    public void onUsersAdded(Collection<User> users) {
        for (User user : users) {
            processUpdatedUser(user);
        }
    }

    @Override
    public void onUsersIngested(Collection<User> users) {
        // A batch recounts each touched channel once, after all users are applied, rather than
        // once per user.
        Set<Channel> touched = new LinkedHashSet<>();
        for (User user : users) {
            collectUpdatedUser(user, touched);
        }
        for (Channel channel : touched) {
            updateUserCount(channel);
        }
    }

    @Override
    public void onUserAdded(User user) {
        processUpdatedUser(user);
    }

    @Override
    public void onUserUpdated(User user) {
        processUpdatedUser(user);
    }

    @Override
    public void onUserRemoved(User user) {
        // Read before untrack, which removes the mapping, so the old channel can still be
        // recounted.
        Integer oldChannelId = userList.get(user.getId());
        untrack(user.getId());
        if (oldChannelId != null) {
            ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
            Channel oldChannel = resolveChannelForRecount(channelPlugin, oldChannelId);
            if (oldChannel != null) {
                updateUserCount(oldChannel);
            }
        }
    }

    private void processUpdatedUser(User user) {
        Set<Channel> touched = new LinkedHashSet<>();
        collectUpdatedUser(user, touched);
        for (Channel channel : touched) {
            updateUserCount(channel);
        }
    }

    private void collectUpdatedUser(User user, Set<Channel> touched) {
        Integer oldChannelId = userList.get(user.getId());

        if (oldChannelId == null) {
            if (user.isOnline() && user.isVisible() && user.getChannel() != null) {
                Channel channel = user.getChannel();
                if (channel != null) {
                    track(user.getId(), channel.getId());
                    touched.add(channel);
                }
            }
        } else {
            Channel channel = user.getChannel();
            Integer newChannelId = (channel == null) ? null : channel.getId();
            // If the user is still online and visible in the same channel, the counts stay as they
            // are.
            if (ObjectUtils.compare(oldChannelId, newChannelId) == 0 && user.isOnline() && user.isVisible()) {
                return;
            }

            if (user.isOnline() && user.isVisible() && channel != null) {
                track(user.getId(), channel.getId());
                touched.add(channel);
            } else {
                untrack(user.getId());
            }

            ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
            // The old channel is recounted after a move or a drop; it may no longer be visible, so
            // the fallback lookup is used.
            Channel oldChannel = resolveChannelForRecount(channelPlugin, oldChannelId);
            if (oldChannel != null) {
                touched.add(oldChannel);
            }
        }
    }

    /**
     * Resolves a channel by id for count migration, falling back to channels that are not visible.
     */
    static Channel resolveChannelForRecount(ChannelPlugin channelPlugin, int channelId) {
        if (channelPlugin == null) {
            return null;
        }
        return resolveChannelForRecount(channelPlugin::getChannel,
                channelPlugin::getProbablyInvisibleChannel, channelId);
    }

    static Channel resolveChannelForRecount(IntFunction<Channel> visibleChannels,
                                            IntFunction<Channel> allKnownChannels, int channelId) {
        // The second lookup runs only when the first returns null.
        Channel visible = visibleChannels.apply(channelId);
        return visible != null ? visible : allKnownChannels.apply(channelId);
    }

    private void track(int userId, int channelId) {
        synchronized (countLock) {
            Integer previous = userList.put(userId, channelId);
            // Tracking again in the same channel changes no count, so repeated updates never count
            // a user twice.
            if (previous != null && previous.intValue() == channelId) {
                return;
            }
            if (previous != null) {
                // Example: user 5 moving from channel 3 to channel 7 takes one from 3 and adds one
                // to 7.
                addToCount(previous, -1);
            }
            addToCount(channelId, 1);
        }
    }

    private void untrack(int userId) {
        synchronized (countLock) {
            Integer previous = userList.remove(userId);
            if (previous != null) {
                addToCount(previous, -1);
            }
        }
    }

    private void addToCount(int channelId, int delta) {
        countByChannel.merge(channelId, delta, (current, d) -> {
            int next = current + d;
            // Returning null removes the key; for example, count 1 with delta -1 drops the channel
            // from the map, and getChannelSize then reports 0.
            return next == 0 ? null : next;
        });
    }

    public void updateUserCount(Channel channel) {
        channel.updateUserCount(getChannelSize(channel.getId()));
    }

    public int getChannelSize(int channelId) {
        Integer count = countByChannel.get(channelId);
        return count == null ? 0 : count;
    }

    public void clear() {
        synchronized (countLock) {
            // Only the maps are cleared; Channel objects keep their last count until
            // updateUserCount runs for them.
            userList.clear();
            countByChannel.clear();
        }
    }

}
