/*
 * Shows refund details under the support action bar. Up starts Home in a cleared task, while the
 * system back key keeps its default and just finishes this screen.
 */
package com.zenrolio.android.mcseller.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.zenrolio.android.mcseller.R;

public class RefundDetailActivity extends BaseActivity {
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_refund_detail);

        mToolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_up);
        mToolbar.setNavigationOnClickListener((v) -> {

            // CLEAR_TASK with NEW_TASK empties the task first, so Home starts fresh rather than
            // reusing an existing instance.
            Intent homeIntent = new Intent(RefundDetailActivity.this, Home.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
        });
        setTitle("Refund Details");


    }
}
