package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

/**
 * One review of a seller's product: name is the product's name, des the review text, userName who
 * posted it. active is numeric text, "1" for an active review.
 */
public class Review {
    @SerializedName("name")
    String name;
    @SerializedName("des")
    String des;
    @SerializedName("image")
    String image;
    @SerializedName("active")
    String active;
    @SerializedName("user_name")
    String userName;

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getImage() {
        return image;
    }

    public String getActive() {
        return active;
    }

    public String getUserName() {
        return userName;
    }
}
