/*
 * Gson reads the refund list answer: status plus the refund requests under "data"; an absent list
 * stays null.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RefundListResponse {
    @SerializedName("status")
    int status;
    @SerializedName("data")
    List<Refund> refundList;

    public int getStatus() {
        return status;
    }

    public List<Refund> getRefundList() {
        return refundList;
    }
}
