package norvivex.plugins.phone_book;

import java.util.List;
import java.util.function.UnaryOperator;

/**
 * The user-facing wording of the contacts an import did not take in, worded
 * through the given message lookup.
 */
public final class ImportMessages {

    /** How many rejected contacts are listed one by one before the list turns to a count. */
    static final int REJECTIONS_LISTED = 5;

    private ImportMessages() {}

    /**
     * The line that says how many contacts of {@code fileName} could not be
     * imported, followed by the list of them. A separate wording is used when
     * nothing came through at all, and when exactly one contact was rejected.
     */
    public static String rejected(UnaryOperator<String> text, String fileName,
                                  ImportedContacts imported) {
        // The "one" wording is chosen by the rejection count alone, whether or not anything was
        // accepted.
        boolean one = imported.rejected() == 1;
        // With nothing accepted the total would equal the rejected count, so that wording omits
        // it.
        if (imported.accepted().isEmpty())
            return String.format(text.apply(one ? "import_no_contacts_detail_one"
                            : "import_no_contacts_detail"), fileName,
                    imported.rejected(), rejectionList(text, imported));
        return String.format(text.apply(one ? "import_rejected_one" : "import_rejected"),
                fileName, imported.rejected(), imported.total(),
                rejectionList(text, imported));
    }

    /**
     * The first {@link #REJECTIONS_LISTED} rejections, each worded with its
     * position and reason, separated by {@code ", "}, then a "more" entry closing
     * the list once more were rejected than were listed.
     */
    static String rejectionList(UnaryOperator<String> text, ImportedContacts imported) {
        List<ImportedContacts.Rejection> all = imported.rejections();
        // At most five rejections are worded; with 8 rejected, five are listed and the "more"
        // entry says 3.
        int listed = Math.min(all.size(), REJECTIONS_LISTED);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < listed; i++) {
            ImportedContacts.Rejection r = all.get(i);
            if (i > 0) sb.append(", ");
            sb.append(String.format(text.apply("import_rejected_entry"),
                    r.position(), text.apply(r.reason().resourceKey())));
        }
        // The "more" entry appears only when the list was cut short.
        if (all.size() > listed)
            sb.append(", ").append(String.format(text.apply("import_rejected_more"),
                    all.size() - listed));
        return sb.toString();
    }
}
