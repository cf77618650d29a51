/*
 * Gson reads one order's detail answer: status plus the OrderDetail under "data", null if that key
 * is absent.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

public class OrderDetailResponse {
    @SerializedName("status")
    int status;
    @SerializedName("data")
    OrderDetail orderDetail;

    public int getStatus() {
        return status;
    }

    public OrderDetail getOrderDetail() {
        return orderDetail;
    }
}
