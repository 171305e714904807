/*
 * A request body of two strings, id and image, set by the constructor and serialized by Gson under
 * the same key names; the setters allow either to be changed before sending.
 */
package com.tortenix.ziskapharma.models.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for appauth/user_profile_image; image is the file's Base64.
 */
public class ParamsUploadProfile {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("image")
    @Expose
    private String image;

    public ParamsUploadProfile(String id, String image) {
        this.id = id;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Prints the whole image string, and a Base64 file makes that string very long in logs.
     */
    @Override
    public String toString() {
        return "ParamsUploadProfile{" +
                "id='" + id + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}
