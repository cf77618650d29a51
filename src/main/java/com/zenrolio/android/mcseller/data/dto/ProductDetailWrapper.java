/*
 * Gson-mapped holder that reads the JSON key "productDetail" into an OrderDetailProduct; the field
 * name differs from the key, so the annotation decides the mapping.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

public class ProductDetailWrapper {
    @SerializedName("productDetail")
    OrderDetailProduct orderDetailProduct;

    public OrderDetailProduct getOrderDetailProduct() {
        return orderDetailProduct;
    }

    public void setOrderDetailProduct(OrderDetailProduct orderDetailProduct) {
        this.orderDetailProduct = orderDetailProduct;
    }
}
