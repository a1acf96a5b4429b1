package norvivex.dc.common;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAccessor;
import java.util.Optional;

/**
 * Converts the server's date-time strings (RFC 3339, such as "2024-05-06T07:08:09.123+02:00") to
 * milliseconds and back, and formats them for the screen in the local time zone.
 */
public final class TimeUtils {

    /** The form sent to the server: UTC with milliseconds, such as "2024-05-06T05:08:09.123Z". */
    private static final DateTimeFormatter RFC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final DateTimeFormatter ZONE = DateTimeFormatter.ofPattern("O");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");
    private static final DateTimeFormatter DATE_TIME_ZONE = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss O");

    private TimeUtils() {
    }

    /** Milliseconds since the epoch as an RFC 3339 string in UTC. */
    public static String toRfcString(long millis) {
        return RFC.format(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC));
    }

    /** Milliseconds since the epoch as an ISO instant in UTC, to the second: "2024-05-06T05:08:09Z". */
    public static String toUTCString(long millis) {
        return DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(millis).truncatedTo(ChronoUnit.SECONDS));
    }

    /**
     * Milliseconds since the epoch of a date-time string: RFC 3339 / ISO 8601 (without an offset it
     * is taken as UTC), a plain number of milliseconds, or a date-time formatted by this class. -1
     * when the text is null or cannot be read.
     */
    public static long getTimeMillis(String dateTime) {
        return parse(dateTime).map(value -> value.toInstant().toEpochMilli()).orElse(-1L);
    }

    /** The date-time string in the local time zone, as an RFC 3339 string; unreadable text is returned as is. */
    public static String toLocalZone(String dateTime) {
        return parse(dateTime).map(value -> value.withZoneSameInstant(ZoneId.systemDefault())
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)).orElse(dateTime);
    }

    /**
     * The date-time string as a date-time in its own zone.
     *
     * @throws DateTimeParseException when the text cannot be read
     */
    public static ZonedDateTime toDateTime(String dateTime) {
        return parse(dateTime).orElseThrow(() ->
                new DateTimeParseException("Unreadable date-time", String.valueOf(dateTime), 0));
    }

    /** Local date and time with the zone, such as "06.05.2024 07:08:09 GMT+2"; unreadable text is returned as is. */
    public static String getFormattedDateTime(String dateTime) {
        return format(dateTime, DATE_TIME_ZONE);
    }

    /** Local date and time with the zone of milliseconds since the epoch. */
    public static String getFormattedDateTime(long millis) {
        return DATE_TIME_ZONE.format(local(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC)));
    }

    /** Local date and time without the zone, such as "06.05.2024 07:08:09". */
    public static String getFormattedDateTimeWithoutZone(String dateTime) {
        return format(dateTime, DATE_TIME);
    }

    /** The local date, such as "06.05.2024". */
    public static String getDate(String dateTime) {
        if (dateTime != null) {
            try {
                return DATE.format(LocalDate.parse(dateTime.trim()));
            } catch (DateTimeParseException e) {
                // not a plain date, read as a date-time below
            }
        }
        return format(dateTime, DATE);
    }

    /** The local time, such as "07:08:09". */
    public static String getTime(String dateTime) {
        return format(dateTime, TIME);
    }

    /** The local time and, on the next line, the zone. */
    public static String gettimeandzone(String dateTime) {
        return gettimeandzoneWrap(dateTime, true);
    }

    /**
     * The local time and the zone, on two lines when wrap is true, else on one; empty when the
     * text holds no time.
     */
    public static String gettimeandzoneWrap(String dateTime, boolean wrap) {
        return parse(dateTime).map(TimeUtils::local)
                .map(value -> TIME.format(value) + (wrap ? "\n" : " ") + ZONE.format(value))
                .orElse("");
    }

    /** The server time as the local date and time for the map's description, after a line break. */
    public static String washTimeToLocal(String dateTime) {
        return "\\n" + getFormattedDateTime(dateTime);
    }

    private static String format(String dateTime, DateTimeFormatter formatter) {
        if (dateTime == null) {
            return "";
        }
        return parse(dateTime).map(value -> formatter.format(local(value))).orElse(dateTime);
    }

    private static ZonedDateTime local(ZonedDateTime value) {
        return value.withZoneSameInstant(ZoneId.systemDefault());
    }

    private static Optional<ZonedDateTime> parse(String dateTime) {
        if (dateTime == null || dateTime.isBlank()) {
            return Optional.empty();
        }
        String text = dateTime.trim();
        if (text.chars().allMatch(Character::isDigit)) {
            try {
                return Optional.of(Instant.ofEpochMilli(Long.parseLong(text)).atZone(ZoneOffset.UTC));
            } catch (NumberFormatException e) {
                return Optional.empty();
            }
        }
        // "2024-05-06 07:08:09+02" is read like "2024-05-06T07:08:09+02".
        String iso = text.length() > 10 && text.charAt(10) == ' ' ? text.substring(0, 10) + 'T' + text.substring(11) : text;
        try {
            TemporalAccessor parsed = DateTimeFormatter.ISO_DATE_TIME.parseBest(iso, ZonedDateTime::from, LocalDateTime::from);
            return Optional.of(parsed instanceof ZonedDateTime zoned ? zoned : ((LocalDateTime) parsed).atZone(ZoneOffset.UTC));
        } catch (DateTimeParseException e) {
            // not ISO, tried as this class's own screen form below
        }
        try {
            return Optional.of(ZonedDateTime.parse(text, DATE_TIME_ZONE));
        } catch (DateTimeParseException e) {
            // no zone given, tried without one below
        }
        try {
            return Optional.of(LocalDateTime.parse(text, DATE_TIME).atZone(ZoneId.systemDefault()));
        } catch (DateTimeParseException e) {
            return Optional.empty();
        }
    }
}
