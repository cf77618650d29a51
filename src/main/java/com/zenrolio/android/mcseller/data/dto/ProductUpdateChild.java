/*
 * Gson-mapped child entry of a product update: option values under "optionsvalues" as a list of
 * string-to-string maps, with additional price, discount and stock as strings.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class ProductUpdateChild {
    /**
     * The field name optionalValues differs from the JSON key "optionsvalues"; the annotation, not
     * the field name, decides what is read and written.
     */
    @SerializedName("optionsvalues")
    List<Map<String, String>> optionalValues;

    public List<Map<String, String>> getOptionalValues() {
        return optionalValues;
    }

    public void setOptionalValues(List<Map<String, String>> optionalValues) {
        this.optionalValues = optionalValues;
    }

    @SerializedName("additional_price")
    String additionalprice;
    @SerializedName("discount")
    String discount;
    @SerializedName("product_stock")
    String stock;

    public String getAdditionalprice() {
        return additionalprice;
    }

    public void setAdditionalprice(String additionalprice) {
        this.additionalprice = additionalprice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }


}
