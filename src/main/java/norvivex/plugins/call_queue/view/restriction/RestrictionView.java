/*
 * Filter bar above the call queue list that holds one "show closed" check box. Toggling the box
 * passes the new state to the list controller and then refreshes the list view.
 */
package norvivex.plugins.call_queue.view.restriction;

import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import norvivex.dc.component.CustomCheckBox;
import norvivex.plugins.call_queue.CallQueuePlugin;
import norvivex.plugins.call_queue.view.list.CallQueueEntryListView;
import norvivex.plugins.call_queue.view.list.CallQueueEntryListViewController;

public class RestrictionView extends VBox {

    private final CustomCheckBox showClosedButton = new CustomCheckBox(CallQueuePlugin.getBundle().getString("show_closed"));

    public RestrictionView(CallQueueEntryListViewController callQueueEntryListViewController) {
        // Set before the listener is attached, so this initial false does not reach the
        // controller.
        showClosedButton.selectedProperty.set(false);
        showClosedButton.selectedProperty.addListener((observable, oldValue, newValue) -> {
            // The flag is set before refresh, so the refresh already uses the new state. The cast
            // needs the controller's view to be a CallQueueEntryListView.
            callQueueEntryListViewController.setShowClosed(newValue);
            ((CallQueueEntryListView)callQueueEntryListViewController.getView()).refresh();
        });

        // The check box sits in two nested boxes, each carrying its own style class.
        HBox hBoxShowClosed = new HBox();
        hBoxShowClosed.getChildren().add(showClosedButton);
        hBoxShowClosed.getStyleClass().add("filter-check-box-box");

        HBox hBox = new HBox();
        hBox.getChildren().add(hBoxShowClosed);
        hBox.getStyleClass().add("call-queue-search-box-container");

        getChildren().add(hBox);
        getStyleClass().add("restriction-view");
    }
}
