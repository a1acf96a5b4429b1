package norvivex.plugins.chat2.contact;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javafx.application.Platform;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.channel.ChannelServiceListener;
import norvivex.plugins.chat2.contact.listener.ContactsChangeListener;
import norvivex.plugins.chat2.message.MessageManager;
import norvivex.service.NorvivexService;

/**
 * Keeps one contact per user and per channel the service knows, following their additions,
 * renames and removals. Lookups may come from any thread; listeners are told on the FX thread.
 */
public class ContactManager implements ContactsProvider, NorvivexService.UserObserver, ChannelServiceListener {

    private final Map<Integer, Contact> userContacts = new ConcurrentHashMap<>();
    private final Map<Integer, Contact> channelContacts = new ConcurrentHashMap<>();
    private final List<ContactsChangeListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * The message manager that works with these contacts; set by the plugin once both exist.
     */
    private MessageManager messageManager;

    public void setMessageManager(MessageManager messageManager) {
        this.messageManager = messageManager;
    }

    /**
     * Subscribing delivers the users and channels already known, so the contacts fill at once.
     */
    public void start() {
        Globals.SERVICE.getUserManager().registerUserObserver(this);
        Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class).addListener(this);
    }

    public void stop() {
        Globals.SERVICE.getUserManager().unregisterUserObserver(this);
        Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class).removeListener(this);
        listeners.clear();
        userContacts.clear();
        channelContacts.clear();
        messageManager = null;
    }

    @Override
    public Contact getContact(int id, ContactType type) {
        return (type == ContactType.USER ? userContacts : channelContacts).get(id);
    }

    /**
     * The own contact is made from the current user when the user list has not brought it yet.
     */
    @Override
    public Contact getCurrentUserContact() {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        return currentUser == null ? null
                : userContacts.computeIfAbsent(currentUser.getId(), id -> buildContact(ContactType.USER, id, currentUser.getName()));
    }

    @Override
    public List<Contact> getContacts() {
        List<Contact> contacts = new ArrayList<>(userContacts.values());
        contacts.addAll(channelContacts.values());
        return contacts;
    }

    @Override
    public List<Contact> getPureContacts() {
        List<Contact> contacts = getContacts();
        contacts.remove(getCurrentUserContact());
        return contacts;
    }

    @Override
    public void addContactsChangeListener(ContactsChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onUserAdded(User user) {
        onUsersAdded(Collections.singletonList(user));
    }

    @Override
    public void onUsersIngested(Collection<User> added) {
        onUsersAdded(added);
    }

    @Override
    public void onUsersAdded(Collection<User> users) {
        List<Contact> added = new ArrayList<>();
        for (User user : users) {
            Contact contact = buildContact(ContactType.USER, user.getId(), user.getName());
            if (userContacts.putIfAbsent(user.getId(), contact) == null) {
                added.add(contact);
            }
        }
        notifyAdded(added);
    }

    @Override
    public void onUserUpdated(User user) {
        Contact contact = userContacts.get(user.getId());
        if (contact == null) {
            onUserAdded(user);
        } else {
            rename(contact, user.getName());
        }
    }

    @Override
    public void onUserRemoved(User user) {
        remove(userContacts.remove(user.getId()));
    }

    @Override
    public void onChannelAdded(Channel channel) {
        Contact contact = buildContact(ContactType.CHANNEL, channel.getId(), channel.getName());
        contact.setMembersCount(channel.getUserCount());
        if (channelContacts.putIfAbsent(channel.getId(), contact) == null) {
            notifyAdded(Collections.singletonList(contact));
        }
    }

    @Override
    public void onChannelUpdated(Channel channel) {
        Contact contact = channelContacts.get(channel.getId());
        if (contact == null) {
            onChannelAdded(channel);
            return;
        }
        int membersCount = channel.getUserCount();
        if (membersCount != contact.membersCountProperty().get()) {
            Platform.runLater(() -> contact.setMembersCount(membersCount));
        }
        rename(contact, channel.getName());
    }

    @Override
    public void onChannelRemoved(Channel channel) {
        remove(channelContacts.remove(channel.getId()));
    }

    private static Contact buildContact(ContactType type, int id, String name) {
        Contact contact = new Contact();
        contact.setType(type);
        contact.setId(id);
        contact.setName(Objects.toString(name, ""));
        return contact;
    }

    /**
     * Only a new name is reported, since the list order and the name filter depend on it; other
     * user and channel changes happen too often to refresh the lists for.
     */
    private void rename(Contact contact, String name) {
        String newName = Objects.toString(name, "");
        if (!newName.equals(contact.getName())) {
            Platform.runLater(() -> {
                contact.setName(newName);
                listeners.forEach(listener -> listener.onContactsUpdated(Collections.singletonList(contact)));
            });
        }
    }

    /**
     * Users are also removed one by one while reconnecting; their messages and read state stay,
     * so the conversations are whole again once the users come back.
     */
    private void remove(Contact contact) {
        if (contact != null) {
            Platform.runLater(() -> listeners.forEach(listener -> listener.onContactsUpdated(Collections.singletonList(contact))));
        }
    }

    private void notifyAdded(List<Contact> added) {
        if (!added.isEmpty()) {
            Platform.runLater(() -> listeners.forEach(listener -> listener.onContactsAdded(added)));
        }
    }
}
