/*
 * Lets the user change their password. The user enters the current password once and the new one
 * twice. Validation requires all three inputs to be non-empty and the two new entries to match.
 * Only then are the user id and MD5 hashes of the old and first new password sent through the user
 * manager. On success the inputs are cleared and the server's message is shown as a toast. On
 * error a dialog appears through BaseFragment. The form is built in onCreate and filled in
 * onCreateView, which runs later.
 */
package com.zenrolio.android.mcseller.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.api.ResponseListener;
import com.zenrolio.android.mcseller.data.dto.BaseResponse;
import com.zenrolio.android.mcseller.data.error.Error;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.zenrolio.android.mcseller.utils.DataEncryptor;
import com.zenrolio.android.mcseller.utils.ProgressUtils;
import com.zenrolio.android.mcseller.utils.ToastUtils;
import com.zenrolio.android.mcseller.utils.validator.EqualTextMatcher;
import com.zenrolio.android.mcseller.utils.validator.Field;
import com.zenrolio.android.mcseller.utils.validator.Form;
import com.zenrolio.android.mcseller.utils.validator.NotEmpty;
import com.zenrolio.android.mcseller.view.activity.ChangePasswordActivity;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ChangePasswordFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ChangePasswordFragment extends BaseFragment {

    /**
     * editPasswordSecond is used only for the match check and is never sent.
     */
    EditText editOldPassword,editPasswordFirst,editPasswordSecond;
    Button btnChangePassword;
    ChangePasswordActivity mChangePasswordActivity;
    Form mForm;


    /**
     * The arguments bundle is empty; the fragment needs no input.
     */
    public static ChangePasswordFragment newInstance() {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only calls super. BaseFragment's host capture happens in onAttach(Context), which is the
     * variant that invokes this one.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mForm = new Form(requireActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_change_password,
                container, false);
        editOldPassword= rootView.findViewById(R.id.edit_old_password);
        editPasswordFirst= rootView.findViewById(R.id.edit_new_password1);
        editPasswordSecond=rootView.findViewById(R.id.edit_new_password2);
        btnChangePassword = rootView.findViewById(R.id.btn_login);
        btnChangePassword.setOnClickListener(clickView -> {
            if (mForm.isValid()) {
                changePassword();
            }
        });
        addEditTextValidator();
        return rootView;
    }

    private void addEditTextValidator(){
        mForm.addField(Field.using(editOldPassword)
                .validate(NotEmpty.build(requireActivity())));
        mForm.addField(Field.using(editPasswordFirst)
                .validate(NotEmpty.build(requireActivity())));
        mForm.addField(Field.using(editPasswordSecond)
                .validate(NotEmpty.build(requireActivity())));
        // A fourth entry ties both new-password inputs to EqualTextMatcher. It is kept separate
        // from the non-empty checks on each input.
        mForm.addField(Field.using(editPasswordFirst,editPasswordSecond)
                .validate(EqualTextMatcher.build(requireActivity())));

    }

    private void changePassword()
    {
        ProgressUtils.showProgressDialog("", "Changing Password...", requireActivity(), false);
        // The user id comes from the user manager for this activity. Neither password leaves the
        // device as typed: both are passed through encryptWithMd5 first. Only the first new entry
        // is sent, since validation required the two to be equal.
        AppFactory.getUserManagerInstance().
                changePassword(AppFactory.getUserManagerInstance().getUserId(
                        requireActivity()), DataEncryptor.encryptWithMd5(editOldPassword.getText().toString()),
                        DataEncryptor.encryptWithMd5(editPasswordFirst.getText().toString()), new
                        ResponseListener<BaseResponse>() {
                    @Override
                    public void onDataResponse(BaseResponse data) {
                        // Cleared before the isAdded check, so a repeat change needs the passwords
                        // typed again.
                        editOldPassword.setText("");
                        editPasswordFirst.setText("");
                        editPasswordSecond.setText("");
                        ProgressUtils.dismissProgressDialog();
                        // A toast needs the activity, which requireActivity cannot supply once the
                        // fragment is detached.
                        if (!isAdded()) return;
                        ToastUtils.showShortToast(requireActivity(), data.getData());
                    }

                    @Override
                    public void onErrorResponse(Error error) {
                        ProgressUtils.dismissProgressDialog();
                        // showErrorMessage returns early when the fragment is no longer added.
                        showErrorMessage(error);
                    }
                });
    }
}
