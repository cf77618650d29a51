package com.zenrolio.android.mcseller.data.dto;

/**
 * One attribute row of a product option on the detail screen, e.g. name "Color", value "Red".
 */
public class ProductAttribute {
    String name;
    String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
