/*
 * Gson maps one payment record from JSON onto string fields through their @SerializedName keys,
 * and the getters and setters only read and write those fields with no parsing or checks. Every
 * amount, date and status stays text, so any conversion is left to the caller. A key missing from
 * the JSON leaves its field null.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

public class Payment {
    /**
     * Bound to "admin_commision_amount". Gson matches the annotation string, not the Java name, so
     * renaming the field keeps parsing intact while editing the annotation does not.
     */
    @SerializedName("admin_commision_amount")
    String admissionCommisionAmount;
    @SerializedName("amount_paid")
    String amountpaid;
    @SerializedName("artist_id")
    String artistId;
    @SerializedName("artist_name")
    String artistName;
    @SerializedName("artist_payment_id")
    String artistpaymentId;
    @SerializedName("comments")
    String comments;
    /**
     * Percentage kept as the raw JSON text; nothing in this class combines it with the amount
     * fields.
     */
    @SerializedName("commission_percentage")
    String commisionPercentage;
    /**
     * Stored verbatim; its date format is neither checked nor parsed here.
     */
    @SerializedName("date_marked_for_payment")
    String datemarkedForpayment;
    @SerializedName("discount_amount")
    String discountAmount;
    @SerializedName("order_id")
    String orderId;
    @SerializedName("payment_date")
    String paymentDate;
    @SerializedName("payment_method")
    String paymentMethod;
    @SerializedName("payment_status")
    String paymentStatus;
    /**
     * Bound to "seller_order_total_amount", so getTotalAmount, not getSellerOrderTotalAmount,
     * returns the order total sent under that key.
     */
    @SerializedName("seller_order_total_amount")
    String totalAmount;
    /**
     * No annotation, so Gson reads and writes it under the key "sellerOrderTotalAmount" itself. It
     * stays null unless the JSON carries that exact camel-case key or a caller sets it.
     */
    String sellerOrderTotalAmount;
    @SerializedName("seller_viewed_status")
    String sellerViewedStatus;

    public String getAdmissionCommisionAmount() {
        return admissionCommisionAmount;
    }

    public void setAdmissionCommisionAmount(String admissionCommisionAmount) {
        this.admissionCommisionAmount = admissionCommisionAmount;
    }

    public String getAmountpaid() {
        return amountpaid;
    }

    public void setAmountpaid(String amountpaid) {
        this.amountpaid = amountpaid;
    }

    public String getArtistId() {
        return artistId;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getArtistpaymentId() {
        return artistpaymentId;
    }

    public void setArtistpaymentId(String artistpaymentId) {
        this.artistpaymentId = artistpaymentId;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getCommisionPercentage() {
        return commisionPercentage;
    }

    public void setCommisionPercentage(String commisionPercentage) {
        this.commisionPercentage = commisionPercentage;
    }

    public String getDatemarkedForpayment() {
        return datemarkedForpayment;
    }

    public void setDatemarkedForpayment(String datemarkedForpayment) {
        this.datemarkedForpayment = datemarkedForpayment;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    /**
     * Returns the unannotated field, not the value parsed from "seller_order_total_amount".
     */
    public String getSellerOrderTotalAmount() {
        return sellerOrderTotalAmount;
    }

    public void setSellerOrderTotalAmount(String sellerOrderTotalAmount) {
        this.sellerOrderTotalAmount = sellerOrderTotalAmount;
    }

    public String getSellerViewedStatus() {
        return sellerViewedStatus;
    }

    public void setSellerViewedStatus(String sellerViewedStatus) {
        this.sellerViewedStatus = sellerViewedStatus;
    }

    /**
     * Returns the value Gson parsed from "seller_order_total_amount".
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
