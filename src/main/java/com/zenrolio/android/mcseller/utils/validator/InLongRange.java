/*
 * Passes only when the text parses as a long strictly greater than mMin. Anything else gives a
 * failure whose message is formatted with mMin.
 */
package com.zenrolio.android.mcseller.utils.validator;

import android.content.Context;
import android.widget.EditText;

import com.zenrolio.android.mcseller.R;

public class InLongRange extends BaseValidation{

    private long mMin;



    private InLongRange(Context ctx, long min){
        super(ctx);
        this.mMin = min;
    }

    public static Validation build(Context ctx, long min){
        return new InLongRange(ctx, min);
    }

    @Override
    public ValidationResult validate(Field field) {
        EditText tv = field.getTextView();

        try {
            // With mMin 10, "10" fails and "11" passes. Text such as "", "10.5" or a value past
            // Long.MAX_VALUE throws and reaches the failure.
            if(Long.parseLong(tv.getText().toString()) > mMin){
                return ValidationResult.buildSuccess(tv);
            }
        } catch (NumberFormatException ignored) {}

        return ValidationResult.buildFailed(tv, mContext.getString(R.string.validation_not_in_long_range, mMin));
    }

}
