/*
 * Gson-mapped login reply: the JSON "status" number fills status and the "data" object is parsed
 * into a LoginResponse. If a key is absent, status stays 0 and loginResponse stays null.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

public class Login {

    @SerializedName("status")
    int status;

    @SerializedName("data")
    LoginResponse loginResponse;

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
