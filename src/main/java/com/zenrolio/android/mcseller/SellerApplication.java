/*
 * Application subclass whose startup hook only runs the platform's default onCreate.
 */
package com.zenrolio.android.mcseller;

import android.app.Application;

public class SellerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
