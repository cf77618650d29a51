/*
 * Pairs one or two EditTexts with an ordered list of Validation rules. Callers chain
 * validate(rule) to add rules, then call validate() to run them all against this field. The
 * outcomes are gathered into one FieldValidationResult. Each rule reads the views back through the
 * getters.
 */
package com.zenrolio.android.mcseller.utils.validator;

import android.widget.EditText;

import java.util.LinkedList;
import java.util.List;

public class Field {

    private EditText mTextView;
    private EditText mSecondTextView;
    private List<Validation> mValidations = new LinkedList<Validation>();

    private Field(EditText tv){
        mTextView = tv;
    }

    private Field(EditText tv, EditText second){
        mTextView = tv;
        mSecondTextView = second;
    }

    public static Field using(EditText tv){
        Field result = new Field(tv);
        return result;
    }

    public static Field using(EditText tv, EditText second){
        Field result = new Field(tv, second);
        return result;
    }

    /**
     * Returns this so that calls can be chained. Adding the same rule twice makes it run twice.
     */
    public Field validate(Validation validation){
        mValidations.add(validation);
        return this;
    }

    public EditText getTextView(){return mTextView;}
    public EditText getSecondTextView(){return mSecondTextView;}

    public FieldValidationResult validate(){
        FieldValidationResult result = new FieldValidationResult();

        // Every rule runs in the order it was added, even after one has failed. With no rules, an
        // empty result comes back.
        for(Validation validation : mValidations){
            ValidationResult vr = validation.validate(this);
            result.addValidationResult(vr);
        }

        return result;
    }
}
