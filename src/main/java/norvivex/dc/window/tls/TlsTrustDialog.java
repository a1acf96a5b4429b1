/*
 * Asks the user through JavaFX alerts whether to accept a server certificate that failed TLS
 * checks, and shows an error notice when policy blocks a connection outright. register installs an
 * instance as NorvivexTls's prompt. On the FX thread, confirm asks directly. From any other
 * thread, it posts the dialog with Platform.runLater and waits up to answerTimeoutMillis (five
 * minutes by default). A Question shared by the waiting thread and the FX thread settles, through
 * one compare-and-set, whether the user's answer or the give-up wins, so a click after a give-up
 * yields false. asking and explaining build the alerts; header, details and decorate fill and
 * style them.
 */
package norvivex.dc.window.tls;

import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.util.Date;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import javafx.application.Platform;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.TextArea;
import javafx.scene.image.Image;
import javafx.stage.Modality;
import javafx.stage.Stage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.journal.dialogs.NotificationDialogFactory;
import norvivex.security.tls.CertificatePin;
import norvivex.security.tls.NorvivexTls;
import norvivex.security.tls.TlsTrustException;
import norvivex.security.tls.TlsTrustFailure;

public final class TlsTrustDialog implements NorvivexTls.TlsTrustPrompt {

    private static final Logger logger = LoggerFactory.getLogger(TlsTrustDialog.class.getName());

    /**
     * Converted by the public constructor: 5 minutes becomes 300000 ms.
     */
    private static final long ANSWER_TIMEOUT_MINUTES = 5;

    /**
     * The package-private constructor accepts any wait in milliseconds.
     */
    final long answerTimeoutMillis;

    public static void register() {
        NorvivexTls.setPrompt(new TlsTrustDialog());
    }

    public TlsTrustDialog() {
        this(TimeUnit.MINUTES.toMillis(ANSWER_TIMEOUT_MINUTES));
    }

    TlsTrustDialog(final long answerTimeoutMillis) {
        this.answerTimeoutMillis = answerTimeoutMillis;
    }

    /**
     * One-shot state machine that moves from WAITING to either ANSWERED or GIVEN_UP. Whichever
     * compare-and-set runs first succeeds and the other fails, so exactly one side decides the
     * result.
     */
    static final class Question {
        private static final int WAITING = 0;
        private static final int ANSWERED = 1;
        private static final int GIVEN_UP = 2;

        private final AtomicInteger state = new AtomicInteger(WAITING);
        /**
         * Set by ask just before showAndWait. A close task posted by giveUp while ask runs is
         * queued behind ask, so by the time it runs shownIn has already stored the alert.
         */
        private volatile Alert alert;

        void shownIn(final Alert alert) {
            this.alert = alert;
        }

        boolean answered() {
            // True only for the first move out of WAITING; false means the waiting thread has
            // already given up.
            return state.compareAndSet(WAITING, ANSWERED);
        }

        boolean giveUp() {
            // False means ask already claimed the answer; the caller must then wait for that
            // answer instead.
            if (!state.compareAndSet(WAITING, GIVEN_UP)) {
                return false;
            }

            try {
                // The alert is closed on the FX thread. If the toolkit is not running, runLater
                // throws IllegalStateException, and true is still returned.
                Platform.runLater(() -> {
                    final Alert shown = alert;
                    if (shown != null && shown.isShowing()) {
                        shown.close();
                    }
                });
            } catch (IllegalStateException noToolkit) {
                // no UI running, so there is no dialog to close
            }
            return true;
        }

        boolean isGivenUp() {
            return state.get() == GIVEN_UP;
        }
    }

    @Override
    public boolean confirm(final TlsTrustException failure) {

        // Blocking here for a runLater task would stall the FX thread that must run it. So the
        // dialog is shown directly, with no Question and no timeout.
        if (Platform.isFxApplicationThread()) {
            return ask(failure, null);
        }

        final CompletableFuture<Boolean> answer = new CompletableFuture<>();
        final Question question = new Question();
        try {
            Platform.runLater(() -> {
                try {
                    // Any Throwable completes the future with false, so the waiting thread does
                    // not sit out the whole timeout.
                    answer.complete(ask(failure, question));
                } catch (Throwable t) {
                    logger.error("TLS trust dialog failed", t);
                    answer.complete(Boolean.FALSE);
                }
            });
            // Boolean.TRUE.equals turns a null result into a refusal.
            return Boolean.TRUE.equals(answer.get(answerTimeoutMillis, TimeUnit.MILLISECONDS));
        } catch (IllegalStateException noToolkit) {
            logger.warn("TLS: cannot ask about {}: no UI is running", failure.getHost());
            return false;
        } catch (TimeoutException noAnswer) {
            // If ask already claimed the answer, the result is about to arrive, so join waits for
            // it with no limit. For example, a click on Connect just before the timeout wins the
            // compare-and-set, and join returns true.
            if (!question.giveUp()) {

                return Boolean.TRUE.equals(answer.join());
            }
            logger.warn("TLS: no answer about {} within {} s; treating it as a refusal and closing the dialog",
                    failure.getHost(),
                    TimeUnit.MILLISECONDS.toSeconds(answerTimeoutMillis));
            return false;
        } catch (InterruptedException interrupted) {
            // Restores the interrupt flag for callers further up.
            Thread.currentThread().interrupt();

            if (!question.giveUp()) {
                return Boolean.TRUE.equals(answer.join());
            }
            logger.warn("TLS: interrupted while asking about {}; treating it as a refusal and closing the dialog",
                    failure.getHost());
            return false;
        } catch (ExecutionException e) {
            // The result of giveUp is ignored here; any dialog still showing is closed.
            question.giveUp();
            logger.warn("TLS: no answer about {} ({}); treating it as a refusal", failure.getHost(), e.toString());
            return false;
        }
    }

    @Override
    public void reportBlocked(final TlsTrustException failure) {
        // Shows the notice directly on the FX thread. From other threads it only posts the notice
        // and returns without waiting for it to close.
        if (Platform.isFxApplicationThread()) {
            explain(failure);
            return;
        }
        try {
            Platform.runLater(() -> {
                try {
                    explain(failure);
                } catch (Throwable t) {
                    logger.error("TLS blocked-connection notice failed", t);
                }
            });
        } catch (IllegalStateException noToolkit) {

            logger.warn("TLS: {} refused by policy and no UI is running to say so", failure.getHost());
        }
    }

    private void explain(final TlsTrustException failure) {
        logger.warn("TLS: telling the operator {} was refused ({}) because policy forbids exceptions",
                failure.getHost(),
                failure.getFailure());

        final X509Certificate certificate = failure.getServerCertificate();
        // The expandable details appear only when a certificate exists.
        explaining(header(failure), certificate != null ? details(failure, certificate) : null).showAndWait();
    }

    /**
     * Builds the alert without showing it; the caller decides when to show it.
     */
    static Alert explaining(final String header, final TextArea details) {
        final Alert alert = NotificationDialogFactory.newAlert(Alert.AlertType.ERROR);
        alert.setTitle(Globals.mBundle.getString("tls_dialog_title"));
        alert.setHeaderText(header);
        alert.setContentText(Globals.mBundle.getString("tls_blocked_note"));
        if (details != null) {
            alert.getDialogPane().setExpandableContent(details);
        }
        decorate(alert);
        return alert;
    }

    private boolean ask(final TlsTrustException failure, final Question question) {
        // The posted task may start after the waiting thread gave up; in that case no dialog is
        // shown and the result is false.
        if (question != null && question.isGivenUp()) {
            logger.warn("TLS: not asking about {} ({}): the connection stopped waiting already",
                    failure.getHost(),
                    failure.getFailure());
            return false;
        }

        final X509Certificate certificate = failure.getServerCertificate();

        final ButtonType connect = new ButtonType(Globals.mBundle.getString("tls_connect_anyway"),
                ButtonBar.ButtonData.OK_DONE);
        final ButtonType refuse = new ButtonType(Globals.mBundle.getString("tls_do_not_connect"),
                ButtonBar.ButtonData.CANCEL_CLOSE);

        // certificate may be null here; details then shows only the stored-pin section, if any.
        final Alert alert = asking(header(failure), details(failure, certificate), connect, refuse);

        if (question != null) {
            // Recorded before showAndWait, so a give-up arriving while the dialog is open can
            // close it.
            question.shownIn(alert);
        }
        final Optional<ButtonType> answer = alert.showAndWait();
        // Any outcome other than the connect button counts as a refusal, including a close caused
        // by giveUp.
        final boolean accepted = answer.isPresent() && answer.get() == connect;
        // If answered fails, the waiting thread has given up, so even an acceptance returns false.
        if (question != null && !question.answered()) {
            if (accepted) {
                logger.warn(
                        "TLS: operator accepted {} ({}) after the connection had stopped waiting; ignored "
                                + "- the next attempt asks again",
                        failure.getHost(),
                        failure.getFailure());
            } else {
                logger.warn("TLS: trust dialog about {} ({}) closed - nobody answered in time",
                        failure.getHost(),
                        failure.getFailure());
            }
            return false;
        }
        logger.warn("TLS: operator {} {} ({})",
                accepted ? "accepted" : "refused",
                failure.getHost(),
                failure.getFailure());
        return accepted;
    }

    static Alert asking(final String header, final TextArea details, final ButtonType connect,
            final ButtonType refuse) {

        final Alert alert = NotificationDialogFactory.newAlert(Alert.AlertType.WARNING);
        alert.setTitle(Globals.mBundle.getString("tls_dialog_title"));

        alert.setHeaderText(header);
        alert.setContentText(Globals.mBundle.getString("tls_accept_note"));

        alert.getDialogPane().setExpandableContent(details);
        alert.getDialogPane().setExpanded(true);

        alert.getButtonTypes().setAll(connect, refuse);

        alert.getDialogPane().lookupButton(refuse).requestFocus();
        // a focus request before the dialog shows is lost, and the connect button would be the
        // default one for Enter
        alert.setOnShown(shown -> alert.getDialogPane().lookupButton(refuse).requestFocus());
        ((Button) alert.getDialogPane().lookupButton(connect)).setDefaultButton(false);

        decorate(alert);
        return alert;
    }

    private static String header(final TlsTrustException failure) {
        // The header string's single format argument is the host.
        return String.format(Globals.mBundle.getString(headerKey(failure.getFailure())), failure.getHost());
    }

    private static String headerKey(final TlsTrustFailure failure) {
        // Every failure not listed, and any value added later, falls back to the untrusted-issuer
        // header.
        switch (failure) {
            case EXPIRED:
                return "tls_expired";
            case NOT_YET_VALID:
                return "tls_not_yet_valid";
            case HOSTNAME_MISMATCH:
                return "tls_hostname_mismatch";
            case PINNED_KEY_CHANGED:
                return "tls_pinned_key_changed";
            default:
                return "tls_untrusted_issuer";
        }
    }

    private static TextArea details(final TlsTrustException failure, final X509Certificate certificate) {
        // Dates use the application locale in MEDIUM style.
        final DateFormat dates = DateFormat.getDateInstance(DateFormat.MEDIUM, Globals.getLocale());

        final StringBuilder text = new StringBuilder(512);

        if (certificate != null) {
            // tls_details takes four arguments in this order: subject, issuer, expiry date and
            // fingerprint.
            text.append(String.format(
                    Globals.mBundle.getString("tls_details"),
                    certificate.getSubjectX500Principal().getName(),
                    certificate.getIssuerX500Principal().getName(),
                    dates.format(certificate.getNotAfter()),
                    CertificatePin.certificateFingerprint(certificate)));
        }

        final CertificatePin previous = failure.getStoredPin();
        if (previous != null) {
            // getAcceptedAt is read as epoch milliseconds through new Date. This section is added
            // after a blank line only when a pin was stored.
            text.append("\n\n").append(String.format(
                    Globals.mBundle.getString("tls_previously_accepted"),
                    previous.getSubject(),
                    dates.format(new Date(previous.getAcceptedAt()))));
        }

        final TextArea area = new TextArea(text.toString());
        area.setEditable(false);
        area.setWrapText(false);

        // Nine rows when the stored-pin section is present, five otherwise.
        area.setPrefRowCount(previous != null ? 9 : 5);
        return area;
    }

    private static void decorate(final Alert alert) {
        // A failure at any step, such as a missing resource making getResource return null, is
        // logged, and the later steps are skipped. The alert is still returned and usable. Both
        // callers run this before showing the alert, which initModality and initOwner require.
        try {

            alert.getDialogPane()
                    .getStylesheets()
                    .add(Globals.class.getResource("/css/NorvivexTheme.css").toExternalForm());
            final Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();

            stage.getIcons().add(new Image(TlsTrustDialog.class.getResource("/img/ic_launcher.png").toString()));

            stage.setAlwaysOnTop(true);

            alert.initModality(Modality.APPLICATION_MODAL);

            // An owner is set only when the main stage exists.
            if (Globals.APP != null && Globals.APP.getStage() != null) {
                alert.initOwner(Globals.APP.getStage());
            }
        } catch (Exception e) {
            logger.warn("TLS trust dialog is unstyled: {}", e.getMessage());
        }
    }
}
