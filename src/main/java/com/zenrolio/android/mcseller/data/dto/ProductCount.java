/*
 * Gson-mapped set of counters: six counts arrive as strings and one flag as an int, each bound to
 * its JSON key by @SerializedName.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

public class ProductCount {
    /**
     * Counts are strings, so a caller must parse them before comparing or adding, and a missing
     * key yields null rather than zero.
     */
    @SerializedName("message_count")
    String messageCount;
    @SerializedName("order_count")
    String orderCount;
    @SerializedName("payment_count")
    String paymentCount;
    @SerializedName("product_count")
    String productCount;
    @SerializedName("refund_count")
    String refundCount;
    @SerializedName("review_count")
    String reviewCount;
    /**
     * The key is camel-case, unlike the snake_case counter keys, and Gson matches it
     * case-sensitively. An absent key leaves the int at 0, which looks the same as a sent 0.
     */
    @SerializedName("enableProductAdd")
    int enableProductAdd;

    public int getEnableProductAdd() {
        return enableProductAdd;
    }

    public void setEnableProductAdd(int enableProductAdd) {
        this.enableProductAdd = enableProductAdd;
    }

    public String getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(String messageCount) {
        this.messageCount = messageCount;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getPaymentCount() {
        return paymentCount;
    }

    public void setPaymentCount(String paymentCount) {
        this.paymentCount = paymentCount;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getRefundCount() {
        return refundCount;
    }

    public void setRefundCount(String refundCount) {
        this.refundCount = refundCount;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }
}
