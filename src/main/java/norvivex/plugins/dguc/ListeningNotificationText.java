package norvivex.plugins.dguc;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Text parts of the notification shown when listening is started or stopped for users on channels.
 */
public final class ListeningNotificationText {

    private ListeningNotificationText() {
    }

    /** The names joined by ", ", in their order; null and blank names are left out. */
    public static String joinNames(List<String> names) {
        if (names == null) return "";
        return names.stream()
                .filter(Objects::nonNull)
                .map(String::trim)
                .filter(name -> !name.isEmpty())
                .collect(Collectors.joining(", "));
    }
}
