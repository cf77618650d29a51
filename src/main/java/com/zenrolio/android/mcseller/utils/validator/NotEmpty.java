/*
 * A required-field check: validate trims the EditText's text and returns a success for that view,
 * or a failure carrying the empty-field message that build's context supplies.
 */
package com.zenrolio.android.mcseller.utils.validator;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.zenrolio.android.mcseller.R;

public class NotEmpty extends BaseValidation {

    protected NotEmpty(Context context) {
        super(context);
    }

    /**
     * Callers get the Validation type; the constructor is protected, so outside callers create
     * instances here.
     */
    public static Validation build(Context context){
        return new NotEmpty(context);
    }

    /**
     * The text is trimmed first, so spaces alone count as empty: "" and "   " fail, " a " passes.
     */
    @Override
    public ValidationResult validate(Field field) {
        EditText tv = field.getTextView();

        if(!TextUtils.isEmpty(tv.getText().toString().trim())){
            return ValidationResult.buildSuccess(tv);
        }

        return ValidationResult.buildFailed(tv, mContext.getString(R.string.zvalidations_empty));
    }
}
