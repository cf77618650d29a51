/*
 * Contract for showing a failed ValidationResult and removing the errors already shown.
 */
package com.zenrolio.android.mcseller.utils.validator;

public interface ValidationFailedRenderer {
    void showErrorMessage(ValidationResult result);
    void clear();
}
