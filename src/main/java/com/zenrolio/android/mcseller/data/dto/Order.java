/*
 * One row of the seller's order list as Gson reads it: id, total and status, all text, so the
 * total is never parsed as a number here.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

public class Order {
    @SerializedName("order_id")
    String orderId;
    @SerializedName("order_total")
    String orderTotal;
    /**
     * The status text: Pending, Rejected, Shipped, Delivered or Cancelled.
     */
    @SerializedName("order_status")
    String status;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public String getStatus() {
        return status;
    }
}
