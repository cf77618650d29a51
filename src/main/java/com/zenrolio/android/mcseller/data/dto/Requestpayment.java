package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

/**
 * One order the seller can ask to be paid for. Amounts are text; paymentCompletedStatus "P" means
 * pending. isSelected is screen state only and never read from or written to JSON.
 */
public class Requestpayment {
    @SerializedName("order_id")
    String orderId;
    @SerializedName("namount")
    String namount;
    @SerializedName("admin_count")
    String adminCount;
    @SerializedName("amount_receivable")
    String amountRecevable;
    @SerializedName("payment_completed_status")
    String paymentCompletedStatus;
    transient boolean isSelected;

    public String getOrderId() {
        return orderId;
    }

    public String getNamount() {
        return namount;
    }

    public String getAdminCount() {
        return adminCount;
    }

    public String getAmountRecevable() {
        return amountRecevable;
    }

    public String getPaymentCompletedStatus() {
        return paymentCompletedStatus;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
