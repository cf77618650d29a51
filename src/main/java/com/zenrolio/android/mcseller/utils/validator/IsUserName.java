/*
 * Checks only that the EditText is not empty, and fails with a message from a string resource.
 */
package com.zenrolio.android.mcseller.utils.validator;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.zenrolio.android.mcseller.R;

public class IsUserName extends BaseValidation {

    protected IsUserName(Context context) {
        super(context);
    }

    public static Validation build(Context context){
        return new IsUserName(context);
    }

    @Override
    public ValidationResult validate(Field field) {
        EditText tv = field.getTextView();

        // TextUtils.isEmpty is true for null or zero length, so whitespace-only text such as "  "
        // passes.
        if(!TextUtils.isEmpty(tv.getText())){
            return ValidationResult.buildSuccess(field.getTextView());
        }

        return ValidationResult.buildFailed(field.getTextView(), mContext.getString(R.string.error_valid_username));
    }
}
