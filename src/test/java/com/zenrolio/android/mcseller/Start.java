package com.zenrolio.android.mcseller;

import android.content.Intent;

import com.zenrolio.android.mcseller.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the launcher would, on Robolectric as its host, against the stand-in server:
 * SplashActivity, its 2 s delay, then prints the activity it lands on. Not a test (the name keeps it
 * out of `mvn test`); run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        AppHost.start();
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            Intent next = AppHost.afterSplash();
            System.out.println("Landed on: " + next.getComponent().getClassName().replaceAll(".*\\.", ""));
        } finally {
            AppHost.stop();
        }
    }
}
