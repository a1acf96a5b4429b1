package norvivex.plugins.maptooljs.externalcontrollers.events;

import java.util.List;

import norvivex.model.User;

/**
 * Carries the recipients for a message composed from the map.
 */
public class SendMessageEvent {
    List<User> recievers;

    /**
     * Stores the given list without copying it.
     */
    public SendMessageEvent(List<User> recievers) {
        this.recievers = recievers;
    }

    public List<User> getReceivers() {
        return recievers;
    }
}
