package norvivex.plugins.dguc.cross_server;

import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import norvivex.dc.journal.UserNotificationManager;

/**
 * The client's {@link ManualMerge.Feedback}: shows alerts through the
 * {@link UserNotificationManager}, a short tray line on success, and asks the panel to refresh.
 */
final class ClientMergeFeedback implements ManualMerge.Feedback {

    private final UserNotificationManager notifications;
    private final UnaryOperator<String> text;
    private final Consumer<String> tray;
    private final Runnable refresh;

    /**
     * text resolves message resource keys to wording; tray receives the merged connection's name.
     */
    ClientMergeFeedback(UserNotificationManager notifications, UnaryOperator<String> text, Consumer<String> tray, Runnable refresh) {
        this.notifications = notifications;
        this.text = text;
        this.tray = tray;
        this.refresh = refresh;
    }

    @Override
    public void selectAtLeastTwo() {
        notifications.warning(text.apply("cross_merge_select_two"));
    }

    @Override
    public void mustTakeApartFirst() {
        notifications.error(text.apply("cross_merge_disconnect_first"));
    }

    @Override
    public void inConfiguredConnection() {
        notifications.warning(text.apply("cross_connection_configured"));
    }

    /**
     * The merge was rejected: shows the localized message for the reason together with its detail.
     */
    @Override
    public void rejected(CrossConnectionReject reject) {
        notifications.error(CrossConnectionReject.messageFor(reject.reason(), text), reject.detail());
    }

    /** A merge failure that is not one of the known rejections. */
    @Override
    public void failed(String reason) {
        notifications.error(text.apply("cross_merge_failed"), reason);
    }

    @Override
    public void notTakenApart(String reason) {
        notifications.error(text.apply("cross_connection_failed"), reason);
    }

    @Override
    public void mergedAutomaticallyFor(String workstationId) {
        // The resolved wording is a format string that gets the workstation id as its argument.
        notifications.warning(String.format(text.apply("lio_merge_owned_elsewhere"), workstationId));
    }

    /** Reports the merged connection to the tray and asks the panel to refresh. */
    @Override
    public void merged(String connectionName) {
        tray.accept(connectionName);
        refresh.run();
    }
}
