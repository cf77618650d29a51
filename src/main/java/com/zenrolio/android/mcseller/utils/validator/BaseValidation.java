/*
 * Common base for validations, holding the Context that subclasses can use to load message
 * strings.
 */
package com.zenrolio.android.mcseller.utils.validator;

import android.content.Context;

abstract class BaseValidation implements Validation {

    protected Context mContext;

    protected BaseValidation(Context context) {
        this.mContext = context;
    }

}
