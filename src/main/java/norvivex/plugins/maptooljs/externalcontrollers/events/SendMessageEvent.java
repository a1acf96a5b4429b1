/*
 * Event holding receiver users in a package-visible field that keeps the caller's list reference.
 */
package norvivex.plugins.maptooljs.externalcontrollers.events;

import java.util.List;

import norvivex.model.User;

public class SendMessageEvent {
    List<User> receivers;

    public SendMessageEvent(List<User> receivers) {
        this.receivers = receivers;
    }

    public List<User> getReceivers() {
        return receivers;
    }
}
