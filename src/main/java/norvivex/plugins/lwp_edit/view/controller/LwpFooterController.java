/*
 * Wraps a new LwpFooterView and hands it out as a Node, with no state or behaviour beyond that.
 */
package norvivex.plugins.lwp_edit.view.controller;

import javafx.scene.Node;

import norvivex.plugins.lwp_edit.view.LwpFooterView;

public class LwpFooterController {
    private final LwpFooterView lwpFooterView = new LwpFooterView();

    public Node getView() {
        return lwpFooterView;
    }
}
