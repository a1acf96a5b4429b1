/*
 * Polls an IMAP inbox on a shared one-thread scheduler and turns each unread message whose subject
 * matches the key word into an emergency start event and a tray popup. enable loads the settings
 * and starts polling, disable stops it, and onSettingsChanged restarts or stops it after a save.
 * Each scheduled run keeps the generation number that was current when it was scheduled. A failing
 * run stops polling and shows an error only if that number is still current, so a run replaced by
 * a newer start fails quietly.
 */
package norvivex.plugins.emailnotification;

import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import javafx.scene.Node;
import javafx.scene.image.Image;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.core.NorvivexDC;
import norvivex.model.User;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.lwp.event.EmergencyEventType;
import norvivex.plugins.notificationpane.NotificationPanePlugin;
import norvivex.plugins.notificationpane.entityes.EmergencyNotifyEntity;
import norvivex.settings.SettingsPresenter;

/**
 * E-mail notification plugin.
 *
 * A source of emergency events: every unread message at the inbox, whose subject contains
 * the configured key word, puts an event to the emergency event journal.
 */
public class EmailNotificationPlugin extends Plugin {

    private static final Logger logger = LoggerFactory.getLogger(EmailNotificationPlugin.class.getName());

    private static final String RESOURCE_BASE_NAME = EmailNotificationPlugin.class.getPackage().getName() + ".emailNotificationPlugin";
    /**
     * Loaded once with the locale Globals reports when the class loads; the final field never
     * picks up a later locale.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(RESOURCE_BASE_NAME, Globals.getLocale());

    /** Delay between two inbox checks, in milliseconds. */
    private static final long EMAIL_CHECK_PERIOD = 60_000L;

    /** Single daemon thread that polls the inbox with a fixed delay between the checks. */
    private static final ScheduledThreadPoolExecutor POLLER = createPoller();

    /**
     * Replaced on every start and cancelled on every stop, always under this object's lock.
     */
    private Future<?> timerTask;
    /**
     * Set only between enable and disable; the poller thread reads it in each check.
     */
    private EmailNotificationSettings settings;
    /**
     * Every stop and every start increases it by one. Example: the first start makes it 1 in
     * stopTimer, then 2 for the task. A later save makes it 3 and then 4, so a failing run that
     * captured 2 no longer matches.
     */
    private long pollerGeneration;

    /** Reports a failed inbox check. */
    BiConsumer<ImapAccount, Exception> checkFailureReporter = EmailNotificationPlugin::showCheckFailure;

    public EmailNotificationPlugin() {
        mWeight = 1000;
    }

    /**
     * Falls back to the key itself when the bundle lacks it or the lookup throws, so a missing
     * entry shows its key instead of failing.
     */
    public static String getResourceByName(String name) {
        try {
            return BUNDLE != null ? BUNDLE.getString(name) : name;
        } catch (Exception e) {
            return name;
        }
    }

    @Override
    public Node getView() {
        return null;
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public String getName() {
        return getResourceByName("title");
    }

    @Override
    public ProtocolHandler getProtocolHandler() {
        return null;
    }

    @Override
    public SettingsPresenter getSettingsView() {
        return enabled ? new EmailNotificationSettingsPresenter(this) : null;
    }

    @Override
    public void enable() {
        // Must come before startTimer, because canCheckIncomeEmails reads these settings.
        settings = NorvivexDC.SETTINGS.getSettings(EmailNotificationSettings.class);
        enabled = true;
        startTimer();
    }

    @Override
    public void disable() {
        stopTimer();
        enabled = false;
        settings = null;
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return null;
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }

    /**
     * While disabled this does nothing, so only enable starts polling. A complete configuration
     * restarts polling; an incomplete one stops it.
     */
    public void onSettingsChanged() {
        if (!enabled)
            return;

        if (canCheckIncomeEmails())
            startTimer();
        else
            stopTimer();
    }

    private void startTimer() {
        stopTimer();

        // Only warns; with an empty key word, EmailKeyWord.matchesSubject lets every unread
        // message through.
        if (canCheckIncomeEmails() && !EmailKeyWord.isSpecified(settings.getKeyWord()))
            logger.warn("Email notifications: no key word is set, every incoming e-mail will be put in the emergency journal");

        synchronized (this) {
            // The run captures its own generation. With an initial delay of 0 the first check runs
            // at once, and each later check starts 60 seconds after the previous one ends.
            final long generation = ++pollerGeneration;
            timerTask = POLLER.scheduleWithFixedDelay(() -> checkEmail(generation), 0, EMAIL_CHECK_PERIOD, TimeUnit.MILLISECONDS);
        }
    }

    private synchronized void stopTimer() {
        // Invalidates the generation of any check in progress, so its failure cannot stop a later
        // start. cancel(false) lets that check finish.
        ++pollerGeneration;

        if (timerTask != null)
            timerTask.cancel(false);
    }

    /** Stops the polling on a failure, but only if no settings save restarted it meanwhile. */
    private synchronized boolean stopAfterFailedCheck(long generation) {
        // A mismatch means a stop or start ran after this check was scheduled; the newer state is
        // kept and no error is shown.
        if (generation != pollerGeneration)
            return false;

        stopTimer();
        return true;
    }

    synchronized boolean isPolling() {
        return timerTask != null && !timerTask.isDone();
    }

    private static ScheduledThreadPoolExecutor createPoller() {
        // One static thread serves every plugin instance, so checks never overlap. It is a daemon
        // so it does not keep the JVM alive.
        ScheduledThreadPoolExecutor poller = new ScheduledThreadPoolExecutor(1, runnable -> {
            Thread thread = new Thread(runnable, "Email notification poller");
            thread.setDaemon(true);
            return thread;
        });

        poller.setRemoveOnCancelPolicy(true);
        return poller;
    }

    private void checkEmail(long generation) {
        // A skipped run leaves the task scheduled, so the next check comes after the usual delay.
        if (!canCheckIncomeEmails() || Globals.isOnVCallState())
            return;

        final User currentUser = currentUser();
        if (currentUser == null)
            return;

        // Declared outside the try so the catch can name the account; it stays null if
        // getImapAccount throws.
        ImapAccount account = null;

        try {
            account = settings.getImapAccount();
            final String keyWord = settings.getKeyWord();

            // The callback returns true for a message whose subject lacks the key word and for one
            // turned into an event. It returns false only when a matching message finds no current
            // user.
            ImapInbox.readUnread(account, message -> {
                IncomingEmail email = IncomingEmail.of(message);
                return !EmailKeyWord.matchesSubject(email.getSubject(), keyWord) || onIncomingEmail(email);
            });

        } catch (Exception err) {
            logger.warn(String.format("Can't receive messages list from email at %s. %s", account, err.getMessage()));

            // Only a run of the current generation stops polling and reports the error.
            if (stopAfterFailedCheck(generation))
                checkFailureReporter.accept(account, err);
        }
    }

    /** Shows the failure reason and the raw error details in an error notification. */
    private static void showCheckFailure(ImapAccount account, Exception err) {
        // The message is the reason, a blank line, then the note that checking stopped. The
        // details hold the account on its own line, when known, followed by the raw error
        // messages.
        String message = describe(MailCheckFailure.reasonOf(err), account)
                + "\n\n" + getResourceByName("check_stopped");

        String details = (account != null ? account + "\n" : "") + MailCheckFailure.messagesOf(err);

        Globals.NOTIFICATION_MANAGER.error(getResourceByName("title"), message, getResourceByName("check_failed_details"), details);
    }

    /**
     * Fills each placeholder with the host, host:port or folder; a null account gives empty
     * strings. Example: REFUSED on port 993 formats reason_refused with "host:993".
     */
    static String describe(MailCheckFailure.Reason reason, ImapAccount account) {
        String host = account != null ? account.getHost() : "";
        String hostAndPort = account != null ? account.getHost() + ":" + account.getPort() : "";
        String folder = account != null ? account.getFolder() : "";

        switch (reason) {
            case AUTHENTICATION:
                return getResourceByName("reason_authentication");
            case UNTRUSTED_CERTIFICATE:
                return getResourceByName("reason_untrusted_certificate");
            case CERTIFICATE_NAME:
                return String.format(getResourceByName("reason_certificate_name"), host);
            case TLS:
                return getResourceByName("reason_tls");
            case NO_STARTTLS:
                return getResourceByName("reason_no_starttls");
            case UNKNOWN_HOST:
                return String.format(getResourceByName("reason_unknown_host"), host);
            case REFUSED:
                return String.format(getResourceByName("reason_refused"), hostAndPort);
            case TIMEOUT:
                return String.format(getResourceByName("reason_timeout"), hostAndPort);
            case NO_FOLDER:
                return String.format(getResourceByName("reason_no_folder"), folder);
            default:
                return getResourceByName("reason_other");
        }
    }

    private boolean onIncomingEmail(IncomingEmail email) {
        final User currentUser = currentUser();
        if (currentUser == null)
            return false;

        // Two lines: the labelled subject and the labelled sent date. A null subject becomes
        // empty, not "null".
        String subject = String.format("%s: %s", getResourceByName("subject"), StringUtils.defaultString(email.getSubject()));
        String sentDate = String.format("%s: %s", getResourceByName("sent_date"), email.getSentDate());
        String text = String.format("%s\n%s", subject, sentDate);

        EmergencyPlugin emergencyPlugin = Globals.SERVICE.getPluginManager().getPlugin(EmergencyPlugin.class);
        emergencyPlugin.sendEmergencyStartEvent(currentUser, EmergencyEventType.EMAIL, text);
        showNotification(email);

        return true;
    }

    private static User currentUser() {
        return Globals.SERVICE.getUserManager().getCurrentUser();
    }

    private void showNotification(IncomingEmail email) {
        // Without a notification pane only the popup is skipped; the event has already been sent.
        NotificationPanePlugin trayNotifications = Globals.SERVICE.getTrayNotifications();
        if (trayNotifications == null)
            return;

        String sender = StringUtils.defaultIfBlank(email.getSender(), getResourceByName("unknown_sender"));
        String eventTypeText = EmergencyEventType.EMAIL.getLabel();
        String subject = StringUtils.defaultString(email.getSubject());

        trayNotifications.showNotify(new EmergencyNotifyEntity(sender, eventTypeText, subject, null, false));
    }

    /**
     * The port isn't required, since an empty one means the security mode's default. The key word
     * isn't required either.
     */
    private boolean canCheckIncomeEmails() {
        return  settings.isNotificationsEnabled()               &&
                StringUtils.isNotBlank(settings.getLogin())     &&
                StringUtils.isNotBlank(settings.getPassword())  &&
                StringUtils.isNotBlank(settings.getHost())      &&
                StringUtils.isNotBlank(settings.getInboxFolder());
    }
}
