/*
 * Stand-in for Stripe's PaymentSheet SDK (com.stripe:stripe-android), which can't be built here:
 * it needs androidx.core 1.7+, which Debian's aapt can't link. The three outcomes the app tells
 * apart: Canceled, Failed (with its error) and Completed.
 */
package com.stripe.android.paymentsheet;

public abstract class PaymentSheetResult {

    private PaymentSheetResult() {
    }

    /** The buyer closed the sheet without paying. */
    public static final class Canceled extends PaymentSheetResult {
    }

    /** The payment did not go through. */
    public static final class Failed extends PaymentSheetResult {

        private final Throwable error;

        public Failed(Throwable error) {
            this.error = error;
        }

        public Throwable getError() {
            return error;
        }
    }

    /** The payment went through. */
    public static final class Completed extends PaymentSheetResult {
    }
}
