/*
 * Named zone with an id and a set of channel ids, which can pick one of its channels as the root.
 */
package norvivex.model;

import java.util.HashSet;
import java.util.Set;

/**
 * Zone
 */
public class Zone {

    private final Set<Integer> mChannels;
    private final int id;
    private final String name;

    public Zone(int id, String name, Set<Integer> channels) {
        this.id = id;
        this.name = name;
        // A null set becomes an empty set, so getChannels never returns null.
        this.mChannels = channels != null ? channels : new HashSet<>();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Set<Integer> getChannels() {
        return mChannels;
    }

    public int getRoot() {
        // An empty set gives NODE_NOTHING (-1). If channel 0 (NODE_ROOT) is present it wins.
        // Otherwise the result is whatever element the set's iterator yields first.
        if (mChannels == null || mChannels.isEmpty()) {
            return MultiChannel.NODE_NOTHING;
        } else if (mChannels.contains(MultiChannel.NODE_ROOT)) {
            return MultiChannel.NODE_ROOT;
        }
        return mChannels.iterator().next();
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(id).append("{\"").append(name).append("\":").append(mChannels).append("}");
        return sb.toString();
    }
}
