/*
 * Gson reads the payment list answer: status plus the Payment items under "data"; absent data
 * gives null, not an empty list.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentResponse {
    @SerializedName("status")
    int status;
    @SerializedName("data")
    List<Payment> paymentList;

    public int getStatus() {
        return status;
    }

    public List<Payment> getPaymentList() {
        return paymentList;
    }
}
