package com.zenrolio.android.mcseller.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of stripes/cart-session.php, read as is (no status wrapper): the payment intent's
 * client secret, the customer's ephemeral key, the customer id and the publishable key.
 */
public class StripePaymentIntentResponse {
    @SerializedName("paymentIntent")
    String paymentIntent;
    @SerializedName("ephemeralKey")
    String ephemeralKey;
    @SerializedName("customer")
    String customer;
    @SerializedName("publishableKey")
    String publishableKey;

    public String getPaymentIntent() {
        return paymentIntent;
    }

    public String getEphemeralKey() {
        return ephemeralKey;
    }

    public String getCustomer() {
        return customer;
    }

    public String getPublishableKey() {
        return publishableKey;
    }
}
