package com.zenrolio.android.mcseller.utils.validator;

import android.content.Context;
import android.util.Patterns;
import android.widget.EditText;

import com.zenrolio.android.mcseller.R;

public class IsEmail extends BaseValidation {

    protected IsEmail(Context context) {
        super(context);
    }

    public static Validation build(Context context){
        return new IsEmail(context);
    }

    /**
     * The whole text must be one address as Android's Patterns.EMAIL_ADDRESS reads it:
     * "seller@shop.com" passes; "seller@", "seller.shop.com", empty text and text with a leading
     * or trailing space fail, since the text is sent as typed.
     */
    @Override
    public ValidationResult validate(Field field) {
        EditText tv = field.getTextView();

        if(Patterns.EMAIL_ADDRESS.matcher(tv.getText().toString()).matches()){
            return ValidationResult.buildSuccess(tv);
        }

        return ValidationResult.buildFailed(tv, mContext.getString(R.string.zvalidations_not_email));
    }
}
