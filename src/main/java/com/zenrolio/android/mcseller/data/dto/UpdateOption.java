package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One option of a product update: ProductUpdateChild (price, discount, stock and the attribute
 * values under "optionsvalues") plus the id of the option it changes.
 */
public class UpdateOption extends ProductUpdateChild {
    @SerializedName("product_option_id")
    String productOptionId;

    public void setProductOptionId(String productOptionId) {
        this.productOptionId = productOptionId;
    }

    public void setAdditionalPrice(String additionalPrice) {
        setAdditionalprice(additionalPrice);
    }

    public void setProductStock(String productStock) {
        setStock(productStock);
    }

    /**
     * Takes the attribute rows as the detail screen writes them, "Color: "Red" (name, then the value
     * after a colon and a quote), and keeps each as {"optionName": name, "optionValue": value}, the
     * shape the product detail's optionAttributes have.
     */
    public void setOptionsvalues(List<String> optionsvalues) {
        if (optionsvalues == null) {
            setOptionalValues(null);
            return;
        }
        List<Map<String, String>> values = new ArrayList<>();
        for (String row : optionsvalues) {
            String text = row == null ? "" : row;
            if (text.startsWith("\"")) {
                text = text.substring(1);
            }
            if (text.endsWith("\"")) {
                text = text.substring(0, text.length() - 1);
            }
            int split = text.indexOf(": \"");
            int skip = 3;
            if (split < 0) {
                split = text.indexOf(':');
                skip = 1;
            }
            Map<String, String> value = new LinkedHashMap<>();
            value.put("optionName", split < 0 ? text.trim() : text.substring(0, split).trim());
            value.put("optionValue", split < 0 ? "" : text.substring(split + skip).trim());
            values.add(value);
        }
        setOptionalValues(values);
    }
}
