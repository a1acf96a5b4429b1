package norvivex.plugins.emailnotification;

import org.apache.commons.lang3.StringUtils;

/**
 * Filtering rule for income e-mails based on the configured key word.
 *
 * The empty key word means there is no filter at all, every incoming message goes to the
 * emergency event journal. Otherwise the message subject has to contain the key word.
 */
public final class EmailKeyWord {

    private EmailKeyWord() {
    }

    /**
     * Blank or whitespace-only key words count as unspecified, the same test matchesSubject
     * applies after trimming.
     */
    public static boolean isSpecified(String keyWord) {
        return StringUtils.isNotBlank(keyWord);
    }

    /**
     * An empty or blank key word matches every subject, including a null one; otherwise the match
     * ignores case.
     */
    public static boolean matchesSubject(String subject, String keyWord) {
        String key = StringUtils.trimToEmpty(keyWord);
        return key.isEmpty() || StringUtils.containsIgnoreCase(subject, key);
    }
}
