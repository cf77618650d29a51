/*
 * Accepts a ten-digit phone number written as groups of three, three and four digits, with
 * optional parentheses and separators.
 */
package com.zenrolio.android.mcseller.utils.validator;

import android.content.Context;
import android.widget.EditText;

public class IsUsPhoneNumber extends BaseValidation {
    /**
     * Each parenthesis is optional on its own, and each gap may hold one '-', '.' or space. "(555)
     * 123-4567", "555.123.4567" and "5551234567" match, while "+1 555 123 4567" does not.
     */
    static String phoneValidationUSCandaRegex = "^\\(?([0-9]{3})\\)?[-. ]?([0-9]{3})[-. ]?([0-9]{4})$";

    protected IsUsPhoneNumber(Context context) {
        super(context);
    }

    public static Validation build(Context context){
        return new IsUsPhoneNumber(context);
    }

    @Override
    public ValidationResult validate(Field field) {
        EditText tv = field.getTextView();

        String phone = tv.getText().toString();

        // String.matches needs the whole text to fit, so leading or trailing spaces make it fail.
        if(!phone.matches(phoneValidationUSCandaRegex)){
            return ValidationResult.buildFailed(tv, "Invalid phone number");
        }

        return ValidationResult.buildSuccess(tv);
    }
}
