/*
 * Gson model of the sign-in reply. It holds a status string, the message, and a result that Gson
 * fills as a nested ProfileData object for the signed-in user.
 */
package com.tortenix.ziskapharma.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tortenix.ziskapharma.models.profile.ProfileData;

/**
 * Response of appauth/signin; its message key is "msg".
 */
public class LoginResonse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("result")
    @Expose
    private ProfileData result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ProfileData getResult() {
        return result;
    }

    public void setResult(ProfileData result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // The nested ProfileData prints through its own toString.
        return "LoginResonse{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }
}
