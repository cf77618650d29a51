package com.zenrolio.android.mcseller.utils.validator;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds the fields of one screen and checks them all at once, showing each failure on its
 * EditText through a TextViewValidationFailedRenderer.
 */
public class Form {

    private List<Field> mFields = new LinkedList<Field>();
    private ValidationFailedRenderer mValidationFailedRenderer;

    public Form(Context context){
        mValidationFailedRenderer = new TextViewValidationFailedRenderer(context);
    }

    /**
     * The same Field object is kept only once, so adding it again (as happens each time sections
     * load) does not make one removeField call leave a copy behind.
     */
    public void addField(Field field){
        if(!mFields.contains(field)){
            mFields.add(field);
        }
    }

    public void removeField(Field field){
        mFields.remove(field);
    }

    /**
     * Clears the errors shown by the previous call, then runs every field without stopping at the
     * first invalid one, so all failures are shown together. When one EditText fails several
     * checks, the last failure shown is the one left on it.
     */
    public boolean isValid(){
        mValidationFailedRenderer.clear();

        boolean valid = true;
        for(Field field : mFields){
            FieldValidationResult result = field.validate();
            if(!result.isValid()){
                valid = false;
                for(ValidationResult failed : result.getFailedValidationResults()){
                    mValidationFailedRenderer.showErrorMessage(failed);
                }
            }
        }

        return valid;
    }
}
