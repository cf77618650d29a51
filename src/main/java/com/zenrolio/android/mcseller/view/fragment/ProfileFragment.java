/*
 * Shows the signed-in seller's profile and links to the screens for editing it and changing the
 * password. Each time the view is built, fetchData puts up a blocking progress dialog, requests
 * the profile for the user id the user manager holds, stores the result back on that manager and
 * copies each field into the text views bound in onCreateView. Those fields must be bound before
 * the reply arrives, which holds because fetchData is only called at the end of onCreateView. On
 * failure the dialog is closed and the error is passed to showErrorMessage.
 */
package com.zenrolio.android.mcseller.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.api.ResponseListener;
import com.zenrolio.android.mcseller.data.dto.Profile;
import com.zenrolio.android.mcseller.data.error.Error;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.zenrolio.android.mcseller.utils.ProgressUtils;
import com.zenrolio.android.mcseller.view.activity.ChangePasswordActivity;
import com.zenrolio.android.mcseller.view.activity.EditProfileActivity;

public class ProfileFragment extends BaseFragment {
    /**
     * Bound from the inflated layout in onCreateView and written by loadDataOnUi, so they refer to
     * the current view only.
     */
    TextView txtUserName, txtAddress, txtEmail, txtFirstName, txtLastName, txtPhone, txtCompany, txtStoreName;
    TextView txtZip, txtState, txtCity, txtCountry, txtpaypalemail;
    Button btnEdit, btnchangepaswd;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile, null);
        txtUserName = view.findViewById(R.id.txt_user_name);
        txtEmail = view.findViewById(R.id.txt_email);
        txtFirstName = view.findViewById(R.id.txt_first_name);
        txtLastName = view.findViewById(R.id.txt_last_name);
        txtCompany = view.findViewById(R.id.txt_company);
        txtAddress = view.findViewById(R.id.txt_address);
        txtCity = view.findViewById(R.id.txt_city);
        txtState = view.findViewById(R.id.txt_state);
        txtCountry = view.findViewById(R.id.txt_country);
        txtZip = view.findViewById(R.id.txt_zip);
        txtPhone = view.findViewById(R.id.txt_phone);
        txtpaypalemail = view.findViewById(R.id.txt_paypal_email);
        txtStoreName = view.findViewById(R.id.txt_store_name);


        btnEdit = view.findViewById(R.id.btn_edit);
        // Both buttons only start a new activity. Nothing here reloads the profile when that
        // activity returns, so changes appear only once onCreateView runs again and calls
        // fetchData.
        btnEdit.setOnClickListener(v -> {
            Intent intent = new Intent(requireActivity(), EditProfileActivity.class);
            startActivity(intent);
        });

        btnchangepaswd = view.findViewById(R.id.btn_change_password);
        btnchangepaswd.setOnClickListener(v -> {
            Intent intent = new Intent(requireActivity(), ChangePasswordActivity.class);
            startActivity(intent);
        });

        // Called after every view is bound, because the success callback writes straight into
        // these fields.
        fetchData();
        return view;
    }

    private void fetchData() {

        ProgressUtils.showProgressDialog("","Loading...",requireActivity(),false);
        AppFactory.getUserManagerInstance().getSellerProfile(AppFactory.getUserManagerInstance().getUserId(requireActivity()), new ResponseListener<Profile>() {
            @Override
            public void onDataResponse(Profile profile) {
                // The dialog is dismissed first on both the success and the error path, so it does
                // not outlive the reply.
                ProgressUtils.dismissProgressDialog();
                // The profile is stored on the shared user manager instance as well as being
                // shown.
                AppFactory.getUserManagerInstance().setProfile(profile);
                loadDataOnUi(profile);
            }

            @Override
            public void onErrorResponse(Error error) {
                ProgressUtils.dismissProgressDialog();
                showErrorMessage(error);
            }
        });
    }

    private void loadDataOnUi(Profile profile){

        // Only the user name gets an explicit null check, with null mapped to an empty string. The
        // other getters' results go to setText as they are.
        if (profile.getUserName() != null) {
            txtUserName.setText(profile.getUserName());
        } else {
            txtUserName.setText("");
        }
        txtFirstName.setText(profile.getFirstName());
        txtLastName.setText(profile.getLastName());
        txtStoreName.setText(profile.getStoreName());
        txtPhone.setText(profile.getPhone());
        txtCity.setText(profile.getCity());
        txtState.setText(profile.getState());
        txtCountry.setText(profile.getCountry());
        txtZip.setText(profile.getZip());
        txtpaypalemail.setText(profile.getPayPalEmail());
        txtAddress.setText(profile.getAddress());
        txtCompany.setText(profile.getCompany());;
        txtEmail.setText(profile.getEmail());
    }
}
