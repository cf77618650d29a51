/*
 * Gson reads the sub-category answer: status plus the sub-categories under "data"; an absent key
 * leaves the list null.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubCategoryResponse {
    @SerializedName("status")
    int status;
    @SerializedName("data")
    List<SubCategory> subCategories;

    public int getStatus() {
        return status;
    }

    public List<SubCategory> getSubCategories() {
        return subCategories;
    }
}
