/*
 * Fails the field when its text is exactly "0" or "0.00", and passes everything else.
 */
package com.zenrolio.android.mcseller.utils.validator;

import android.content.Context;
import android.widget.EditText;

public class IsZero extends BaseValidation {


    public static Validation build(Context context) {
        return new IsZero(context);
    }

    protected IsZero(Context context) {
        super(context);
    }

    @Override
    public ValidationResult validate(Field field) {
        EditText tv = field.getTextView();

        String amount = tv.getText().toString();

        // Only these two spellings count as zero, so "0.0", "00", "0.000" and "" all pass.
        boolean isPlainZero = amount.matches("0");
        // matches() needs the whole text to fit, and the dot is escaped: "0" and "0.00" fail.
        boolean isDecimalZero = amount.matches("0\\.00");

        if(isPlainZero || isDecimalZero){
            return ValidationResult.buildFailed(tv, "Field cannot be zero");
        }

        return ValidationResult.buildSuccess(tv);

    }
}
