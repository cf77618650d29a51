/*
 * Gson reads the review list answer: status plus the reviews under "data"; a missing key leaves
 * the list null.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReviewResponse {
    @SerializedName("status")
    int status;
    @SerializedName("data")
    List<Review> reviewList;

    public int getStatus() {
        return status;
    }

    public List<Review> getReviewList() {
        return reviewList;
    }
}
