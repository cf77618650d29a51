/*
 * Gson-mapped envelope whose "data" key holds a list of Requestpayment entries and whose "status"
 * key holds an integer; declaring status after the accessors does not change the mapping.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestPaymentResponse {
    @SerializedName("data")
    List<Requestpayment> requestpayments;

    public List<Requestpayment> getRequestpayments() {
        return requestpayments;
    }

    public void setRequestpayments(List<Requestpayment> requestpayments) {
        this.requestpayments = requestpayments;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @SerializedName("status")
    int status;
}
