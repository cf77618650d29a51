package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the calls that only report an outcome: data holds the server's message text.
 */
public class BaseResponse {
    @SerializedName("status")
    int status;
    @SerializedName("data")
    String data;

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
