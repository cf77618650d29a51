/*
 * Gson reads the message list answer: status plus the buyers' messages under "data"; absent data
 * leaves the list null.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageResponse {
    @SerializedName("status")
    int status;
    @SerializedName("data")
    List<Message> messages;

    public int getStatus() {
        return status;
    }

    public List<Message> getMessages() {
        return messages;
    }
}
