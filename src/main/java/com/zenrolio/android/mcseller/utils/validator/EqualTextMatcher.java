/*
 * Checks that two EditTexts hold identical text and fails on the first view with a fixed message
 * when they differ.
 */
package com.zenrolio.android.mcseller.utils.validator;

import android.content.Context;
import android.widget.EditText;

public class EqualTextMatcher extends BaseValidation {

    public static String COMPARE_TEXT = "";

    protected EqualTextMatcher(Context context) {
        super(context);
    }

    public static Validation build(Context context) {
        return new EqualTextMatcher(context);
    }

    @Override
    public ValidationResult validate(Field field) {
        EditText tv = field.getTextView();

        // The Field must be built with Field.using(tv, second). With the one-view form this
        // returns null, and reading its text below throws.
        EditText secondField = field.getSecondTextView();

        String first = tv.getText().toString();
        String second = secondField.getText().toString();

        // The comparison is exact and case-sensitive, so "abc" against "abc " fails.
        if (first.equals(second)) {
            return ValidationResult.buildSuccess(tv);
        } else
            return ValidationResult.buildFailed(tv, "Password does not match");

    }
}
