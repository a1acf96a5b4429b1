/*
 * Builds and tears down the call queue plugin screen, with a restriction panel stacked above the
 * entry list inside a CallQueuePluginView. start() creates both sub-controllers and wires the
 * panel's apply action to store the restriction in the shared entry service and request entries
 * again. It then starts the list. stop() reverses this and nulls the sub-controllers, so the
 * accessors that use the list controller rely on start() having run and stop() not yet.
 */
package norvivex.plugins.call_queue.view;

import javafx.scene.Node;
import javafx.scene.layout.Pane;

import norvivex.dc.common.restriction.Restriction;
import norvivex.plugins.call_queue.entry.CallQueueEntry;
import norvivex.plugins.call_queue.entry.CallQueueEntryService;
import norvivex.plugins.call_queue.view.list.CallQueueEntryListView;
import norvivex.plugins.call_queue.view.list.CallQueueEntryListViewController;
import norvivex.plugins.call_queue.view.restriction.RestrictionViewController;

public class CallQueuePluginViewController {

    private final CallQueueEntryService journalEntryService;
    private final CallQueuePluginView callQueuePluginView;
    private CallQueueEntryListViewController callQueueEntryListViewController;
    private RestrictionViewController restrictionViewController;

    public CallQueuePluginViewController(CallQueueEntryService callQueueEntryService) {
        callQueuePluginView = new CallQueuePluginView();
        journalEntryService = callQueueEntryService;
    }

    public void start() {
        callQueueEntryListViewController = new CallQueueEntryListViewController(journalEntryService);
        restrictionViewController = new RestrictionViewController(callQueueEntryListViewController);
        restrictionViewController.setOnApplyRestrictionAction(this::onApplyRestriction);

        // Child order sets the layout: the restriction panel sits above the list.
        callQueuePluginView.getChildren().add(restrictionViewController.getView());
        callQueuePluginView.getChildren().add(callQueueEntryListViewController.getView());
        // The list is started only after both views have been added to the root.
        callQueueEntryListViewController.start();
    }

    public void stop() {
        callQueueEntryListViewController.stop();
        callQueueEntryListViewController.clearLists();
        callQueueEntryListViewController = null;

        // Clearing the callback first means a late apply action no longer reaches the service.
        restrictionViewController.setOnApplyRestrictionAction(null);
        restrictionViewController.preDestroy();
        restrictionViewController = null;
    }

    private void onApplyRestriction(Restriction<CallQueueEntry> restriction) {
        journalEntryService.setRestriction(restriction);
        // The restriction is stored before entries are requested.
        journalEntryService.requestCallQueueEntries();
    }

    public CallQueueEntry getCallQueueEntrySelected() {
        CallQueueEntry entry = null;
        try {
            // Nothing selected yields null. A failure, such as a null list controller before
            // start() or a view that is not a CallQueueEntryListView, is printed and also yields
            // null.
            entry = ((CallQueueEntryListView)
                    callQueueEntryListViewController.getView()).
                    getTableView().getSelectionModel().getSelectedItem();
        } catch (Exception ex) {
            ex.printStackTrace();}
        return entry;
    }

    public Node getView() {
        return callQueuePluginView;
    }

    public CallQueueEntryListViewController getCallQueueEntryListViewController() {
        return callQueueEntryListViewController;
    }

    public Pane getViewAsHBox() {
        return (callQueueEntryListViewController.getAuxiliaryView());
    }

}
