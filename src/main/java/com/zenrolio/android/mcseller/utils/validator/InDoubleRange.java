/*
 * Passes only when the text parses as a double strictly greater than mMin.
 */
package com.zenrolio.android.mcseller.utils.validator;

import android.content.Context;
import android.widget.EditText;

import com.zenrolio.android.mcseller.R;

public class InDoubleRange extends BaseValidation {

    private double mMin;

    private InDoubleRange(Context ctx, double min){
        super(ctx);
        this.mMin = min;
    }

    public static Validation build(Context ctx, double min){
        return new InDoubleRange(ctx, min);
    }

    @Override
    public ValidationResult validate(Field field) {
        EditText tv = field.getTextView();

        try {
            // The check is strict: with mMin 0, "0" fails and "0.01" passes. Unparseable text such
            // as "" or "abc" throws and falls through to the failure. "NaN" parses, but the
            // comparison is false, so it fails too.
            if(Double.parseDouble(tv.getText().toString()) > mMin){
                return ValidationResult.buildSuccess(tv);
            }
        } catch (NumberFormatException ignored) {}

        return ValidationResult.buildFailed(tv, mContext.getString(R.string.validation_not_in_double_range, mMin));
    }
}
