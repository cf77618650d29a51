/*
 * Stand-in for Stripe's PaymentSheet SDK (com.stripe:stripe-android), which can't be built here:
 * it needs androidx.core 1.7+, which Debian's aapt can't link. Only what the app calls. It shows
 * no UI and charges nothing: presentWithPaymentIntent answers unpaid (Canceled) unless a test has
 * called setNextResultForTest first.
 */
package com.stripe.android.paymentsheet;

import androidx.fragment.app.Fragment;

public class PaymentSheet {

    private static PaymentSheetResult nextResult;

    private final PaymentSheetResultCallback callback;

    public PaymentSheet(Fragment fragment, PaymentSheetResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Test hook, not part of Stripe's API: the result the next presentWithPaymentIntent call hands
     * its callback. It is used once and then cleared, so later calls answer Canceled again;
     * passing null clears it at once.
     */
    public static synchronized void setNextResultForTest(PaymentSheetResult result) {
        nextResult = result;
    }

    private static synchronized PaymentSheetResult takeNextResult() {
        PaymentSheetResult result = nextResult;
        nextResult = null;
        return result != null ? result : new PaymentSheetResult.Canceled();
    }

    /**
     * Hands the callback its result at once, on the calling thread (the app calls it on the main
     * thread): Canceled, or what setNextResultForTest set.
     */
    public void presentWithPaymentIntent(String paymentIntentClientSecret, Configuration configuration) {
        callback.onPaymentSheetResult(takeNextResult());
    }

    public static class CustomerConfiguration {

        private final String id;
        private final String ephemeralKeySecret;

        public CustomerConfiguration(String id, String ephemeralKeySecret) {
            this.id = id;
            this.ephemeralKeySecret = ephemeralKeySecret;
        }
    }

    public static class Configuration {

        private final String merchantDisplayName;
        private final CustomerConfiguration customer;
        private final boolean allowsDelayedPaymentMethods;

        private Configuration(Builder builder) {
            this.merchantDisplayName = builder.merchantDisplayName;
            this.customer = builder.customer;
            this.allowsDelayedPaymentMethods = builder.allowsDelayedPaymentMethods;
        }

        public static class Builder {

            private final String merchantDisplayName;
            private CustomerConfiguration customer;
            private boolean allowsDelayedPaymentMethods;

            public Builder(String merchantDisplayName) {
                this.merchantDisplayName = merchantDisplayName;
            }

            public Builder customer(CustomerConfiguration customer) {
                this.customer = customer;
                return this;
            }

            public Builder allowsDelayedPaymentMethods(boolean allowsDelayedPaymentMethods) {
                this.allowsDelayedPaymentMethods = allowsDelayedPaymentMethods;
                return this;
            }

            public Configuration build() {
                return new Configuration(this);
            }
        }
    }
}
