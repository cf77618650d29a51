/*
 * Gson fills a category's id and display name from category_id and category_name; a missing key
 * leaves its field null.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

public class Category {
    @SerializedName("category_id")
    String categoryId;
    @SerializedName("category_name")
    String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
