/*
 * Drives the position history table. Rows live in an observable list that a HistoryListLoader
 * fills from the service on the shared executor, handing results back through Platform.runLater,
 * and the table shows them through a SortedList ordered newest first. The active restriction
 * decides which rows a reload fetches and which live-created rows are accepted, and its count
 * condition caps the list size. The restriction and the filter panel are kept in a shared
 * RecordPositionFilterState, so a controller built later on the same state reuses them. Call start
 * to load and subscribe, and stop to unsubscribe, stop the loader and clear the rows.
 */
package norvivex.plugins.record.view.list_positions;

import java.util.Collections;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.scene.Node;

import norvivex.Globals;
import norvivex.dc.common.restriction.DefaultRestriction;
import norvivex.dc.common.restriction.LogicType;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.CountCondition;
import norvivex.plugins.record.datastorage.positions.PositionHistory;
import norvivex.plugins.record.datastorage.positions.PositionHistoryService;
import norvivex.plugins.record.datastorage.positions.PositionHistoryServiceListener;
import norvivex.plugins.record.view.HistoryListLoader;
import norvivex.plugins.record.view.list_positions.restriction.PositionRestrictionViewController;

public class PositionHistoryListViewController implements PositionHistoryServiceListener {
    private static final int DEFAULT_COUNT = 100;

    private final PositionHistoryView coordsListView;

    private final ObservableList<PositionHistory> positionHistoryList = FXCollections.observableArrayList();
    /**
     * The loader writes into positionHistoryList, keys rows through rowKey, applies results on the
     * FX thread and takes truncatePositionHistoryList as its trim callback.
     */
    private final HistoryListLoader<PositionHistory> loader = new HistoryListLoader<>(
            positionHistoryList,
            PositionHistoryListViewController::rowKey,
            Globals.EXECUTOR_SERVICE,
            Platform::runLater,
            this::truncatePositionHistoryList);

    private final PositionHistoryService positionHistoryService;
    private final PositionRestrictionViewController positionRestrictionViewController;
    private final SortedList<PositionHistory> sortedPositionList;
    private final RecordPositionFilterState filterState;
    private Restriction<PositionHistory> restriction;

    public PositionHistoryListViewController(PositionHistoryService positionHistoryService, RecordPositionFilterState filterState) {
        this.positionHistoryService = positionHistoryService;
        this.filterState = filterState;

        PositionHistoryComparator comparator = new PositionHistoryComparator();

        // The panel saved in the filter state is reused; otherwise a new one is created and stored
        // for the next controller.
        if (filterState.getPanel() != null) {
            positionRestrictionViewController = filterState.getPanel();
        } else {
            positionRestrictionViewController = new PositionRestrictionViewController();
            filterState.setPanel(positionRestrictionViewController);
        }
        positionRestrictionViewController.setOnApplyRestrictionAction(this::onApplyRestriction);

        // A saved restriction takes precedence; with none, the default caps the list at 100 rows.
        this.restriction = resolveInitialRestriction(filterState.getRestriction());
        sortedPositionList = new SortedList<>(positionHistoryList, comparator);

        coordsListView = new PositionHistoryView(positionRestrictionViewController.getView());
        coordsListView.setItems(sortedPositionList);
    }

    private void onApplyRestriction(Restriction<PositionHistory> positionHistoryRestriction) {
        setRestriction(positionHistoryRestriction);
    }

    public void start() {
        reloadList();
        positionHistoryService.addListener(this);
    }

    public void stop() {
        positionHistoryService.removeListener(this);
        loader.stop();
        positionHistoryList.clear();
        positionRestrictionViewController.stop();
    }

    private void reloadList() {
        // The restriction is captured into a local, so the background fetch uses the one current
        // at call time even if setRestriction replaces it meanwhile.
        Restriction<PositionHistory> query = restriction;
        loader.load(() -> positionHistoryService.get(query));
    }

    static Restriction<PositionHistory> resolveInitialRestriction(Restriction<PositionHistory> saved) {
        return saved != null ? saved : buildDefaultRestriction();
    }

    private static Restriction<PositionHistory> buildDefaultRestriction() {
        Condition<PositionHistory> countCondition = new CountCondition(DEFAULT_COUNT);
        return new DefaultRestriction<>(
                Collections.singletonList(countCondition),
                LogicType.AND
        );
    }

    private int getMaxRestrictionCount() {
        CountCondition countCondition = (CountCondition) restriction.getConditions().stream()
                .filter(condition -> condition instanceof CountCondition)
                .findFirst().orElse(null);
        // The cap is parsed from the count condition's string value, so "50" gives 50; with no
        // count condition, the default of 100 applies.
        return countCondition != null ? Integer.valueOf(countCondition.getStringValue()) : DEFAULT_COUNT;
    }

    static Object rowKey(PositionHistory positionHistory) {
        // Rows are their own key, so the loader matches them by the PositionHistory object itself.
        return positionHistory;
    }

    private void truncatePositionHistoryList() {
        // The rows that rowsOverCount reports beyond the cap are removed from the backing list,
        // and the sorted view follows.
        positionHistoryList.removeAll(HistoryListLoader.rowsOverCount(positionHistoryList, getMaxRestrictionCount()));
    }

    public Node getView() {
        return coordsListView;
    }

    public void setRestriction(Restriction<PositionHistory> restriction) {
        // The restriction is mirrored into the shared filter state before the reload, so a
        // controller built later from that state starts with it.
        this.restriction = restriction;
        filterState.setRestriction(restriction);
        reloadList();
    }

    Restriction<PositionHistory> getRestriction() {
        return restriction;
    }

    @Override
    public void onPositionHistoryCreated(PositionHistory positionHistory) {
        // The work moves to the FX thread, where the restriction is read and the list is changed.
        Platform.runLater(() -> {
            if (restriction.isValid(positionHistory)) {
                positionHistoryList.add(positionHistory);
                // The row is also offered to the loader, and then the list is trimmed back to the
                // count cap.
                loader.offerLive(positionHistory);
                truncatePositionHistoryList();
            }
        });
    }

    @Override
    public void onHistoryTrimmed(long cutoff) {
        // A history trim triggers a full reload with the current restriction rather than removing
        // rows here; the cutoff is not used.
        Platform.runLater(this::reloadList);
    }
}
