/*
 * Gson reads the order list answer: status plus the orders under "data"; a missing key leaves the
 * list null.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListResponse {
    @SerializedName("status")
    int status;
    @SerializedName("data")
    List<Order> orders;

    public int getStatus() {
        return status;
    }

    public List<Order> getOrders() {
        return orders;
    }
}
