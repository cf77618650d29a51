package com.zenrolio.android.mcseller.utils.validator;

/**
 * Validates the given field and returns the {@link ValidationResult}.
 * */
public interface Validation {
    /**
     * Each implementation reads the field's EditText and builds a success or a failure result for
     * it.
     */
    ValidationResult validate(Field field);
}
