/*
 * Gson fills this envelope with status, message and one ProfileData result; the getters return
 * these parsed objects directly, and toString nests the profile's full field list.
 */
package com.tortenix.ziskapharma.models.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of appauth/profile_details.
 */
public class ProfileDetailsResponse {

    /**
     * Status is the raw string from the reply.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Holds one profile object; it is null when "result" is missing or JSON null, so check it
     * before reading its fields.
     */
    @SerializedName("result")
    @Expose
    private ProfileData result;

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

    public ProfileData getResult() {
        return result;
    }

    public void setResult(ProfileData result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ProfileDetailsResponse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", result=" + result +
                '}';
    }
}
