/*
 * Gson-mapped option record with the same four string fields and JSON keys as ProductOption but
 * without its attribute list, so both classes can parse the same option object.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

public class ProductSecondOption {
    @SerializedName("additional_price")
    String additionalPrice;
    @SerializedName("discount")
    String discount;
    /**
     * Maps "product_option_id"; the getter and setter spell it productoptionId, which callers must
     * match.
     */
    @SerializedName("product_option_id") String productoptionId;
    @SerializedName("product_stock")
    String productStock;

    public String getAdditionalPrice() {
        return additionalPrice;
    }

    public void setAdditionalPrice(String additionalPrice) {
        this.additionalPrice = additionalPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getProductoptionId() {
        return productoptionId;
    }

    public void setProductoptionId(String productoptionId) {
        this.productoptionId = productoptionId;
    }

    public String getProductStock() {
        return productStock;
    }

    public void setProductStock(String productStock) {
        this.productStock = productStock;
    }





}
