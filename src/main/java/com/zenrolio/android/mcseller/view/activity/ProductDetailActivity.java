/*
 * Shows a product's details, titled with the name of the product detail the product manager
 * currently holds. Up and back both start a fresh Home in a cleared task instead of returning to
 * the previous screen.
 */
package com.zenrolio.android.mcseller.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.data.factory.AppFactory;

/**
 * Product Detail Screen
 */

public class ProductDetailActivity  extends BaseActivity {
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_detail);

        mToolbar = findViewById(R.id.toolbar_actionbar);
        // setSupportActionBar is not called here, so the title is set on the toolbar directly.
        mToolbar.setNavigationIcon(R.drawable.ic_up);
        mToolbar.setNavigationOnClickListener((v) -> {

            Intent homeIntent = new Intent(ProductDetailActivity.this, Home.class);
            // CLEAR_TASK with NEW_TASK drops every activity in the task, so Home's onCreate runs
            // again.
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
        });
        // getProductDetail() must hold a product before this screen starts, because its name is
        // read without a check.
        mToolbar.setTitle(AppFactory.getProductManagerInstance().getProductDetail().getProductName());


        // Back repeats the up action, so the system back button also lands on a new Home.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent homeIntent = new Intent(ProductDetailActivity.this, Home.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeIntent);
            }
        });

    }
}
