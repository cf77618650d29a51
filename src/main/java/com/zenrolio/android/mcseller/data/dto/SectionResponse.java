/*
 * Gson reads a category's section answer: status plus the sections under "data", a list despite
 * the singular name.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SectionResponse {
    @SerializedName("status")
    int status;
    @SerializedName("data")
    List<Section> section;

    public int getStatus() {
        return status;
    }

    public List<Section> getSection() {
        return section;
    }
}
