/*
 * Gson-mapped envelope for a response whose "data" key holds one ProductDetail and whose "status"
 * key holds an integer code, exposed through plain getters and setters.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

public class ProductDetailResponse {
    @SerializedName("data")
    ProductDetail productDetail;
    @SerializedName("status")
    int status;

    public ProductDetail getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(ProductDetail productDetail) {
        this.productDetail = productDetail;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
