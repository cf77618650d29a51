/*
 * Passes when the text parses as a long that is at least mMin, with the bound included.
 */
package com.zenrolio.android.mcseller.utils.validator;

import android.content.Context;
import android.widget.EditText;

import com.zenrolio.android.mcseller.R;

public class GreaterThanOrEqualInLongRange extends BaseValidation{

    private long mMin;

    private GreaterThanOrEqualInLongRange(Context context, long min){
        super(context);
        this.mMin = min;
    }

    public static Validation build(Context context, long min){
        return new GreaterThanOrEqualInLongRange(context, min);
    }

    @Override
    public ValidationResult validate(Field field) {
        EditText tv = field.getTextView();

        try {
            // With mMin 5, "5" and "12" pass and "4" fails. Text such as "", "5.0" or a value
            // beyond the long range throws NumberFormatException and falls through to the failure
            // below.
            if(Long.parseLong(tv.getText().toString()) >= mMin  ){
                return ValidationResult.buildSuccess(tv);
            }
        } catch (NumberFormatException ignored) {}

        // The failure message is the string resource formatted with mMin.
        return ValidationResult.buildFailed(tv, mContext.getString(R.string.validation_not_in_double_range,mMin ));

    }
}
