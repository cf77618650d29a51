/*
 * Collects an email address, checks it with a Form, and asks the user manager to send a
 * password-recovery mail to it. The Form is created in onCreate, and its email field is registered
 * once the view exists. The button only sends the request when Form.isValid() passes. A progress
 * dialog opens before the request and is dismissed in both callbacks.
 */
package com.zenrolio.android.mcseller.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.api.ResponseListener;
import com.zenrolio.android.mcseller.data.error.Error;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.zenrolio.android.mcseller.utils.ProgressUtils;
import com.zenrolio.android.mcseller.utils.validator.Field;
import com.zenrolio.android.mcseller.utils.validator.Form;
import com.zenrolio.android.mcseller.utils.validator.IsEmail;

public class ForgotPasswordFragment extends BaseFragment {
    /**
     * Built in onCreate from the activity, so it exists before onCreateView registers the email
     * field on it.
     */
    Form mForm;
    Button btnRecovery;
    EditText editEmail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mForm = new Form(requireActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);

        btnRecovery = view.findViewById(R.id.btn_login);
        editEmail = view.findViewById(R.id.edit_email);

        btnRecovery.setOnClickListener(v -> {
            // An invalid email stops here, so no dialog opens and no request is sent.
            if (mForm.isValid()) {
                ProgressUtils.showProgressDialog("", "Sending recovery mail...", requireActivity(), false);
                resetPassword();
            }
        });

        // Runs after editEmail is bound, because the validator is built around that view.
        addEditTextValidator();
        return view;
    }

    private void addEditTextValidator() {
        Field emailField =
                Field.using(editEmail).validate(IsEmail.build(requireActivity()));
        mForm.addField(emailField);
    }


    private void resetPassword() {
        AppFactory.getUserManagerInstance().forgotPassword(editEmail.getText().toString(), new ResponseListener<String>() {
            @Override
            public void onDataResponse(String message) {
                // Cleared before the attached check, so the field empties even when the fragment
                // has already left its activity.
                editEmail.setText("");
                ProgressUtils.dismissProgressDialog();
                // The reply can arrive after the fragment is detached, and returning here keeps
                // showSuccessMessage from running without a host.
                if (!isAdded()) return;
                showSuccessMessage(message);
            }

            @Override
            public void onErrorResponse(Error error) {
                ProgressUtils.dismissProgressDialog();
                showErrorMessage(error);
            }
        });
    }
}
