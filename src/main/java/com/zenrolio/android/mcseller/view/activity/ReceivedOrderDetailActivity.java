/*
 * Shows a received order's details with a fixed title in the support action bar. Up and back both
 * send the user to a fresh Home in a cleared task rather than to the previous screen.
 */
package com.zenrolio.android.mcseller.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;

import com.zenrolio.android.mcseller.R;

public class ReceivedOrderDetailActivity extends BaseActivity {
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_received_order_detail);

        mToolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_up);
        mToolbar.setNavigationOnClickListener((v) -> {
            // CLEAR_TASK with NEW_TASK removes every activity in the task before Home starts, so
            // Home rebuilds its drawer and reopens selectedSegment.
            Intent homeIntent = new Intent(ReceivedOrderDetailActivity.this, Home.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
        });
        setTitle("Order Details");

        // Back is overridden to match up; without this callback, back would just finish this
        // screen.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent homeIntent = new Intent(ReceivedOrderDetailActivity.this, Home.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeIntent);
            }
        });

    }
}
