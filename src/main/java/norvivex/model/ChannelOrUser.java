/*
 * Common view of channels and users for filtering, ordering and config lookup.
 */
package norvivex.model;

public interface ChannelOrUser {

    String getConfig(String key);

    default int getId() {
        if (this instanceof User) {
            return getId();
        }
        return getId();
    }

    default String getName() {
        if (this instanceof User) {
            return getName();
        }
        return getName();
    }

    /**
     * Channel overrides this with its "ordn" config value or its id.
     */
    default int getOrderIndex() {
        return Integer.MIN_VALUE;
    }

    boolean passedFilter(String filter);

    default boolean isUser() {
        return this instanceof User;
    }

}
