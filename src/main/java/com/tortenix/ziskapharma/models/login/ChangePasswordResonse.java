/*
 * Gson model of the password-change reply, holding only a status string and a message; no result
 * payload is read.
 */
package com.tortenix.ziskapharma.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of appauth/change_password.
 */
public class ChangePasswordResonse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Prints both fields for logging.
        return "ChangePasswordResonse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
