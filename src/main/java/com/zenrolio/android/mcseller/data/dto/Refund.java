/*
 * Gson fills each refund from the refund list answer. Every field is text with no setter, and any
 * absent key stays null.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

/**
 * One refund request. status stays "" until the seller settles it (Replace, Repair or Refund).
 */
public class Refund {
    @SerializedName("refund_id")
    String refundId;
    /**
     * The same order_id key an Order carries, held as text.
     */
    @SerializedName("order_id")
    String orderId;
    @SerializedName("product")
    String product;
    @SerializedName("product_price")
    String productPrice;
    @SerializedName("buyer_name")
    String buyerName;
    @SerializedName("email")
    String email;
    /**
     * Kept as sent; it is not parsed as a date.
     */
    @SerializedName("date")
    String date;
    /**
     * Quantity and productPrice are both text, so any amount worked out from them needs parsing
     * first.
     */
    @SerializedName("qty")
    String qty;
    @SerializedName("status")
    String status;
    /**
     * Both come from separate keys, return_reason and buyer_comment, so either can be null without
     * the other.
     */
    @SerializedName("return_reason")
    String returnReason;
    @SerializedName("buyer_comment")
    String buyerComment;
    @SerializedName("seller_remarks")
    String sellerRemarks;

    public String getRefundId() {
        return refundId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProduct() {
        return product;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getEmail() {
        return email;
    }

    public String getDate() {
        return date;
    }

    public String getQty() {
        return qty;
    }

    public String getStatus() {
        return status;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public String getBuyerComment() {
        return buyerComment;
    }

    public String getSellerRemarks() {
        return sellerRemarks;
    }
}
