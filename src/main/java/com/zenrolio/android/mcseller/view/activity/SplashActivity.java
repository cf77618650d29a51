/*
 * Shows a splash layout for two seconds, then routes by the stored user id: a null or empty id
 * goes to LoginActivity, and any other value goes to Home. The delayed task starts the next screen
 * and then finishes the splash. onDestroy cancels the task if the splash is destroyed before the
 * delay ends.
 */
package com.zenrolio.android.mcseller.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.data.factory.AppFactory;

public class SplashActivity extends BaseActivity {

    /**
     * Delay in milliseconds before routing.
     */
    private static final int SPLASH_TIME = 2000;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        handler.postDelayed(() -> {
            String userId =   AppFactory.getUserManagerInstance().getUserId(SplashActivity.this);
            if(TextUtils.isEmpty(userId)){
                navigateToLoginScreen();
            }else{
                navigateToHomeScreen();
            }
            finish();
        }, SPLASH_TIME);
    }

    @Override
    protected void onDestroy() {
        // A splash left before the delay ends starts no next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    private void navigateToLoginScreen() {
        Intent loginActivityIntent = new Intent(SplashActivity.this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK clears the task, so back from login exits instead of returning
        // to the splash.
        loginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        loginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginActivityIntent);
    }


    private void navigateToHomeScreen() {
        Intent homeActivityIntent = new Intent(SplashActivity.this, Home.class);
        // NEW_TASK with CLEAR_TASK clears the task, so back from Home does not return to the
        // splash.
        homeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        homeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homeActivityIntent);
    }
}
