package app.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Date helpers for lists and the Material date-range picker (which works on UTC midnights). */
public final class DateTimeUtils {
    private DateTimeUtils() {
    }

    /** The first millisecond of the local day that holds millis. */
    public static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** A local time as the picker's UTC time of the same wall-clock date. */
    public static Long toUtcMillis(long millis) {
        return millis + TimeZone.getDefault().getOffset(millis);
    }

    /** The picker selection (UTC midnight) of the local day that holds millis. */
    public static Long toSelectionMillis(long millis) {
        long start = startOfDay(millis);
        return start + TimeZone.getDefault().getOffset(start);
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
