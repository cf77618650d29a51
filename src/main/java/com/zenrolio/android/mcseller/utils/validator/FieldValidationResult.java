package com.zenrolio.android.mcseller.utils.validator;

import java.util.LinkedList;
import java.util.List;

/**
 * Collects the results of every check of one Field, in the order the checks ran. The field is
 * valid only when none of them failed.
 */
public class FieldValidationResult {

    private List<ValidationResult> mFailedResults = new LinkedList<ValidationResult>();

    public void addValidationResult(ValidationResult result){
        if(!result.isValid()){
            mFailedResults.add(result);
        }
    }

    public boolean isValid(){
        return mFailedResults.isEmpty();
    }

    /**
     * Only the failures, in the order the checks ran; empty when the field is valid.
     */
    public List<ValidationResult> getFailedValidationResults(){
        return mFailedResults;
    }
}
