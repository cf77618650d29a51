/*
 * Signs a seller in by checking the user name and password, handing them to the user manager, and
 * then registering a newly generated device id. On success it stores the returned user info and
 * opens Home as a fresh task. The password goes through DataEncryptor.encryptWithMd5 before it
 * leaves this screen, and the Form built in onCreate gates the click. The device id, the stored id
 * and the static BaseActivity.ACCESS_TOKEN are shared state written here and read through the user
 * manager and BaseActivity.
 */
package com.zenrolio.android.mcseller.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.api.ResponseListener;
import com.zenrolio.android.mcseller.data.dto.LoginResponse;
import com.zenrolio.android.mcseller.data.error.Error;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.zenrolio.android.mcseller.utils.DataEncryptor;
import com.zenrolio.android.mcseller.utils.ProgressUtils;
import com.zenrolio.android.mcseller.utils.UniqueIdGenerator;
import com.zenrolio.android.mcseller.utils.validator.Field;
import com.zenrolio.android.mcseller.utils.validator.Form;
import com.zenrolio.android.mcseller.utils.validator.IsUserName;
import com.zenrolio.android.mcseller.utils.validator.NotEmpty;
import com.zenrolio.android.mcseller.view.activity.BaseActivity;
import com.zenrolio.android.mcseller.view.activity.ForgotPasswordActivity;
import com.zenrolio.android.mcseller.view.activity.Home;

public class LoginFragment extends BaseFragment {
    Form form;
    EditText editUserName;
    EditText editPassword;
    Button btnLogin;
    TextView txtForgotPassword;


    /**
     * Returns a fragment with an empty argument bundle, and nothing in this class reads those
     * arguments.
     */
    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        form = new Form(requireActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        editUserName = view.findViewById(R.id.edit_user_name);
        editPassword = view.findViewById(R.id.edit_password);
        txtForgotPassword = view.findViewById(R.id.txt_forgot_password);

        // Opens the forgot-password screen as a separate activity, and this activity is not
        // finished.
        txtForgotPassword.setOnClickListener(v -> {
            Intent intent = new Intent(requireActivity(), ForgotPasswordActivity.class);
            requireActivity().startActivity(intent);
        });

        btnLogin = view.findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(v -> {
            if (form.isValid()) {
                // Login is handed off first, with the user name and the MD5 form of the password.
                // doGcmInitialisation then runs at once on the same click, without waiting for any
                // result here.
                AppFactory.getUserManagerInstance().getGcmIdAndDoLogin(editUserName.getText()
                        .toString(), DataEncryptor.encryptWithMd5(editPassword.getText().toString()));
                doGcmInitialisation();
            }
        });
        addEditTextValidator();
        return view;
    }


    /**
     * Generates a long id, stores it through the user manager and sets it as ACCESS_TOKEN before
     * the request, then sends it with setGcmDeviceId. The LoginResponse that comes back drives the
     * move to Home.
     */
    private void doGcmInitialisation() {

        ProgressUtils.showProgressDialog("", "Contacting server", requireActivity(), false);
        // Prefixing an empty string turns the long into its decimal text.
        final String dev_id = "" + UniqueIdGenerator.generateLongId();
        AppFactory.getUserManagerInstance().storeDevId(dev_id, requireActivity());
        BaseActivity.ACCESS_TOKEN = dev_id;

        AppFactory.getUserManagerInstance().setGcmDeviceId(dev_id, new ResponseListener<LoginResponse>() {
            @Override
            public void onDataResponse(LoginResponse response) {
                ProgressUtils.dismissProgressDialog();
                // A callback that arrives after detachment returns here, because requireActivity
                // would throw without a host.
                if (!isAdded()) return;
                AppFactory.getUserManagerInstance().storeUserInfo(response, requireActivity());
                // Read back from storage after storeUserInfo, so the token comes from what the
                // user manager now holds.
                BaseActivity.ACCESS_TOKEN = AppFactory.getUserManagerInstance().getDevId(requireActivity());
                BaseActivity.selectedSegment = 1;
                Intent i = new Intent(requireActivity(), Home.class);
                // NEW_TASK together with CLEAR_TASK clears the existing task, so Back from Home
                // cannot return to this login screen.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                requireActivity().finish();
            }

            @Override
            public void onErrorResponse(Error error) {
                ProgressUtils.dismissProgressDialog();
                showErrorMessage(error);
            }
        });
    }


    /**
     * The user name must pass IsUserName and the password only NotEmpty, and form.isValid() checks
     * both together.
     */
    private  void addEditTextValidator() {
        Field userNameField =
                Field.using(editUserName).validate(IsUserName.build(requireActivity()));
        form.addField(userNameField);

        Field passField =
                Field.using(editPassword).validate(NotEmpty.build(requireActivity()));
        form.addField(passField);
    }
}
