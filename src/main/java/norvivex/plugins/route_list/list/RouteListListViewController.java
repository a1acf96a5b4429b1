/*
 * Keeps a sorted, filtered table of the users whose client settings mark them as route-list
 * clients or bridge vehicles, and keeps it in step with the user manager through observer
 * callbacks. start() loads the matching users into userEntries, indexes them by id in entriesById
 * and then registers for events; stop() unregisters and empties both. Rows flow from userEntries
 * through sortedItems and filteredJournalEntries into the view. Add and update events change rows
 * in place and then schedule a debounced flushRefresh, which re-filters, redraws and reports the
 * current visible selection to the registered callback.
 */
package norvivex.plugins.route_list.list;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javafx.animation.PauseTransition;
import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.scene.Node;
import javafx.scene.control.TableView;
import javafx.util.Duration;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.ComparatorUtils;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.service.NorvivexService;

public class RouteListListViewController implements NorvivexService.UserObserver {
    private static final Logger logger = LoggerFactory.getLogger(RouteListListViewController.class.getName());

    private final RouteListListView routeListListView = new RouteListListView();

    /**
     * Backing list of rows; entriesById must hold exactly the same wrappers, keyed by user id, or
     * duplicate checks and refresh decisions go wrong.
     */
    private final ObservableList<RouteUserWrapper> userEntries = FXCollections.observableArrayList();
    /**
     * Selected rows come first (reversing false-before-true puts true first), then online before
     * offline, then names in natural order, so a selected offline "b" sorts above an unselected
     * online "a".
     */
    private final SortedList<RouteUserWrapper> sortedItems = new SortedList<>(
            userEntries,
            Comparator.comparing((RouteUserWrapper u) -> u.isSelected()).reversed()
                    .thenComparing(u -> u.getUser().isOnline(), Comparator.reverseOrder())
                    .thenComparing(RouteUserWrapper::getName, ComparatorUtils.NATURAL_STRING));

    /**
     * Two separate instances with the same body: a predicate property ignores being set to the
     * instance it already holds, so flushRefresh swaps between A and B to make the FilteredList
     * test every row again.
     */
    private Predicate<RouteUserWrapper> refreshPredicateA = user -> {
        return user.visibleProperty().getValue();
    };
    private Predicate<RouteUserWrapper> refreshPredicateB = user -> {
        return user.visibleProperty().getValue();
    };
    /**
     * Filtering runs on the already sorted list and starts with refreshPredicateA, which shows
     * only rows whose visible property is true.
     */
    private final FilteredList<RouteUserWrapper> filteredJournalEntries = new FilteredList<>(sortedItems, refreshPredicateA);

    private final Map<Integer, RouteUserWrapper> entriesById = new HashMap<>();

    /**
     * With a 24 ms window, a burst of events spaced less than 24 ms apart produces one
     * flushRefresh, 24 ms after the last event.
     */
    private static final Duration REFRESH_DEBOUNCE = Duration.millis(24);
    private final PauseTransition refreshDebounce = new PauseTransition(REFRESH_DEBOUNCE);

    /**
     * Receives the ids of selected users that the user manager still knows and that are visible.
     */
    private Consumer<Set<Integer>> userSelectionChangedCallback;

    /**
     * These switches only forward to the view; no rows or predicates change here.
     */
    public void onFilterSwitch(Boolean filterPutOn) {
        routeListListView.onFilterSwitch(filterPutOn);
    }

    public void onFilterOfflineSwitch(Boolean filterPutOn) {
        routeListListView.onFilterOfflineSwitch(filterPutOn);
    }
    public void onHideUserSwitch(Boolean filterPutOn) {
        routeListListView.onHideSwitch(filterPutOn);
    }

    public void invalidateList() {
        routeListListView.invalidateList();
    }

    /**
     * The view is bound once to the filtered list, and each time the debounce timer finishes it
     * runs flushRefresh.
     */
    public RouteListListViewController() {
        routeListListView.setItems(filteredJournalEntries);
        refreshDebounce.setOnFinished(e -> flushRefresh());
    }

    public void start() {
        // setAll replaces the whole list in one change, keeping only users that pass filterUser.
        userEntries.setAll(Globals.SERVICE.getUserManager().getUsers().stream()
                .filter(RouteListListViewController::filterUser)
                .map(RouteUserWrapper::new)
                .collect(Collectors.toList())
        );
        // The index is rebuilt from the new rows so it matches userEntries exactly.
        entriesById.clear();
        for (RouteUserWrapper wrapper : userEntries) {
            entriesById.put(wrapper.getId(), wrapper);
        }
        // Registration comes after loading and indexing, so callbacks already find the index
        // filled.
        Globals.SERVICE.getUserManager().registerUserObserver(this);
    }

    /**
     * Accepts a user whose client_version contains "TFa" or "TFi" (case matters), or "SDK" in any
     * case, or who is a bridge vehicle; a missing client_version becomes "" and so only the bridge
     * test can pass.
     */
    private static boolean filterUser(User u) {
        String client = u.getConfigOrDefault("client_version", "");
        return client.contains("TFa") || client.contains("TFi") || client.toUpperCase().contains("SDK") || isBridgeVehicle(u);
    }

    /**
     * A bridge vehicle is one BridgePlugin does not report as coming from the server and that has
     * a non-blank rl_veh setting.
     */
    private static boolean isBridgeVehicle(User u) {
        return !BridgePlugin.isUserFromServer(u) && StringUtils.isNotBlank(u.getConfig("rl_veh"));
    }

    /**
     * Unregistering first stops new events, and stopping the timer keeps a pending flushRefresh
     * from running on the emptied list.
     */
    public void stop() {
        Globals.SERVICE.getUserManager().unregisterUserObserver(this);
        refreshDebounce.stop();
        userEntries.clear();
        entriesById.clear();
    }

    public Node getView() {
        return routeListListView;
    }

    /**
     * Clearing first forces a re-filter even when the same predicate instance is passed again;
     * from then on flushRefresh takes its clear-and-restore branch.
     */
    public void setPredicate(Predicate<? super RouteUserWrapper> predicate) {
        filteredJournalEntries.setPredicate(null);
        filteredJournalEntries.setPredicate(predicate);
        routeListListView.refresh();
    }

    /**
     * Each selection event from the view reports the selection at once and, later on the FX
     * thread, sets a new but equal comparator so the SortedList re-sorts and newly selected rows
     * move to the top.
     */
    public void setOnUserSelectionChangedCallback(Consumer<Set<Integer>> callback) {
        this.userSelectionChangedCallback = callback;

        routeListListView.setOnUserSelectionChangesCallback(userset -> {
           Platform.runLater(() -> {
                Comparator<RouteUserWrapper> comparator = Comparator.comparing((RouteUserWrapper u) -> u.isSelected()).reversed()
                    .thenComparing(u -> u.getUser().isOnline(), Comparator.reverseOrder())
                    .thenComparing(RouteUserWrapper::getName, ComparatorUtils.NATURAL_STRING);

                sortedItems.setComparator(comparator);
           });

           // Runs before the deferred re-sort, so the callback can see the selection while the old
           // order is still shown.
           userSelectionChanged(userset);
        });
    }

    /**
     * Ids are looked up again through the user manager; unknown or invisible users are dropped, so
     * {3, 7} with user 7 gone becomes {3}.
     */
    private void userSelectionChanged(Set<Integer> userset) {
        Set<Integer> collect = userset.stream()
                .map(uid -> Globals.SERVICE.getUserManager().getUser(uid))
                .filter(u -> u != null && u.isVisible())
                .map(User::getId)
                .collect(Collectors.toSet());

        userSelectionChangedCallback.accept(collect);
    }

    /**
     * Add user row
     * @param user user to be added to tableview
     */
    @Override
    public void onUserAdded(User user) {
        // The index check keeps a repeated add event from creating a second row for the same id.
        if (!entriesById.containsKey(user.getId()) && filterUser(user)) {
            RouteUserWrapper userEntry = new RouteUserWrapper(user);
            entriesById.put(user.getId(), userEntry);
            userEntries.add(userEntry);
        }
        // A refresh is requested only when the user has a row or is the current user.
        if (concernsRouteList(user)) {
            requestRefresh();
        }
    }

    /**
     * Update the user's row, or add one if the user now passes the filter.
     * @param user the updated user
     */
    @Override
    public void onUserUpdated(User user) {
        // An existing row is updated in place, even if the user no longer passes filterUser; a
        // user without a row gets one once the filter accepts it.
        RouteUserWrapper userEntry = entriesById.get(user.getId());
        if (userEntry != null) {
            // Property changes in place do not make the FilteredList test the row again, so
            // visibility changes only show after the refresh below.
            userEntry.updateUserValue(user);
        } else if (filterUser(user)) {
            userEntry = new RouteUserWrapper(user);
            entriesById.put(user.getId(), userEntry);
            userEntries.add(userEntry);
        }
        if (concernsRouteList(user)) {
            requestRefresh();
        }
    }

    /**
     * Debounce incoming update events: bursty streams restart the timer and only one
     * {@link #flushRefresh()} runs once events settle.
     */
    private void requestRefresh() {
        // Restarting the timer on every call moves the single flush to the end of the burst.
        refreshDebounce.playFromStart();
    }

    private boolean concernsRouteList(User user) {
        return entriesById.containsKey(user.getId()) || user.isCurrent();
    }

    /**
     * Re-apply the list predicate by toggling between two equal predicates, or by clearing and
     * restoring a predicate set through setPredicate, so the FilteredList re-evaluates
     * visibility after in-place property updates, then refresh the table. Selection is never
     * cleared.
     */
    private void flushRefresh() {
        Predicate<? super RouteUserWrapper> current = filteredJournalEntries.getPredicate();
        if (current == refreshPredicateA) {
            filteredJournalEntries.setPredicate(refreshPredicateB);
        } else if (current == refreshPredicateB) {
            filteredJournalEntries.setPredicate(refreshPredicateA);
        } else {
            // A predicate set through setPredicate is neither A nor B, so it is cleared and set
            // again to force the re-filter.
            filteredJournalEntries.setPredicate(null);
            filteredJournalEntries.setPredicate(current);
        }
        routeListListView.refresh();

        // The selection is read from the set shared by all wrappers and filtered again, so rows
        // that just became invisible drop out of what the callback receives.
        userSelectionChanged(RouteUserWrapper.getSelectedRouteUsers());
    }

    /**
     * Remove user record
     * @param user the to-be-removed user
     */
    @Override
    public void onUserRemoved(User user) {
        // Users without a row are ignored and cause no refresh.
        RouteUserWrapper userEntry = entriesById.remove(user.getId());
        if (userEntry != null) {
            userEntries.remove(userEntry);
            requestRefresh();
        }
    }

    @Override
    public void onUsersAdded(Collection<User> users) {
        // Each user goes through onUserAdded, so each new row is its own list change; the debounce
        // still merges their refreshes into one.
        for (User user : users) {
            onUserAdded(user);
        }
    }

    /**
     * Bulk insert incoming users, filtering and coalescing first so
     * {@link #userEntries} triggers a single ListChangeListener notification.
     */
    @Override
    public void onUsersIngested(Collection<User> users) {
        List<RouteUserWrapper> fresh = new ArrayList<>(users.size());
        boolean concerned = false;
        for (User user : users) {
            if (!entriesById.containsKey(user.getId()) && filterUser(user)) {
                RouteUserWrapper entry = new RouteUserWrapper(user);
                entriesById.put(user.getId(), entry);
                fresh.add(entry);
            }
            // Checked after the index update, so a user added in this same loop counts as
            // concerning the list.
            concerned |= concernsRouteList(user);
        }
        if (!fresh.isEmpty()) {
            // One addAll gives a single list change for the whole batch.
            userEntries.addAll(fresh);
        }
        if (concerned) {
            requestRefresh();
        }
    }

    /**
     * Clear all user records
     */
    @Override
    public void removeAllUsers() {
        // Both collections are emptied together, so later add events are not taken as duplicates;
        // the shared selection set is left as it is.
        userEntries.clear();
        entriesById.clear();
    }

    public TableView<RouteUserWrapper> getTableView() {
        return routeListListView.getTableView();
    }
}
