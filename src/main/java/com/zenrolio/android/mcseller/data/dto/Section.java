package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A section of a category. checked is the seller's pick in the section dialog, not JSON.
 */
public class Section {
    @SerializedName("section_id")
    String sectionId;
    @SerializedName("section_name")
    String sectionName;
    transient boolean checked;

    public String getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void toggleChecked() {
        checked = !checked;
    }
}
