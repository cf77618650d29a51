/*
 * Shows the stored seller profile for editing and sends the changes. Validation runs in two steps:
 * first the form, then a phone-number pattern. If both pass, a new Profile is built from all
 * thirteen inputs and sent with the user id through the user manager. On success a toast is shown
 * and the host activity finishes. On error a dialog appears, and its OK button restarts Home as
 * the only screen. User name, state, country and zip cannot be edited, yet they are still
 * validated and sent back. Unlike the other input screens, the form is created here in
 * onCreateView, so each new view gets a fresh form.
 */
package com.zenrolio.android.mcseller.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.api.ResponseListener;
import com.zenrolio.android.mcseller.data.dto.BaseResponse;
import com.zenrolio.android.mcseller.data.dto.Profile;
import com.zenrolio.android.mcseller.data.error.Error;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.zenrolio.android.mcseller.utils.LogUtils;
import com.zenrolio.android.mcseller.utils.ProgressUtils;
import com.zenrolio.android.mcseller.utils.ToastUtils;
import com.zenrolio.android.mcseller.utils.validator.Field;
import com.zenrolio.android.mcseller.utils.validator.Form;
import com.zenrolio.android.mcseller.utils.validator.IsEmail;
import com.zenrolio.android.mcseller.utils.validator.NotEmpty;
import com.zenrolio.android.mcseller.view.activity.Home;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A simple {@link Fragment} subclass.
 */
public class EditProfileFragment extends BaseFragment {

    /**
     * Thirteen inputs, each copied into the outgoing Profile on save.
     */
    EditText editUserName,editEmail,editFirstName,editLastName,editCompany,editAddress,editCity,
        editState,editZip,editCountry,editPhone,editpaypalemail,editStoreName;
    Button btnSave;
    Form form;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        // Created per view, so fields from an earlier view are never kept.
        form = new Form(requireActivity());
        editUserName = rootView.findViewById(R.id.edit_user_name);
        editEmail = rootView.findViewById(R.id.edit_email);
        editFirstName = rootView.findViewById(R.id.edit_first_name);
        editLastName = rootView.findViewById(R.id.edit_last_name);
        editCompany = rootView.findViewById(R.id.edit_company);
        editAddress = rootView.findViewById(R.id.edit_address);
        editCity = rootView.findViewById(R.id.edit_city);
        editPhone = rootView.findViewById(R.id.edit_phone);
        editpaypalemail = rootView.findViewById(R.id.edit_paypal_email);
        editStoreName = rootView.findViewById(R.id.edit_store_name);
        editState = rootView.findViewById(R.id.edit_state);
        // State, country and zip hold only the loaded values. They are still sent, so those values
        // go back unchanged.
        editState.setEnabled(false);
        editCountry = rootView.findViewById(R.id.edit_countryy);
        editCountry.setEnabled(false);
        editZip = rootView.findViewById(R.id.edit_zip);
        editZip.setEnabled(false);
        btnSave = rootView.findViewById(R.id.btn_save);
        btnSave.setOnClickListener(view -> {
            LogUtils.WriteLog("EditProfileFragment: onCreateView: 73: Edit profile");

            // The phone pattern is checked only after every form field passes.
            if (form.isValid()) {
                // matches() must cover the whole input. The pattern accepts "5551234567",
                // "555-123-4567", "(555)123-4567" and "(555)1234567". It rejects "555 123 4567"
                // and "+15551234567".
                String regex = "\\d{10}|(?:\\d{3}-){2}\\d{4}|\\(\\d{3}\\)\\d{3}-?\\d{4}";

                final Pattern compiledPattern = Pattern.compile(regex);
                final Matcher matcher = compiledPattern.matcher(editPhone.getText());
                LogUtils.WriteLog("EditProfileFragment: onCreateView: 76: " + matcher.matches() +
                        editPhone.getText());
                if (!matcher.matches()) {
                    // Only a toast is shown; no field is marked and nothing is sent.
                    Toast.makeText(requireActivity(), "Phone No is not valid", Toast.LENGTH_SHORT).show();
                } else {
                    // A fresh Profile rather than the loaded one; any property not set below keeps
                    // whatever a new Profile holds.
                    Profile profile = new Profile();
                    profile.setUserName(editUserName.getText().toString());
                    profile.setAddress(editAddress.getText().toString());
                    profile.setCity(editCity.getText().toString());
                    profile.setFirstName(editFirstName.getText().toString());
                    profile.setLastName(editLastName.getText().toString());
                    profile.setPhone(editPhone.getText().toString());
                    profile.setPayPalEmail(editpaypalemail.getText().toString());
                    profile.setStoreName(editStoreName.getText().toString());
                    profile.setCompany(editCompany.getText().toString());
                    profile.setEmail(editEmail.getText().toString());
                    profile.setState(editState.getText().toString());
                    profile.setCountry(editCountry.getText().toString());
                    profile.setZip(editZip.getText().toString());
                    save(profile);
                }
            }
        });
        addValidator();
        // Runs after the lookups above. The user manager must already hold a profile, because a
        // null result throws NullPointerException at the first getter.
        loadProfile();

        return rootView;
    }
    private void loadProfile(){
        Profile profile = AppFactory.getUserManagerInstance().getProfile();
        editUserName.setText(profile.getUserName());
        // Disabled only after loading, so it still shows the stored name but cannot be edited.
        editUserName.setEnabled(false);
        editAddress.setText(profile.getAddress());
        editCity.setText(profile.getCity());
        editState.setText(profile.getState());
        editCountry.setText(profile.getCountry());
        editZip.setText(profile.getZip());
        editFirstName.setText(profile.getFirstName());
        editLastName.setText(profile.getLastName());
        editPhone.setText(profile.getPhone());
        editpaypalemail.setText(profile.getPayPalEmail());
        editStoreName.setText(profile.getStoreName());
        editCompany.setText(profile.getCompany());
        editEmail.setText(profile.getEmail());

    }
    private void addValidator() {
        form.addField(Field.using(editUserName).validate(NotEmpty.build(requireActivity())));
        form.addField(Field.using(editEmail).validate(NotEmpty.build(requireActivity())));
        // Email is registered twice, with NotEmpty and IsEmail as separate entries. The PayPal
        // email instead chains both validators on one field.
        form.addField(Field.using(editEmail).validate(IsEmail.build(requireActivity())));
        form.addField(Field.using(editFirstName).validate(NotEmpty.build(requireActivity())));
        form.addField(Field.using(editLastName).validate(NotEmpty.build(requireActivity())));
        form.addField(Field.using(editCompany).validate(NotEmpty.build(requireActivity())));
        form.addField(Field.using(editAddress).validate(NotEmpty.build(requireActivity())));
        form.addField(Field.using(editCity).validate(NotEmpty.build(requireActivity())));
        form.addField(Field.using(editState).validate(NotEmpty.build(requireActivity())));
        form.addField(Field.using(editCountry).validate(NotEmpty.build(requireActivity())));
        form.addField(Field.using(editZip).validate(NotEmpty.build(requireActivity())));
        form.addField(Field.using(editPhone).validate(NotEmpty.build(requireActivity())));
        form.addField(Field.using(editpaypalemail).validate(IsEmail.build(requireActivity())).
                validate(NotEmpty.build(requireActivity())));
    }
    private void save(Profile profile){
        ProgressUtils.showProgressDialog("", "Updating profile...", requireActivity(), false);
        // The user id is read from the user manager for this activity, just as the change-password
        // request does.
        AppFactory.getUserManagerInstance().updateSellerProfile(AppFactory
                .getUserManagerInstance().getUserId(requireActivity()),profile,new
                ResponseListener<BaseResponse>() {
            @Override
            public void onDataResponse(BaseResponse data) {
                ProgressUtils.dismissProgressDialog();
                // After this check getActivity is non-null, so finish closes the host and returns
                // to whatever screen is below it.
                if (!isAdded()) return;
                ToastUtils.showShortToast(getActivity(), data.getData());
                getActivity().finish();
            }

            @Override
            public void onErrorResponse(Error error) {
                ProgressUtils.dismissProgressDialog();
                // The custom handler must dismiss alertDialog itself before leaving for Home. If
                // the fragment is no longer added, showMessage returns and no relaunch happens.
                showMessage(error.getError(), view -> {
                    alertDialog.dismiss();
                    relaunchHomeScreen();
                });
            }
        });
    }

    /**
     * Called only from the error dialog's OK button while this screen is showing. The flags clear
     * the task so Home becomes the only activity.
     */
    private void relaunchHomeScreen() {
        Intent intent = new Intent(getActivity(), Home.class);
        //cancel all existing screen in stack and launch new screen
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
