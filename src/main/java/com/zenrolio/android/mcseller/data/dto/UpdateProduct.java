/*
 * Has setters only and no getters, so Gson reads the fields directly when it writes the JSON. A
 * field never set stays null, and by default Gson leaves null fields out, so only the values
 * actually set are sent.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The changes to one product, sent as JSON in the "product" field of updateproductdetail.
 */
public class UpdateProduct {
    @SerializedName("seller_id")
    String sellerId;
    @SerializedName("product_id")
    String productId;
    @SerializedName("product_name")
    String productName;
    @SerializedName("product_code")
    String productCode;
    /**
     * Text, sent exactly as given with no number formatting.
     */
    @SerializedName("product_price")
    String productPrice;
    /**
     * Each UpdateOption carries its own option id; a null list drops the options key, while an
     * empty list sends [].
     */
    @SerializedName("options")
    List<UpdateOption> options;

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setOptions(List<UpdateOption> options) {
        this.options = options;
    }
}
