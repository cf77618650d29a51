package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A leaf category under a main category; path names the way to it, e.g. "Clothing > Shirts".
 */
public class SubCategory {
    @SerializedName("category_id")
    String categoryId;
    @SerializedName("category_name")
    String categoryName;
    @SerializedName("path")
    String path;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getPath() {
        return path;
    }
}
