/*
 * Holds only the status and message strings of the edit reply, as Gson maps them; unlike the other
 * envelopes it has no result field, so Gson ignores any extra keys in the JSON.
 */
package com.tortenix.ziskapharma.models.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of appauth/profile_edit.
 */
public class UpdateProfileResonse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The message text is kept as received.
     */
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
        return "UpdateProfileResonse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
