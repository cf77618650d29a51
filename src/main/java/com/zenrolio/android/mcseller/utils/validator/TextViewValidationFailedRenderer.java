/*
 * Shows each validation failure as the error indicator on the failed EditText. It remembers those
 * views so that clear() can remove every error it set.
 */
package com.zenrolio.android.mcseller.utils.validator;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TextViewValidationFailedRenderer implements ValidationFailedRenderer {

    private Context mContext;
    private List<TextView> mTextViews = new ArrayList<TextView>();

    public TextViewValidationFailedRenderer(Context context){
        this.mContext = context;
    }

    @Override
    public void showErrorMessage(ValidationResult result) {
        EditText tv = result.getTextView();
        // A view is added once per failure, so a view that fails twice appears twice and clear()
        // just resets it twice.
        mTextViews.add(tv);

        tv.setError(result.getMessage());
    }

    @Override
    public void clear() {
        for(TextView tv : mTextViews){
            tv.setError(null);
        }

        // Emptying the list keeps the next round from touching views that were cleared now.
        mTextViews.clear();
    }
}
