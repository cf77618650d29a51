/*
 * Edit-profile screen whose up arrow and system back both relaunch Home as a fresh task, instead
 * of returning to the previous screen.
 */
package com.zenrolio.android.mcseller.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;

import com.zenrolio.android.mcseller.R;

public class EditProfileActivity extends BaseActivity {

    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        mToolbar = findViewById(R.id.toolbar_actionbar);
        mToolbar.setNavigationIcon(R.drawable.ic_up);
        mToolbar.setNavigationOnClickListener(view -> relaunchHomeScreen());
        mToolbar.setTitle("Edit Profile");

        // An enabled callback takes over system back, so this activity never pops in the normal
        // way.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                relaunchHomeScreen();
            }
        });

    }

    private void relaunchHomeScreen() {
        Intent i = new Intent(this, Home.class);
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK.
        // Together they finish every activity in the task, this one included, and leave Home
        // alone.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }
}
