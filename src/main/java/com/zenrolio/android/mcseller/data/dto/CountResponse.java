/*
 * Gson reads the count answer: status plus one ProductCount object under "data", null when that
 * key is absent.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

public class CountResponse {
    @SerializedName("status")
    int status;
    @SerializedName("data")
    ProductCount productCount;

    public int getStatus() {
        return status;
    }

    public ProductCount getProductCount() {
        return productCount;
    }
}
