/*
 * Forgot-password screen. It inflates its layout, installs the shared toolbar, titles it and gives
 * it an up arrow that dispatches back.
 */
package com.zenrolio.android.mcseller.view.activity;

import android.os.Bundle;

import com.zenrolio.android.mcseller.R;

public class ForgotPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);


        // Repeats the base call now that the layout exists, so the toolbar is found. The
        // getToolBar calls below depend on this.
        enableActionBarToolbar();
        this.setTitle("Forgot Password?");
        getToolBar().setNavigationIcon(R.drawable.ic_up);
        getToolBar().setNavigationOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());

    }
}
