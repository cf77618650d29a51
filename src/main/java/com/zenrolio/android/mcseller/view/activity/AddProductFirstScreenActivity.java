/*
 * First add-product screen. It inflates its layout and gives its toolbar an up arrow and a title.
 */
package com.zenrolio.android.mcseller.view.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.zenrolio.android.mcseller.R;

public class AddProductFirstScreenActivity extends BaseActivity {

    Toolbar mToolbar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product_first_screen);

        // The toolbar can only be found after setContentView. It is not made the support action
        // bar, so the title is set on the toolbar itself.
        mToolbar = findViewById(R.id.toolbar_actionbar);
        mToolbar.setNavigationIcon(R.drawable.ic_up);
        // The up arrow goes through the back dispatcher, so any registered back callbacks run
        // before the default finish.
        mToolbar.setNavigationOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        mToolbar.setTitle("Add Product");

    }
}
