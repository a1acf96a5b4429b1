/*
 * Wraps one LwpHeaderView, loading its stylesheet at construction, and exposes the search text,
 * the two filter checkbox states and the view node. Callers register a Callback to hear that an
 * input changed, then read the current values through the getters.
 */
package norvivex.plugins.lwp_edit.view.controller;

import javafx.scene.Node;

import norvivex.dc.common.Callback;
import norvivex.plugins.lwp_edit.view.LwpHeaderView;

public class LwpHeaderController {
    private final LwpHeaderView lwpHeaderView = new LwpHeaderView();

    public LwpHeaderController() {
        lwpHeaderView.getStylesheets().addAll("/css/plugins/lwp/lwpheader.css");
    }

    public String getSearchName() {
        return lwpHeaderView.getSearchTextField().getText();
    }

    /**
     * Each call adds three more listeners, so a second call makes every change fire both
     * callbacks. The callback gets no values and must query the getters; a keystroke or a checkbox
     * toggle each fires it once.
     */
    public void setOnChangeCallback(Callback callback) {
        lwpHeaderView.getSearchTextField().textProperty().addListener(
                (observable, oldValue, newValue) -> callback.call()
        );
        lwpHeaderView.getOnlyDisabledCheckBox().selectedProperty().addListener(
                (observable, oldValue, newValue) -> callback.call()
        );
        lwpHeaderView.getOnlyEnabledCheckBox().selectedProperty().addListener(
                (observable, oldValue, newValue) -> callback.call()
        );
    }

    public boolean isOnlyDisabled() {
        return lwpHeaderView.getOnlyDisabledCheckBox().isSelected();
    }

    public boolean isOnlyEnabled() {
        return lwpHeaderView.getOnlyEnabledCheckBox().isSelected();
    }

    public Node getView() {
        return lwpHeaderView;
    }
}
