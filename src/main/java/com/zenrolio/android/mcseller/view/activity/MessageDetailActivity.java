/*
 * Shows one message's details under a toolbar set as the support action bar, so the setTitle call
 * lands in it.
 */
package com.zenrolio.android.mcseller.view.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.zenrolio.android.mcseller.R;

public class MessageDetailActivity extends BaseActivity {
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message_detail);

        mToolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_up);
        // The up arrow delegates to the back dispatcher, so up and system back share the same
        // handling.
        mToolbar.setNavigationOnClickListener((v) -> {
            getOnBackPressedDispatcher().onBackPressed();
        });
        setTitle("Message Details");

    }
}
