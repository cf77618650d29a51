package com.zenrolio.android.mcseller.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;

public class UIUtils {

    // used as a multiplier to scale the session color to the background color
    public static final float SESSION_BG_COLOR_SCALE_FACTOR = 0.75f;

    // alpha of the black scrim that is drawn over the session photo in session details
    private static final float SESSION_PHOTO_SCRIM_ALPHA = 0.25f;

    // saturation of the session color drawn over the session photo in session details
    private static final float SESSION_PHOTO_SCRIM_SATURATION = 0.2f;

    private static final String TAG = "Utils";

    public static boolean hasJellyBeanMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean hasLolipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasICS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * Determines whether the device is a tablet (i.e. it has a large screen).
     *
     * @param context The calling context.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Calculate the progress (as a ratio from 0+ to 1) of value between minimum and max.
     *
     * @param value
     * @param min
     * @param max
     */
    public static  float getProgress(int value, int min, int max) {
        if (min == max) {
            throw new IllegalArgumentException("Max (" + max + ") cannot equal min (" + min + ")");
        }

        return (float) (value - min) / (float) (max - min);

         }

    /**
     * Function to convert milliseconds time to Timer Format
     * Hours:Minutes:Seconds
     * */
    public static  String milliSecondsToTimer(long milliseconds){
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int)( milliseconds / (1000*60*60));
        int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
        int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
        // Add hours if there
        if(hours > 0){
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if(seconds < 10){
            secondsString = "0" + seconds;
        }else{
            secondsString = "" + seconds;}

        // Minutes after hours take two digits too, as in 1:05:03.
        finalTimerString = finalTimerString + (hours > 0 && minutes < 10 ? "0" : "") + minutes + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }

    /**
     * Sets the alpha component of {@code color} to be {@code alpha}.
     */
    public static  int setColorAlpha(int color, float alpha) {
        int alpha255 = (int) (255 * alpha);
        alpha255 = Math.min(Math.max(alpha255, 0), 255);
        return Color.argb(alpha255, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Given a color, an amount to scale rgb components and will rescale if need be.
     */
    public static  int scaleColor(int color, float scaleFactor, boolean scaleAlpha) {
        return Color.argb(scaleAlpha ? Math.round(Color.alpha(color) * scaleFactor) : Color.alpha(color),
                Math.round(Color.red(color) * scaleFactor),
                Math.round(Color.green(color) * scaleFactor),
                Math.round(Color.blue(color) * scaleFactor));
    }

    /**
     * Scales a session swatch color such that it can be laid out on session details' background.
     */
    public static  int scaleSessionColorToDefaultBG(int color) {
        return UIUtils.scaleColor(color, SESSION_BG_COLOR_SCALE_FACTOR, false);
    }



    /**
     * Returning percentage out of 0 - 100
     * @param currentDuration     current position of Song
     * @param totalDuration     whole song duration
     * @return
     */
    public static int getProgressPercentage(long currentDuration, long totalDuration){
        Double percentage = (double) 0;

        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);

        // calculating percentage; nothing is played of a length not yet known
        if (totalSeconds == 0) {
            return 0;
        }
        percentage =(((double)currentSeconds)/totalSeconds)*100;

        // return percentage
        return percentage.intValue();
    }

    /**
     * Function to change progress to timer
     * @param progress      -
     * @param totalDuration
     * returns current duration in milliseconds
     * */
    public static int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double)progress) / 100) * totalDuration);
        // return current duration in milliseconds
        return currentDuration * 1000;
    }

    public static String formatStringToDecimalPlaces(String price){
        return "$"+String.format("%.2f",Double.parseDouble(price));
    }


    public static final String getEmptyPrice() {
        return "$0.00";
    }
}
