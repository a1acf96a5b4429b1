/*
 * Exposes a HistoryLayer as a map view layer. It remembers the size given through setSize so that
 * reset can rebuild the layer's canvas at that size. setShowLines only stores the flag, which
 * reaches the layer on the next update call. reset always rebuilds with lines off until then.
 */
package norvivex.plugins_common.local_map.position.history;

import java.util.List;

import norvivex.plugins_common.local_map.position.LocalMapPosition;
import norvivex.plugins_common.local_map.view.ViewLayer;

public class HistoryLayerController implements ViewLayer {
    private final HistoryLayer view = new HistoryLayer();
    private double locationHeight;
    private double locationWidth;
    private boolean showLines;
    /**
     * Stored from update and passed on to the layer's reset.
     */
    private double scale;

    @Override
    public HistoryLayer getView() {
        return view;
    }

    public void addPositions(List<LocalMapPosition> localMapPositions) {
        view.add(localMapPositions);
    }

    @Override
    public void reset() {
        view.reset(locationWidth, locationHeight, scale, false);
    }

    public void setShowLines(boolean showLines) {
        this.showLines = showLines;
    }

    @Override
    public void setSize(double w, double h) {
        this.locationWidth = w;
        this.locationHeight = h;
    }

    @Override
    public void update(double scale) {
        this.scale = scale;
        view.update(showLines);
    }
}
