/*
 * Gson fills one order line from its keys; there are no setters.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

/**
 * One product line of an order. Prices and quantity are text.
 */
public class OrderDetailProduct {
    @SerializedName("product_name")
    String productName;
    @SerializedName("product_code")
    String productCode;
    @SerializedName("price")
    String price;
    @SerializedName("discount")
    String discount;
    /**
     * The server's line total; nothing here derives it from price, quantity or discount.
     */
    @SerializedName("total")
    String total;
    /**
     * Quantity is text as well, so code that counts or multiplies must parse it and handle a
     * missing or non-numeric value.
     */
    @SerializedName("product_quantity")
    String productQuantity;

    public String getProductName() {
        return productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }

    public String getTotal() {
        return total;
    }

    public String getProductQuantity() {
        return productQuantity;
    }
}
