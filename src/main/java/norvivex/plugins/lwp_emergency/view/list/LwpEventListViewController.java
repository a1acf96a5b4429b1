/*
 * Keeps the event list behind LwpEventListView and applies additions, replacements and removals to
 * it. Incoming events first pass through LwpEventService.fixEmergencyEventGps, then the list is
 * re-sorted with LwpEventComparator. The view sees the list through a SortedList with no
 * comparator, which keeps the source order, so the rows appear in the order these sorts produce.
 */
package norvivex.plugins.lwp_emergency.view.list;

import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.scene.Node;

import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins.lwp.event.LwpEventService;
import norvivex.plugins.lwp_emergency.view.utils.LwpEventComparator;

public class LwpEventListViewController {

    private final LwpEventListView lwpEventListView;
    private final ObservableList<EmergencyEvent> emergencyEvents;

    private final LwpEventComparator lwpEventComparator;

    public LwpEventListViewController() {
        lwpEventListView = new LwpEventListView();
        emergencyEvents = FXCollections.observableArrayList();
        lwpEventComparator = new LwpEventComparator(false);

        SortedList<EmergencyEvent> sortedEmergencyEvents = new SortedList<>(emergencyEvents);

        lwpEventListView.setItems(sortedEmergencyEvents);

        lwpEventListView.getStylesheets().addAll(
                "/css/plugins/lwp/lwpcenter.css",
                "/css/plugins/lwpemergencyjournal/lwpemergencyjournal.css"
        );
    }

    public void setItems(List<EmergencyEvent> events) {
        // Every event goes through fixEmergencyEventGps before the old contents are cleared; a
        // null list fails here, before the current rows are touched.
        for (EmergencyEvent event : events) {
            LwpEventService.fixEmergencyEventGps(event);
        }

        emergencyEvents.clear();
        emergencyEvents.addAll(events);
        emergencyEvents.sort(lwpEventComparator);
    }

    public void addItem(EmergencyEvent emergencyEvent) {
        LwpEventService.fixEmergencyEventGps(emergencyEvent);

        emergencyEvents.add(emergencyEvent);
        // The whole list is re-sorted after each addition rather than inserting the event at its
        // sorted position.
        emergencyEvents.sort(lwpEventComparator);
    }

    public void updateItem(EmergencyEvent original, EmergencyEvent updated) {
        int index = -1;

        for (int i = 0; i < emergencyEvents.size(); i++) {
            // Compares by identity, not equals, so only the very instance stored in the list is
            // found, and the first match wins.
            if (emergencyEvents.get(i) == original) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            // An original that is not in the list is ignored, and the updated event is then
            // neither fixed nor added.
            return;
        }

        LwpEventService.fixEmergencyEventGps(updated);

        emergencyEvents.set(index, updated);
        emergencyEvents.sort(lwpEventComparator);
    }

    public void removeItems(List<EmergencyEvent> events) {
        // removeAll matches by equals and drops every equal element; removal keeps the remaining
        // order, so no re-sort follows.
        emergencyEvents.removeAll(events);
    }

    public Node getView() {
        // Returned as a plain Node, with the stylesheets added in the constructor already
        // attached.
        return lwpEventListView;
    }
}
