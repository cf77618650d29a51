package com.zenrolio.android.mcseller.utils.validator;

import android.widget.EditText;

/**
 * The outcome of one check on one EditText. A failure carries the message the renderer shows on
 * that EditText; a success carries none.
 */
public class ValidationResult {

    private EditText mTextView;
    private boolean mValid;
    private String mMessage;

    private ValidationResult(EditText tv, boolean valid, String message){
        mTextView = tv;
        mValid = valid;
        mMessage = message;
    }

    public static ValidationResult buildSuccess(EditText tv){
        return new ValidationResult(tv, true, null);
    }

    public static ValidationResult buildFailed(EditText tv, String message){
        return new ValidationResult(tv, false, message);
    }

    public EditText getTextView(){return mTextView;}
    public String getMessage(){return mMessage;}
    public boolean isValid(){return mValid;}
}
