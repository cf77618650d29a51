/*
 * Gson reads the login answer, keeping only artist_id; the setter lets code replace that value
 * directly.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("artist_id")
    String artistId;

    public String getArtistId() {
        return artistId;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }
}
