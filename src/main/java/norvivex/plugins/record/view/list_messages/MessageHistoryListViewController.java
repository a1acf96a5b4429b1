/*
 * Keeps an observable list of message history in line with a Restriction and shows it through
 * MessageHistoryView, sorted newest first. A full load runs through HistoryListLoader on the
 * shared executor, with results handed back via Platform.runLater. Live messages arrive as
 * listener callbacks. They are added on the FX thread when they pass the restriction, and the list
 * is then cut back to the restriction's count. start must run before updates arrive, and stop
 * unregisters and empties everything.
 */
package norvivex.plugins.record.view.list_messages;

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
import norvivex.plugins.record.datastorage.messages.MessageHistory;
import norvivex.plugins.record.datastorage.messages.MessageHistoryService;
import norvivex.plugins.record.datastorage.messages.MessageHistoryServiceListener;
import norvivex.plugins.record.view.HistoryListLoader;
import norvivex.plugins.record.view.list_messages.restriction.MessageRestrictionViewController;

public class MessageHistoryListViewController implements MessageHistoryServiceListener {

    private static final int DEFAULT_COUNT = 100;

    private final MessageHistoryView messageListView;
    private final ObservableList<MessageHistory> messageHistoryList = FXCollections.observableArrayList();
    /**
     * The loader gets the truncation step as a callback, so loaded rows are held to the same count
     * limit as live ones.
     */
    private final HistoryListLoader<MessageHistory> loader = new HistoryListLoader<>(messageHistoryList, MessageHistory::getId, Globals.EXECUTOR_SERVICE,
            Platform::runLater, this::truncatePositionHistoryList);
    private final MessageHistoryService messageHistoryService;
    private final MessageRestrictionViewController messageRestrictionViewController;
    private final SortedList<MessageHistory> sortedPositionList;
    /**
     * The default restriction is a single CountCondition of 100 combined with AND, used until the
     * restriction view applies another.
     */
    private Restriction<MessageHistory> restriction = buildDefaultRestriction();

    public MessageHistoryListViewController(MessageHistoryService messageHistoryService) {
        this.messageHistoryService = messageHistoryService;

        MessageHistoryComparator comparator = new MessageHistoryComparator();
        this.sortedPositionList = new SortedList<>(messageHistoryList, comparator);

        this.messageRestrictionViewController = new MessageRestrictionViewController();
        this.messageRestrictionViewController.setOnApplyRestrictionAction(this::onApplyRestriction);
        this.messageListView = new MessageHistoryView(messageRestrictionViewController.getView());

        this.messageListView.setItems(sortedPositionList);
    }

    private void onApplyRestriction(Restriction<MessageHistory> messageHistoryRestriction) {
        this.setRestriction(messageHistoryRestriction);
    }

    public void start() {
        // The list is loaded before the listener is added, and live messages are then merged in
        // through offerLive.
        reloadList();
        messageHistoryService.addListener(this);
    }

    public void stop() {
        // The listener is removed before the loader stops and the list is cleared, so no new
        // message lands in a list that is being torn down.
        messageHistoryService.removeListener(this);
        loader.stop();
        messageHistoryList.clear();
        this.messageRestrictionViewController.stop();
    }

    private void reloadList() {
        // The current restriction is captured in a local, so a load already started keeps querying
        // with the restriction it began with, even if setRestriction replaces the field.
        Restriction<MessageHistory> query = restriction;
        loader.load(() -> messageHistoryService.get(query));
    }

    private Restriction<MessageHistory> buildDefaultRestriction() {
        Condition<MessageHistory> countCondition = new CountCondition(DEFAULT_COUNT);
        return new DefaultRestriction<>(Collections.singletonList(countCondition), LogicType.AND);
    }

    private int getMaxRestrictionCount() {
        // The first CountCondition's string value is parsed as the limit. Without one, the limit
        // falls back to 100.
        CountCondition countCondition = (CountCondition) restriction.getConditions().stream().filter(condition -> condition instanceof CountCondition).findFirst().orElse(null);
        return countCondition != null ? Integer.valueOf(countCondition.getStringValue()) : DEFAULT_COUNT;
    }

    private void truncatePositionHistoryList() {
        // The rows to drop are picked from the sorted view, which is newest first, and then
        // removed from the backing list, which the sorted view follows.
        messageHistoryList.removeAll(HistoryListLoader.rowsOverCount(sortedPositionList, getMaxRestrictionCount()));
    }

    public Node getView() {
        return messageListView;
    }

    public void setRestriction(Restriction<MessageHistory> restriction) {
        this.restriction = restriction;
        reloadList();
    }

    @Override
    public void onMessageCreated(MessageHistory messageHistory) {
        Platform.runLater(() -> {
            // The callback is moved to the FX thread, since the list backs the table. A message
            // that fails the current restriction is dropped.
            if (restriction.isValid(messageHistory)) {
                messageHistoryList.add(messageHistory);
                loader.offerLive(messageHistory);
                truncatePositionHistoryList();
            }
        });
    }

    @Override
    public void onHistoryTrimmed(long cutoff) {
        // After a trim, the whole list is reloaded with the current restriction instead of
        // removing rows one by one.
        Platform.runLater(this::reloadList);
    }

}
