/*
 * Keeps the journal table in step with a JournalEntryService. Entries sit in one observable list,
 * wrapped by a SortedList using JournalEntryComparator and then a FilteredList whose predicate
 * callers can replace, and the view shows the filtered layer. start loads the service's current
 * entries and registers this object as a listener; stop unregisters it and empties the list, and
 * in between the listener methods add, re-sort or remove entries. Predicate changes and re-sorting
 * run later on the JavaFX thread through Platform.runLater.
 */
package norvivex.plugins.journal.view.list;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.plugins.journal.entry.JournalEntry;
import norvivex.plugins.journal.entry.JournalEntryComparator;
import norvivex.plugins.journal.entry.JournalEntryService;
import norvivex.plugins.journal.entry.JournalEntryServiceListener;

public class JournalEntryListViewController implements JournalEntryServiceListener {

    private static final Logger logger = LoggerFactory.getLogger(JournalEntryListViewController.class.getName());

    private final JournalEntryListView journalEntryListView;
    /**
     * This is the only list the controller edits; the sorted and filtered lists are live views
     * over it.
     */
    private final ObservableList<JournalEntry> journalEntries;
    private final SortedList<JournalEntry> sortedJournalEntries;
    private final FilteredList<JournalEntry> filteredJournalEntries;

    private final JournalEntryService journalEntryService;

    public JournalEntryListViewController(final JournalEntryService journalEntryService) {
        this.journalEntryListView = new JournalEntryListView();
        journalEntries = FXCollections.observableArrayList();
        // Sorting is the inner layer, so the filtered list keeps the sorted order.
        sortedJournalEntries = new SortedList<>(journalEntries, new JournalEntryComparator(false));
        // The predicate p -> true shows every entry until setPredicate replaces it.
        filteredJournalEntries = new FilteredList<>(sortedJournalEntries, p -> true);

        this.journalEntryService = journalEntryService;
        journalEntryListView.setItems(filteredJournalEntries);
    }

    public void start() {
        // Clearing first means that calling start again after stop does not duplicate entries.
        journalEntries.clear();
        journalEntries.addAll(journalEntryService.getJournalEntries());
        journalEntryService.addListener(this);
    }

    public void stop() {
        // The listener is removed before clearing, so no callback can refill the list after stop.
        journalEntryService.removeListener(this);
        journalEntries.clear();
    }

    @Override
    public synchronized void onJournalEntriesReceived(final List<JournalEntry> journalEntries) {
        try {
            for (final JournalEntry journalEntry : journalEntries) {
                // contains compares with equals by a linear scan. For example, with A and B
                // present, receiving B and C adds only C.
                if (!this.journalEntries.contains(journalEntry)) {
                    this.journalEntries.add(journalEntry);
                }
            }
            journalEntryListView.refresh();
        } catch (Throwable ex) {
            // The error is logged and not rethrown, so entries added before the failure stay in
            // the list and the rest of the batch is skipped.
            logger.error(ex.getMessage() + ". at object: " + journalEntries.toString());
        }
    }

    @Override
    public synchronized void onJournalEntriesUpdated(final List<JournalEntry> journalEntries) {
        try {
            // re-applying the comparator and the current predicate makes the sorted and filtered lists re-evaluate the updated entries
            // Goes through runLater, so the filter is read, applied and the table redrawn later on
            // the JavaFX thread, not inside this call.
            Platform.runLater(() -> {
                // The current predicate is saved so that it can be put back after being cleared.
                Predicate<? super JournalEntry> predicate = filteredJournalEntries.getPredicate();
                // A new comparator object is a changed property value, so the SortedList re-sorts
                // all entries.
                sortedJournalEntries.setComparator(new JournalEntryComparator(false));
                // Setting the same predicate object again would fire no change, so clearing it
                // first forces every entry to be tested again.
                filteredJournalEntries.setPredicate(null);
                filteredJournalEntries.setPredicate(predicate);
                journalEntryListView.refresh();
            });
            journalEntryListView.refresh();
        } catch (Throwable ex) {
            logger.error(ex.getMessage() + ". at object: " + journalEntries.toString());
        }
    }

    @Override
    public synchronized void onJournalEntriesRemoved(final List<JournalEntry> journalEntriesToRemove) {
        try {
            // An empty or null removal list changes nothing, but the table is still refreshed.
            if (journalEntries != null && journalEntriesToRemove != null && journalEntriesToRemove.size() > 0) {
                List<JournalEntry> copy = new ArrayList<>(journalEntries);
                // removeAll drops every element equal to any given entry; for example, A, B, C
                // with B removed leaves A, C, and the sort order is kept by the SortedList.
                copy.removeAll(journalEntriesToRemove);
                journalEntries.clear();
                journalEntries.addAll(copy);
            }
            journalEntryListView.refresh();
        } catch (Throwable ex) {
            logger.error(ex.getMessage() + ". at object: " + (journalEntries != null ? journalEntries.toString() : "journalEntries==null"));
        }
    }

    @Override
    public void onUnreadJournalEntryCountReceived(final long unreadJournalEntryCount) {

    }

    public Node getView() {
        return journalEntryListView;
    }

    public void setPredicate(Predicate<? super JournalEntry> predicate) {
        // The new filter takes effect later on the JavaFX thread, so the table does not show it
        // yet when this method returns.
        Platform.runLater(() -> {
            try {
                filteredJournalEntries.setPredicate(predicate);
                journalEntryListView.refresh();
            } catch (Exception e) {
                logger.error(e.getMessage());
            }
        });
    }

    public void setOnJournalEntryClickCallback(Consumer<JournalEntry> callback) {
        journalEntryListView.setOnJournalEntryClickCallback(callback);
    }

}
