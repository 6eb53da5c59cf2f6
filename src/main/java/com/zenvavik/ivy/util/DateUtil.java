/*
 * Formats epoch milliseconds as text down to the minute; a new SimpleDateFormat on each call
 * avoids sharing that non-thread-safe class.
 */
package com.zenvavik.ivy.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** A time in milliseconds since the epoch as "yyyy-MM-dd HH:mm" in the device's time zone. */
    public static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
