/*
 * Stand-in for Stripe's Android SDK (com.stripe:stripe-android), which can't be built here: it
 * needs androidx.core 1.7+, which Debian's aapt can't link. Only what the app calls:
 * PaymentConfiguration.init(Context, String). The stand-in sheet talks to no server, so the key
 * is not used.
 */
package com.stripe.android;

import android.content.Context;

public class PaymentConfiguration {

    private PaymentConfiguration() {
    }

    public static void init(Context context, String publishableKey) {
    }
}
