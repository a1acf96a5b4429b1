package norvivex.plugins.emailnotification;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLException;

import jakarta.mail.AuthenticationFailedException;
import jakarta.mail.FolderNotFoundException;
import jakarta.mail.MessagingException;

import org.apache.commons.lang3.StringUtils;

/**
 * Tells why an inbox check failed, from the exception and its causes, so the user gets a reason
 * to act on instead of a stack trace.
 */
public final class MailCheckFailure {

    public enum Reason {
        AUTHENTICATION,
        UNTRUSTED_CERTIFICATE,
        CERTIFICATE_NAME,
        TLS,
        NO_STARTTLS,
        UNKNOWN_HOST,
        REFUSED,
        TIMEOUT,
        NO_FOLDER,
        OTHER
    }

    private MailCheckFailure() {
    }

    /**
     * The reason found anywhere in the cause chain. The most specific reason wins: a certificate
     * problem is reported as such even though it arrives wrapped in a TLS handshake error.
     */
    public static Reason reasonOf(Exception err) {
        Reason found = Reason.OTHER;
        for (Throwable throwable : chainOf(err)) {
            Reason reason = reasonOfOne(throwable);
            if (reason == Reason.TLS) {
                found = Reason.TLS;
            } else if (reason != Reason.OTHER) {
                return reason;
            }
        }
        return found;
    }

    /** The distinct messages of the exception and its causes, one per line. */
    public static String messagesOf(Exception err) {
        Set<String> messages = new LinkedHashSet<>();
        for (Throwable throwable : chainOf(err)) {
            String message = StringUtils.defaultIfBlank(throwable.getMessage(), "");
            messages.add(throwable.getClass().getSimpleName() + (message.isEmpty() ? "" : ": " + message));
        }
        return String.join("\n", messages);
    }

    private static Reason reasonOfOne(Throwable throwable) {
        String message = StringUtils.defaultString(throwable.getMessage());
        if (throwable instanceof AuthenticationFailedException) {
            return Reason.AUTHENTICATION;
        }
        if (throwable instanceof FolderNotFoundException) {
            return Reason.NO_FOLDER;
        }
        if (throwable instanceof UnknownHostException) {
            return Reason.UNKNOWN_HOST;
        }
        if (throwable instanceof ConnectException) {
            return Reason.REFUSED;
        }
        if (throwable instanceof SocketTimeoutException) {
            return Reason.TIMEOUT;
        }
        // The JDK's host name check and the mail library's server identity check.
        if ((throwable instanceof CertificateException
                && (message.startsWith("No subject alternative") || message.startsWith("No name matching")))
                || (throwable instanceof IOException && message.startsWith("Can't verify identity of server"))) {
            return Reason.CERTIFICATE_NAME;
        }
        if (throwable instanceof CertificateException || throwable instanceof CertPathBuilderException
                || throwable instanceof CertPathValidatorException) {
            return Reason.UNTRUSTED_CERTIFICATE;
        }
        if (throwable instanceof MessagingException && message.contains("STARTTLS")) {
            return Reason.NO_STARTTLS;
        }
        if (throwable instanceof SSLException) {
            return Reason.TLS;
        }
        return Reason.OTHER;
    }

    /** The exception and its causes, each once; a MessagingException's next exception is its cause. */
    private static List<Throwable> chainOf(Throwable err) {
        List<Throwable> chain = new ArrayList<>();
        for (Throwable throwable = err; throwable != null && !chain.contains(throwable); throwable = throwable.getCause()) {
            chain.add(throwable);
        }
        return chain;
    }
}
