/*
 * Inflates activity_login as the whole screen; the toolbar field is not assigned here.
 */
package com.zenrolio.android.mcseller.view.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.zenrolio.android.mcseller.R;

/**
 * Login screen of the application
 */

public class LoginActivity extends BaseActivity {
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }
}
