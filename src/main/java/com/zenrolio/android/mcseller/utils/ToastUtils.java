package com.zenrolio.android.mcseller.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * It will display a Toast that last for short time
     *
     * @param context (Activity,Application) anything must has a context
     * @param message that we want to display
     */
    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * It will display a Toast that last for Long time
     *
     * @param context (Activity,Application) anything must has a context
     * @param message that we want to display
     */
    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * It will display a Toast that last for short time
     *
     * @param context (Activity,Application) anything must has a context
     * @param message that we want to display
     */
    public static void showDebugShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * It will display a Toast that last for long time
     *
     * @param context (Activity,Application) anything must has a context
     * @param message that we want to display
     */
    public static void showDebugLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();

    }
}
