/*
 * Holds a numeric id, a display title that is fixed when the object is built, and a concurrent set
 * of channel ids; toString returns the title, so the object can be shown directly wherever its
 * text is used.
 */
package norvivex.model;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import norvivex.plugins.dguc.DGUCPlugin;

/**
 * MultiChannel
 */
public class MultiChannel {

    public static final int NODE_ROOT = 0;
    public static final int NODE_NOTHING = -1;

    private final int id;
    private final String title;
    private final Set<Integer> channels = new CopyOnWriteArraySet<>();

    public MultiChannel(int id) {
        this.id = id;
        // Id -1 gets an empty title, id 0 formats the "new_multi_channel" resource, and any other
        // id formats the "multiChannelTitle" resource, each with the id as the format argument.
        title = id != MultiChannel.NODE_NOTHING
                ? String.format(DGUCPlugin.getResourceByName(id == MultiChannel.NODE_ROOT
                        ? "new_multi_channel" : "multiChannelTitle"), id)
                : "";

    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void putChannelId(int channelId) {
        channels.add(channelId);
    }

    public boolean removeChannelId(int channelId) {
        return channels.remove(channelId);
    }

    public int getChannelsCount() {
        return channels.size();
    }

    public Set<Integer> getChannels() {
        return channels;
    }

    @Override
    public String toString() {
        return title;
    }
}
