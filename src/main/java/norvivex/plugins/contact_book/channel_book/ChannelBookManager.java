/*
 * Keeps the current user's saved contact channel ids, loaded through the channel book service, and
 * filters channel events before passing them to its own listeners. Non-temporary channels are
 * tracked: the one with parent id -1 becomes the root, and every other one goes into the
 * all-channels set and, if its id is saved, into the contact list. Updates, removals and
 * multi-channel updates are forwarded without filtering. updateContacts writes the differences to
 * the store and reloads the ids, while setListeners and loadChannels replay the root and current
 * contact list to listeners attached later.
 */
package norvivex.plugins.contact_book.channel_book;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import norvivex.model.Channel;
import norvivex.model.MultiChannel;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelServiceListener;
import norvivex.plugins.contact_book.ContactBookAction;
import norvivex.plugins.emergency.EmergencyPlugin;

public class ChannelBookManager implements ChannelServiceListener {

    private final ChannelBookService service;
    private List<ChannelServiceListener> listeners;
    /**
     * Ids loaded by the last init; replaced as a whole by the store's result, and kept unchanged
     * when the store has no connection and never calls back.
     */
    private Set<Integer> contacts = new HashSet<>();
    private final Set<Channel> contactList = new HashSet<>();
    private final Set<Channel> allChannels = new HashSet<>();
    private final User currentUser;
    /**
     * Stays null until a non-temporary channel with parent id -1 arrives, and is handed to
     * listeners as is in setListeners and loadChannels.
     */
    private Channel root;

    public ChannelBookManager(User currentUser, List<ChannelServiceListener> listeners) {
        service = new ChannelBookService();
        this.currentUser = currentUser;
        this.listeners = listeners;
        init();
    }

    // private
    private void init() {
        // Both sets are emptied on every reload and refill only as onChannelAdded delivers
        // channels again.
        contactList.clear();
        allChannels.clear();

        service.getAll(currentUser.getId(), contacts -> this.contacts = contacts);

    }

    @Override
    public void onChannelAdded(Channel channel) {

        // Example with saved ids {5}: channel 5 with parent 1 is stored in both sets and
        // forwarded; channel 7 with parent 1 is only stored in allChannels; the root is always
        // forwarded.
        if (!channel.isTemporary()) {

            if (channel.getParentId() != -1) {
                allChannels.add(channel);
            }
            else {
                root = channel;
            }

            if (channel.getParentId() != -1 && contacts.contains(channel.getId())) {
                contactList.add(channel);
            }

            if (contacts.contains(channel.getId()) || channel.getParentId() == -1) {
                listeners.forEach(o -> o.onChannelAdded(channel));
            }
        }
        else {
            // Temporary channels are never stored; they are forwarded only when EmergencyPlugin
            // marks them or their parent id is a saved contact.
            if (EmergencyPlugin.isChannelEmergency(channel)) {
                listeners.forEach(o -> o.onChannelAdded(channel));
            }
            else if (contacts.contains(channel.getParentId())) {
                listeners.forEach(o -> o.onChannelAdded(channel));
            }
        }
    }

    @Override
    public void onChannelUpdated(Channel channel) {
        // filter channel is not done
        listeners.forEach(o -> o.onChannelUpdated(channel));
    }

    @Override
    public void onChannelRemoved(Channel channel) {
        // filter channel is not done
        contactList.remove(channel);
        allChannels.remove(channel);
        listeners.forEach(o -> o.onChannelRemoved(channel));
    }

    @Override
    public void onMultiChannelUpdated(MultiChannel multiChannel) {
        // filter channel is not done
        listeners.forEach(o -> o.onMultiChannelUpdated(multiChannel));
    }

    public Set<Channel> getContactList() {
        return contactList;
    }

    public Set<Channel> getAllChannels() {
        return allChannels;
    }

    public boolean updateContacts(Map<Channel, ContactBookAction> updatedContacts) {

        Set<Channel> listToAdd = new HashSet<>(),
                listToRemove = new HashSet<>();

        // Only real changes are kept: ADD for an id already saved and REMOVE for an id not saved
        // are dropped.
        updatedContacts.forEach((k, v) -> {
            if (v == ContactBookAction.ADD && !contacts.contains(k.getId())) {
                listToAdd.add(k);
            }
            else if (v == ContactBookAction.REMOVE && contacts.contains(k.getId())) {
                listToRemove.add(k);
            }
        });

        if (listToAdd.size() != 0) {
            service.addAll(currentUser.getId(), listToAdd.stream()
                    .map(Channel::getId)
                    .collect(Collectors.toSet()));
        }

        if (listToRemove.size() != 0) {
            service.removeAll(currentUser.getId(), listToRemove.stream()
                    .map(Channel::getId)
                    .collect(Collectors.toSet()));
        }

        // Reloads the saved ids so later onChannelAdded checks see the new contacts.
        init();
        return true;
    }

    public void setListeners(List<ChannelServiceListener> listeners) {
        this.listeners = listeners;

        if (!listeners.isEmpty()) {
            this.listeners.forEach(listener -> {
                listener.onChannelAdded(root);

                contactList.forEach(listener::onChannelAdded);
            });
        }
    }

    public void loadChannels(ChannelServiceListener listener) {
        listener.onChannelAdded(root);
        contactList.forEach(listener::onChannelAdded);
    }

}
