/*
 * Static helpers that open or close the soft keyboard for a given text view through the system
 * InputMethodManager.
 */
package com.zenrolio.android.mcseller.utils.validator;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class FormUtils {

    public static void showKeyboard(Context context, TextView editText){
        InputMethodManager imm= (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, and in that case nothing happens.
        if(imm!=null){

            imm.showSoftInput(editText, 0);
        }
    }

    public static void hideKeyboard(Context context, TextView editText){
        InputMethodManager imm= (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm!=null){

            // Hiding goes by the view's window token, so it only acts while the view is attached
            // to a window.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

}
