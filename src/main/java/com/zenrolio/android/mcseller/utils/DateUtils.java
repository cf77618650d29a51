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
        Date formatted = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "MM/dd/yyyy HH:mm:ss");
        SimpleDateFormat timeFormat = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss'Z'");
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            formatted = timeFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            // Text in another form is shown as it came.
            return time;
        }

        return "" + dateFormat.format(formatted);
    }

    public static String getDateTime(String date) {

        Date date1 = new Date();
        DateFormat formatter = new SimpleDateFormat("yyyy-mm-dd", Locale.ENGLISH);
        if (date != null) {
            try {
                date1 = formatter.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        DateFormat format = new SimpleDateFormat("mm-dd-yyyy");
        return format.format(date1);

    }

    @SuppressLint("SimpleDateFormat")
    public static long getDateTimeInMilliseconds(String date) {
        long timeStampSeconds = 0;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");

            Date dateFormated = null;
            try {
                dateFormated = dateFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return timeStampSeconds;
            }
            timeStampSeconds = (dateFormated.getTime()) / 1000; // Time in seconds

        } catch (android.net.ParseException e) {
            e.printStackTrace();
        }
        return timeStampSeconds;
    }

    public static String dateToDayOfWeek(String date) {

        SimpleDateFormat inFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date_result = null;
        try {
            date_result = inFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // Text in another form is shown as it came.
            return date;
        }
        SimpleDateFormat outFormat = new SimpleDateFormat("EEEE d MMM yyyy");
        String goal = outFormat.format(date_result);
        return goal;
    }
}
