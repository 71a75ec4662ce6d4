/*
 * Turns date strings into Date values, reading ISO 8601 by hand and falling back to
 * SimpleDateFormat patterns. parse walks a single offset through year, month, day, optional time,
 * fraction and zone, using parseDigits for fixed-width numbers, skipDigits to find where a
 * fraction ends and matchesCharAt for optional separators. Text it cannot read, whether through a
 * thrown exception or an unknown zone marker, goes to parseFallback, which returns null when no
 * pattern fits.
 */
package com.solnotor.mywellness.sdk.android.common.internalInterface;

import android.os.Build;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

class Iso8601Parser {
    /**
     * Zone used for a 'Z' suffix and for +00:00 or +0000.
     */
    static final TimeZone GMT = TimeZone.getTimeZone("GMT");

    /**
     * Bounds-checked character test, so optional separators can be probed at the end of the string
     * without throwing.
     */
    private static boolean matchesCharAt(String value, int offset, char charToMatch) {
        return offset < value.length() && value.charAt(offset) == charToMatch;
    }

    /**
     * Tries up to three patterns in turn and returns the first successful parse; a pattern that
     * throws just moves on to the next, and null comes back when the last one fails too. The two
     * patterns with the X zone letter are only tried when SDK_INT is at least N, so older devices
     * go straight to the zone-less pattern.
     */
    private static Date parseFallback(String date) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss XXX", Locale.getDefault()).parse(date);
            }
        } catch (Exception e) {
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXXXX", Locale.getDefault()).parse(date);
            }
        } catch (Exception e1) {
        }

        try {
            // With no zone in the text, SimpleDateFormat reads this in the device's default time
            // zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date);
        } catch (Exception e3) {
            return null;
        }
    }

    /**
     * Returns the index of the first non-digit at or after offset, or the string length if digits
     * run to the end or offset is already past it.
     */
    static private int skipDigits(String date, int offset) {
        int len = date.length();

        for (; offset < len; offset++) {
            int digit = date.charAt(offset);
            if (digit < '0' || digit > '9') {
                return offset;
            }
        }

        return date.length();
    }

    /**
     * Fields are read at fixed widths whatever the separators, so "2020-01-02" and "20200102" give
     * the same date. Returns null rather than throwing when neither this reader nor the fallback
     * patterns accept the text.
     */
    public static Date parse(String date) throws ParseException {
        try {
            int offset = 0;

            TimeZone timezone = GMT;
            // Stays 0 unless a '.' fraction follows the seconds.
            int millisecond = 0;

            // extract YEAR
            int year = parseDigits(date, offset, offset += 4);
            // The dash is optional; without it the month digits start right after the year.
            if (matchesCharAt(date, offset, '-')) {
                offset += 1;
            }

            // extract MONTH
            int month = parseDigits(date, offset, offset += 2);
            if (matchesCharAt(date, offset, '-')) {
                offset += 1;
            }

            // extract DATE
            int day = parseDigits(date, offset, offset += 2);

            boolean timeFields = false;
            // Only a 'T' directly after the day starts the time fields; a space or any other
            // character leaves timeFields false.
            if (matchesCharAt(date, offset, 'T')) {
                timeFields = true;
            }

            // Date only, e.g. "2020-01-02": the result is midnight in the default time zone, with
            // month - 1 matching Calendar's zero-based months.
            if (!timeFields && date.length() <= offset) {
                return new GregorianCalendar(year, month - 1, day).getTime();
            }

            // Time parts default to zero, so "2020-01-02Z" skips the time block and becomes
            // midnight GMT.
            int hour = 0;
            int minute = 0;
            int second = 0;

            // extract the TIME fields (if there - it is optional)
            if (timeFields) {
                // extract HOUR
                hour = parseDigits(date, offset += 1, offset += 2);
                if (matchesCharAt(date, offset, ':')) {
                    offset += 1;
                }

                // extract MINUTES
                minute = parseDigits(date, offset, offset += 2);
                if (matchesCharAt(date, offset, ':')) {
                    offset += 1;
                }

                // seconds are present unless the time zone follows the minutes
                if (date.length() > offset) {
                    // A character after the minutes that is not a zone marker starts two seconds
                    // digits, so "10:15:30Z" reads 30 while "10:15Z" keeps second at 0.
                    char last = date.charAt(offset);

                    if (last != 'Z' && last != '+' && last != '-') {
                        // extract SECONDS
                        second = parseDigits(date, offset, offset += 2);
                        // Seconds 60 to 62 are clamped to 59 because the non-lenient calendar
                        // below would reject them.
                        second = (second > 59) && (second < 63) ? 59 : second;

                        // extract MILLISECONDS, reading at most 3 digits
                        if (matchesCharAt(date, offset, '.')) {
                            // offset now points at the first fraction digit.
                            offset += 1;
                            // endDigits marks where the run of fraction digits ends, scanning from
                            // the second digit; the first digit is always checked by parseDigits,
                            // since end is at least offset + 1.
                            int endDigits = skipDigits(date, offset + 1);
                            int end = Math.min(endDigits, offset + 3);
                            int fraction = parseDigits(date, offset, end);
                            // Scales to milliseconds: ".12Z" gives end - offset = 2, fraction 12,
                            // and 12 * 10^1 = 120; ".123456" reads 123 and drops the rest without
                            // rounding.
                            millisecond = (int) (fraction * Math.pow(10, 3 - (end - offset)));

                            // Jumps past every fraction digit, including any beyond the third, so
                            // the zone check sees the next non-digit.
                            offset = endDigits;
                        }
                    }
                }
            }

            // A zone marker must be here; if the string has ended, charAt throws
            // StringIndexOutOfBoundsException, which the catch below handles like any other
            // unreadable input.
            char offsetChar = date.charAt(offset);
            if (offsetChar == 'Z') {
                timezone = GMT;
            } else if (offsetChar == '+' || offsetChar == '-') {
                // Everything from the sign to the end is taken as the offset, so nothing may
                // follow it.
                String timezoneId = date.substring(offset);
                if ("+0000".equals(timezoneId) || "+00:00".equals(timezoneId)) {
                    timezone = GMT;
                } else {
                    // For example "+05:30" becomes "GMT+05:30"; TimeZone.getTimeZone returns plain
                    // GMT for an ID it does not understand.
                    String impliedTZ = "GMT" + timezoneId;
                    timezone = TimeZone.getTimeZone(impliedTZ);

                    String tzId = timezone.getID();
                    // A recognised custom zone reports its ID as GMT+hh:mm, so "+0530" passes
                    // through the colon-stripped comparison; any other mismatch, such as the GMT
                    // returned for an unknown ID, sends the string to parseFallback.
                    if (!tzId.equals(impliedTZ) && !tzId.replace(":", "").equals(impliedTZ)) {
                        return parseFallback(date);
                    }
                }
            } else {
                // Any other character after the date or time, such as a space, means the text is
                // not in this form.
                return parseFallback(date);
            }

            Calendar calendar = new GregorianCalendar(timezone);
            // Non-lenient, so an impossible field such as month 13 or day 32 throws
            // IllegalArgumentException when getTime computes the result instead of rolling over.
            calendar.setLenient(false);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
            calendar.set(Calendar.MILLISECOND, millisecond);

            return calendar.getTime();
        } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
            // not parseable as ISO 8601: try the other formats
            try {
                // Reached for out-of-range indexes and for NumberFormatException from parseDigits,
                // which is a subclass of IllegalArgumentException.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss XXX", Locale.getDefault()).parse(date);
                }
            } catch (Exception e1) {
            }
            return parseFallback(date);
        }
    }

    /**
     * Reads s from beginIndex up to endIndex as a base-10 number, throwing NumberFormatException
     * for a bad range or any non-digit; an empty range gives 0, and Character.digit also accepts
     * non-ASCII Unicode digits.
     */
    static private int parseDigits(String s, int beginIndex, int endIndex)
            throws NumberFormatException {
        if (beginIndex < 0 || endIndex > s.length() || beginIndex > endIndex) {
            throw new NumberFormatException(s);
        }
        // accumulated negatively, as Integer.parseInt does
        int result = 0;
        int index = beginIndex;
        int digit;
        if (index < endIndex) {
            digit = Character.digit(s.charAt(index++), 10);
            if (digit < 0) {
                throw new NumberFormatException("Invalid number: "
                        + s.substring(beginIndex, endIndex));
            }
            result = -digit;
        }
        while (index < endIndex) {
            digit = Character.digit(s.charAt(index++), 10);
            if (digit < 0) {
                throw new NumberFormatException("Invalid number: "
                        + s.substring(beginIndex, endIndex));
            }
            // For "2020" result goes -2, -20, -202, -2020, and the final negation returns 2020.
            result *= 10;
            result -= digit;
        }
        return -result;
    }
}
