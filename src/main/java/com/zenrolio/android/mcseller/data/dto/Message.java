/*
 * Gson fills every field from its key; all of them are text and none has a setter, so a message
 * changes only by reading a new answer.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

/**
 * One message a buyer sent the seller; messageSellerId is the id deleteMessage sends.
 */
public class Message {
    @SerializedName("message_seller_id")
    String messageSellerId;
    @SerializedName("name")
    String name;
    @SerializedName("email")
    String email;
    @SerializedName("subject")
    String subject;
    @SerializedName("message")
    String message;
    /**
     * Kept as the server sends it and never parsed, so any date format reaches callers unchanged.
     */
    @SerializedName("created_on")
    String createdOn;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getMessageSellerId() {
        return messageSellerId;
    }
}
