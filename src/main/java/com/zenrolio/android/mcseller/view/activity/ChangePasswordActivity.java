/*
 * Change-password screen. It inflates its layout and installs its toolbar as the support action
 * bar, with an up arrow that sends back through the dispatcher.
 */
package com.zenrolio.android.mcseller.view.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.zenrolio.android.mcseller.R;

public class ChangePasswordActivity extends BaseActivity {

    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        mToolbar = findViewById(R.id.toolbar_actionbar);
        // Installing the toolbar here makes the activity's setTitle call below show on it.
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_up);
        mToolbar.setNavigationOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        this.setTitle("Change Password?");
    }
}
