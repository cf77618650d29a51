/*
 * Gson model of a server answer: a numeric status beside a "data" object read into a Profile.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

public class ProfileRespnse {
    @SerializedName("status")
    int status;
    /**
     * The JSON key stays "data" whatever this field is named, so renaming the field keeps the
     * mapping.
     */
    @SerializedName("data")
    Profile profile;

    public int getStatus() {
        return status;
    }

    public Profile getProfile() {
        return profile;
    }
}
