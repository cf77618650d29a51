/*
 * Gson-mapped record of one product option: its additional price, discount, option id and stock,
 * all kept as strings, plus a list of attribute maps read from "optionAttributes". Values are
 * stored exactly as parsed, with no numeric conversion or checking.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class ProductOption {

    /**
     * Each list entry is one JSON object of string keys to string values; the field name differs
     * from the key "optionAttributes", so renaming the field is harmless but changing the
     * annotation breaks parsing.
     */
    @SerializedName("optionAttributes") List<Map<String, String>> productSecondOptionList;
    @SerializedName("additional_price")
    String additionalPrice;
    @SerializedName("discount")
    String discount;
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

    public List<Map<String, String>> getProductSecondOptionList() {
        return productSecondOptionList;
    }

    public void setProductSecondOptionList(List<Map<String, String>> productSecondOptionList) {
        this.productSecondOptionList = productSecondOptionList;
    }

    public String getProductStock() {
        return productStock;
    }

    public void setProductStock(String productStock) {
        this.productStock = productStock;
    }

}
