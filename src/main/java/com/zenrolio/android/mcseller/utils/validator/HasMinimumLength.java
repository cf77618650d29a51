package com.zenrolio.android.mcseller.utils.validator;

import android.content.Context;
import android.widget.EditText;

import com.zenrolio.android.mcseller.R;

/**
 * This validation check the length of the text using the {@link EditText#getText()}.<br>
 * Please, remember to change the allowed length inlfluenced by the input type allowed by the EditText.
 *
 * */
public class HasMinimumLength extends BaseValidation{

    private int mMin;

    private HasMinimumLength(Context context, int min) {
        super(context);
        this.mMin = min;
    }

    public static Validation build(Context context, int minLength){
        return new HasMinimumLength(context, minLength);
    }

    /**
     * Counts raw characters, so spaces count and empty text fails for any mMin above 0. With mMin
     * 6, "abc12" (5 characters) fails and "abc123" passes.
     */
    @Override
    public ValidationResult validate(Field field) {
        EditText tv = field.getTextView();
        if(tv.getText().toString().length() >= mMin){
            return ValidationResult.buildSuccess(tv);
        } else
        return ValidationResult.buildFailed(tv, mContext.getString(R.string.zvalidations_too_short, mMin));
    }
}
