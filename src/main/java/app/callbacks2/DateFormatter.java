package app.callbacks2;

import android.text.format.DateFormat;

import java.util.Calendar;

/**
 * Stateless utility for converting timestamp strings to formatted date strings.
 */
public final class DateFormatter {

    /**
     * Parses {@code millisString} as a timestamp, applies it to {@code calendar},
     * and returns {@code outputCalendar} formatted with {@code format}.
     */
    public static String formatMillis(String millisString, Calendar calendar,
                                      String format, Calendar outputCalendar) {
        // The time is parsed into calendar, but outputCalendar is what gets formatted.
        // AnnouncementLoadListener passes the same instance for both. A non-numeric string throws
        // NumberFormatException.
        calendar.setTimeInMillis(Long.parseLong(millisString));
        return DateFormat.format(format, outputCalendar).toString();
    }
}
