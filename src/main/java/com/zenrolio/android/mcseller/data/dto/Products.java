/*
 * Gson-mapped response for a product listing: an integer status, a flag read from
 * "enableProductAdd", the list of ProductResponse entries under "data", and string settings for a
 * listing fee and Stripe payments. Every value is stored as parsed; missing keys leave the ints at
 * 0 and the other fields null.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Products {

    @SerializedName("status")
    int status;



    /**
     * Read from "enableProductAdd" as an int, so callers compare numbers rather than booleans; an
     * absent key gives 0.
     */
    @SerializedName("enableProductAdd") int isEnabled;
    @SerializedName("data")
    List<ProductResponse> productResponses;

    @Expose
    @SerializedName("product_listing_fee")
    private String productListingFee;
    @Expose
    @SerializedName("stripe_payment_enable")
    private String stripePaymentEnable;
    @Expose
    @SerializedName("stripe_payment_test_mode")
    private String stripePaymentTestMode;
    @Expose
    @SerializedName("stripe_publish_key")
    private String stripePublishKey;
    @Expose
    @SerializedName("stripe_secretkey")
    private String stripeSecretkey;

    public int getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(int isEnabled) {
        this.isEnabled = isEnabled;
    }

    public List<ProductResponse> getProductResponses() {
        return productResponses;
    }

    public void setProductResponses(List<ProductResponse> productResponses) {
        this.productResponses = productResponses;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getProductListingFee() {
        return productListingFee;
    }

    public void setProductListingFee(String productListingFee) {
        this.productListingFee = productListingFee;
    }

    public String getStripePaymentEnable() {
        return stripePaymentEnable;
    }

    public void setStripePaymentEnable(String stripePaymentEnable) {
        this.stripePaymentEnable = stripePaymentEnable;
    }

    public String getStripePaymentTestMode() {
        return stripePaymentTestMode;
    }

    public void setStripePaymentTestMode(String stripePaymentTestMode) {
        this.stripePaymentTestMode = stripePaymentTestMode;
    }

    public String getStripePublishKey() {
        return stripePublishKey;
    }

    public void setStripePublishKey(String stripePublishKey) {
        this.stripePublishKey = stripePublishKey;
    }

    public String getStripeSecretkey() {
        return stripeSecretkey;
    }

    public void setStripeSecretkey(String stripeSecretkey) {
        this.stripeSecretkey = stripeSecretkey;
    }


}
