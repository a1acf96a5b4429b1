/*
 * Contract for an overlay drawn over the map image: it is sized, rescaled on zoom, reset and
 * supplies its node.
 */
package norvivex.plugins_common.local_map.view;

import javafx.scene.Node;

public interface ViewLayer {
    void setSize(double width, double height);

    void update(double scale);

    void reset();

    Node getView();
}
