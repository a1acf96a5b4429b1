/*
 * An empty vertical box with no children or styling of its own.
 */
package norvivex.plugins.lwp_edit.view;

import javafx.scene.layout.VBox;

public class LwpFooterView extends VBox {

    public LwpFooterView() {
    }
}
