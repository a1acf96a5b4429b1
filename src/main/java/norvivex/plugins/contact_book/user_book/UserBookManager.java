/*
 * Keeps the current user's contact book in memory and filters user events from the user service
 * before passing them on to its own observers. Contact ids are loaded through UserBookService when
 * the manager is built and again after every edit. Visible users are sorted into allUsers and,
 * when their id is a stored contact, into contactList, while the owner is cached in self.
 * Observers only hear about the owner and contacts. setObservers and loadUsers replay the owner,
 * then the current contacts, to observers that join late.
 */
package norvivex.plugins.contact_book.user_book;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.contact_book.ContactBookAction;
import norvivex.plugins.contact_book.ContactBookManager;
import norvivex.service.NorvivexService;

/**
 * Class for control user book and observes UserManager
 *
 */
public class UserBookManager implements NorvivexService.UserObserver {
    private final UserBookService service;
    private List<NorvivexService.UserObserver> observers;
    /**
     * Contact ids read from storage. init swaps in a new set from the storage callback, so a
     * reference taken earlier goes stale.
     */
    private Set<Integer> contacts = new HashSet<>();
    private final Set<User> contactList = new HashSet<>();
    private final Set<User> allUsers = new HashSet<>();
    /**
     * -1 means there is no current user; isOwner then never matches and storage is never read.
     */
    private final int ownerId;
    private volatile User self;

    public UserBookManager(User currentUser, List<NorvivexService.UserObserver> observers) {
        service = new UserBookService();
        this.observers = observers;
        this.ownerId = currentUser != null ? currentUser.getId() : -1;
        this.self = currentUser;
        init();
    }

    /**
     * Initialize manager at first.
     */
    private void init() {
        contactList.clear();
        allUsers.clear();
        contacts.clear();
        if (ownerId != -1) {
            // The repository calls the consumer before returning, so contacts is reloaded by the
            // time init ends. With no connection the consumer is not called and the cleared set
            // stays empty.
            service.getAll(ownerId, contacts -> {
                this.contacts = contacts;
            });
        }
    }

    /**
     * Clear all collections.
     */
    public void clear() {
        contactList.clear();
        allUsers.clear();
        contacts.clear();
    }

    @Override
    public void onUserAdded(User user) {
        // Hidden users are dropped. The owner reaches observers but is kept only in self, not in
        // allUsers. Every other user lands in allUsers and reaches observers only if its id is a
        // stored contact.
        if (user.isVisible()) {
            if (isOwner(user)) {
                self = user;
                observers.forEach(o -> o.onUserAdded(user));
            } else {
                if (contacts.contains(user.getId())) {
                    putLatest(contactList, user);
                    observers.forEach(o -> o.onUserAdded(user));
                }
                putLatest(allUsers, user);
            }
        }
    }

    @Override
    public void onUsersAdded(Collection<User> users) {
        users.forEach(this::onUserAdded);
    }

    @Override
    public void onUsersIngested(Collection<User> users) {
        // Sorts users the same way as onUserAdded, but observers get one batched call, and none at
        // all when the batch holds no owner or contact.
        List<User> forwarded = new ArrayList<>(users.size());
        for (User user : users) {
            if (!user.isVisible()) continue;
            if (isOwner(user)) {
                self = user;
                forwarded.add(user);
                continue;
            }
            if (contacts.contains(user.getId())) {
                putLatest(contactList, user);
                forwarded.add(user);
            }
            putLatest(allUsers, user);
        }
        if (!forwarded.isEmpty()) {
            observers.forEach(o -> o.onUsersIngested(forwarded));
        }
    }

    @Override
    public void onUserUpdated(User user) {
        // Unlike the add paths, there is no visibility check and neither set is refreshed; only
        // self changes. An owner update also registers the owner's channel with the channel book.
        boolean owner = isOwner(user);
        if (owner) {
            self = user;
        }
        if (contacts.contains(user.getId()) || owner) {
            observers.forEach(o -> o.onUserUpdated(user));
        }
        if (owner) {
            ContactBookManager.getInstance().addToChannelBook(user.getChannel());
        }
    }

    @Override
    public void onUserRemoved(User user) {
        // Membership is tested against contactList objects rather than contact ids, and the user
        // is left in both sets.
        if (contactList.contains(user) || isOwner(user)) {
            observers.forEach(o -> o.onUserRemoved(user));
        }
    }

    /**
     * This method be used for change user book.
     *
     * @param updatedContacts set of contacts, which need to be added or removed.
     * @return true if change success.
     */
    public boolean updateContacts(Map<User, ContactBookAction> updatedContacts) {
        Set<User> listToAdd = new HashSet<>();
        Set<User> listToRemove = new HashSet<>();
        // Actions that would not change contactList are dropped. For example, {A: ADD, B: REMOVE}
        // with contactList {A} sends nothing to storage.
        updatedContacts.forEach((k, v) -> {
            if (v == ContactBookAction.ADD && !contactList.contains(k))
                listToAdd.add(k);
            else if (v == ContactBookAction.REMOVE && contactList.contains(k))
                listToRemove.add(k);
        });
        if (listToAdd.size() != 0) {
            service.addAll(ownerId, listToAdd.stream().map(User::getId).collect(Collectors.toSet()));
        }
        if (listToRemove.size() != 0) {
            service.removeAll(ownerId, listToRemove.stream().map(User::getId).collect(Collectors.toSet()));
        }
        // init empties contactList and allUsers, so both are refilled from the users known before
        // the call, using the reloaded contact ids.
        Set<User> known = new HashSet<>(allUsers);
        init();
        known.forEach(u -> {
            putLatest(allUsers, u);
            if (contacts.contains(u.getId())) putLatest(contactList, u);
        });
        return true;
    }

    /**
     * Return contact list of current user.
     *
     * @return contact list of current user
     */
    public Set<User> getContactList() {
        // Returns the live set, not a copy; it changes as events arrive and is rebuilt by
        // updateContacts.
        return contactList;
    }

    /**
     * Return all users.
     *
     * @return all users
     */
    public Set<User> getAllUsers() {
        return allUsers;
    }

    /**
     * This method set observers and init manager.
     *
     * @param observers observers on UserManger
     */
    public void setObservers(List<NorvivexService.UserObserver> observers) {
        this.observers = observers;
        User owner = owner();
        // Each new observer gets the owner, when known, and then the current contacts in one
        // batch.
        observers.forEach(observer -> {
            if (owner != null) observer.onUserAdded(owner);
            observer.onUsersAdded(contactList);
        });
    }

    public void loadUsers(NorvivexService.UserObserver observer) {
        User owner = owner();
        if (owner != null) observer.onUserAdded(owner);
        observer.onUsersAdded(contactList);
    }

    private boolean isOwner(User user) {
        return user != null && ownerId != -1 && user.getId() == ownerId;
    }

    private User owner() {
        User owner = self;
        // Until an owner event arrives, falls back to the service's current user, accepted only if
        // its id equals ownerId.
        if (owner == null) {
            User current = Globals.SERVICE.getUserManager().getCurrentUser();
            if (isOwner(current)) owner = current;
        }
        return owner;
    }

    private static void putLatest(Set<User> set, User user) {
        // HashSet.add keeps an existing equal element, so that element is removed first to store
        // the newer object.
        set.remove(user);
        set.add(user);
    }
}
