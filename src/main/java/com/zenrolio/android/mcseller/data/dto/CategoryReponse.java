/*
 * Gson reads a category list answer: the status code plus the categories under "data"; an absent
 * list stays null.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryReponse {
    @SerializedName("status")
    int status;
    @SerializedName("data")
    List<Category> categories;

    public int getStatus() {
        return status;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
