package com.zenrolio.android.mcseller.data.error;

import com.google.gson.annotations.SerializedName;

/**
 * What a failed call hands to the screens. The managers also read a failed server body into it,
 * so the server's failure answer {"status":0,"data":"<message>"} fills error from "data".
 */
public class Error {
    @SerializedName("data")
    String error;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
