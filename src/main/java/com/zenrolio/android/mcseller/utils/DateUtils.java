/*
 * Converts date and time strings between the forms the server sends and the forms shown on screen,
 * each method with its own SimpleDateFormat patterns. A parse failure is printed and turned into a
 * fallback result instead of being thrown. Every method builds its formatters anew on each call,
 * so no formatter is shared between threads.
 */
package com.zenrolio.android.mcseller.utils;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Converts a GMT time in yyyy-MM-dd'T'HH:mm:ss'Z' form to local time in MM/dd/yyyy HH:mm:ss form
     */
    @SuppressLint("SimpleDateFormat")
    public static String getFormatedDateTime(String time) {
        Date parsed = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "MM/dd/yyyy HH:mm:ss");
        SimpleDateFormat timeFormat = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss'Z'");
        // Only the input is read as GMT; the output formatter keeps the device time zone, so
        // 12:00:00 GMT shows as 14:00:00 on a device two hours ahead.
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            parsed = timeFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            // Text in another form is shown as it came.
            return time;
        }

        return "" + dateFormat.format(parsed);
    }

    public static String getDateTime(String date) {

        // Starts as the current time, so a null date, or one that fails to parse, gives the
        // current date in the output form.
        Date parsedDate = new Date();
        DateFormat formatter = new SimpleDateFormat("yyyy-mm-dd", Locale.ENGLISH);
        if (date != null) {
            try {
                parsedDate = formatter.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        DateFormat format = new SimpleDateFormat("mm-dd-yyyy");
        return format.format(parsedDate);

    }

    @SuppressLint("SimpleDateFormat")
    public static long getDateTimeInMilliseconds(String date) {
        // Stays 0 when the text does not parse, so 0 marks a failed parse.
        long timeStampSeconds = 0;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");

            Date parsedDate = null;
            try {
                parsedDate = dateFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return timeStampSeconds;
            }
            // The text is read in the device time zone, and integer division drops the
            // milliseconds: 1500 ms after the epoch gives 1.
            timeStampSeconds = (parsedDate.getTime()) / 1000; // Time in seconds

        } catch (android.net.ParseException e) {
            e.printStackTrace();
        }
        return timeStampSeconds;
    }

    public static String dateToDayOfWeek(String date) {

        // Expects the day first, then the month, then the year.
        SimpleDateFormat inFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date parsedDate = null;
        try {
            parsedDate = inFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // Text in another form is shown as it came.
            return date;
        }
        // EEEE gives the full weekday name and MMM the short month name, both in the device's
        // default locale.
        SimpleDateFormat outFormat = new SimpleDateFormat("EEEE d MMM yyyy");
        String formatted = outFormat.format(parsedDate);
        return formatted;
    }
}
