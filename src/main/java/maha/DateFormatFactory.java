package maha;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Makes the date formats UiUtils uses, with English digits whatever the device locale.
 */
public class DateFormatFactory {

    /**
     * Returns a fresh instance on each call, because SimpleDateFormat must not be shared across
     * threads.
     */
    public static SimpleDateFormat create(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH);
    }
}
