/*
 * Contract for objects that hand over a JavaFX node to be placed in a scene.
 */
package norvivex.dc;

import javafx.scene.Node;

public interface  Noder   {

    Node getNode();
}
