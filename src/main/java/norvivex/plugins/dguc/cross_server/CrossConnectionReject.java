package norvivex.plugins.dguc.cross_server;

import java.util.function.UnaryOperator;

import norvivex.plugins.dguc.DGUCPlugin;

/**
 * Why a cross-server merge was declined: a {@link Reason} with an optional technical detail.
 */
public final class CrossConnectionReject {

    /**
     * Each reason maps to a localized message resource.
     */
    public enum Reason {
        PLUGIN_DISABLED("cross_reject_plugin_disabled"),
        TRUNK_SERVICE_UNAVAILABLE("cross_reject_service_unavailable"),
        NO_LOCAL_TRUNK("cross_reject_no_local_trunk"),
        TRUNK_LIST_FAILED("cross_reject_trunk_list_failed");

        private final String resourceKey;

        Reason(String resourceKey) {
            this.resourceKey = resourceKey;
        }

        /** The message resource holding this reason's localized wording. */
        public String resourceKey() {
            return resourceKey;
        }
    }

    private final Reason reason;
    private final String detail;

    /**
     * Built only through of(), so detail is null when no detail is given.
     */
    private CrossConnectionReject(Reason reason, String detail) {
        this.reason = reason;
        this.detail = detail;
    }

    public static CrossConnectionReject of(Reason reason) {
        return new CrossConnectionReject(reason, null);
    }

    /** A rejection with its technical detail. */
    public static CrossConnectionReject of(Reason reason, String detail) {
        return new CrossConnectionReject(reason, detail);
    }

    public Reason reason() {
        return reason;
    }

    /** The technical detail, or {@code null} when there is none. */
    public String detail() {
        return detail;
    }

    /** The localized, user-facing message. */
    public String userMessage() {
        return messageFor(reason, DGUCPlugin::getResourceByName);
    }

    /** The reason name plus its technical detail, if any. */
    public String logText() {
        // A blank detail is left out, so the text is never the reason name followed by a dangling
        // ": ".
        return detail == null || detail.isBlank() ? reason.name() : reason.name() + ": " + detail;
    }

    /**
     * Resolves a {@link Reason} to its message. Falls back to the bare key when the resource is
     * absent so a localization miss never hides the rejection.
     */
    static String messageFor(Reason reason, UnaryOperator<String> resolver) {
        String text = resolver.apply(reason.resourceKey());
        // A null or blank resolution shows the resource key itself, e.g.
        // "cross_reject_no_local_trunk".
        return text == null || text.isBlank() ? reason.resourceKey() : text;
    }
}
