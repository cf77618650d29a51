/*
 * Second add-product screen, set up like the first: its own layout plus a toolbar with an up arrow
 * and the "Add Product" title.
 */
package com.zenrolio.android.mcseller.view.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.zenrolio.android.mcseller.R;

public class AddProductSecondScreenActivity extends BaseActivity {


    Toolbar mToolbar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product_second_screen);

        // The toolbar is looked up after setContentView. Since it is not installed as the support
        // action bar, the title goes straight onto it.
        mToolbar = findViewById(R.id.toolbar_actionbar);
        mToolbar.setNavigationIcon(R.drawable.ic_up);
        // Back goes through the dispatcher, which finishes the activity when no callback claims
        // the event.
        mToolbar.setNavigationOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        mToolbar.setTitle("Add Product");
    }
}
