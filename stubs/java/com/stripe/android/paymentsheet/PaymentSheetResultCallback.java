/*
 * Stand-in for Stripe's PaymentSheet SDK (com.stripe:stripe-android), which can't be built here:
 * it needs androidx.core 1.7+, which Debian's aapt can't link. The callback a PaymentSheet hands
 * its result to (the app passes a method reference).
 */
package com.stripe.android.paymentsheet;

public interface PaymentSheetResultCallback {
    void onPaymentSheetResult(PaymentSheetResult paymentSheetResult);
}
