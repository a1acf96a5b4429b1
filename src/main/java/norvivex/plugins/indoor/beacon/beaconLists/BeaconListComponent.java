package norvivex.plugins.indoor.beacon.beaconLists;

import java.util.List;

import norvivex.plugins.indoor.beacon.model.BeaconRule;

/**
 * Common contract for the beacon rule lists, shared by the selectable table and the free-text
 * area. An implementation may keep rules as rows or as lines of text.
 */
public interface BeaconListComponent {
    /**
     * Get items
     *
     * @return list of items
     */
    List<BeaconRule> getItems();

    /**
     * Get selected components
     *
     * @return list of selected components
     */
    List<BeaconRule> getSelected();

    /**
     * Add component
     *
     * @param item component
     */
    void addItem(BeaconRule item);

    /**
     * Add all components
     *
     * @param items components
     */
    void addAll(List<BeaconRule> items);

    /**
     * Remove component
     *
     * @param item component
     */
    void removeItem(BeaconRule item);

    /**
     * Remove components
     *
     * @param items components
     */
    void removeItems(List<BeaconRule> items);

    /**
     * Remove all
     */
    void removeAll();
}
