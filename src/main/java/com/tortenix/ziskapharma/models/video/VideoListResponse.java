/*
 * Gson fills this from the video product list reply: the status and message strings plus the
 * result array of VideoData products, each with its own nested video list.
 */
package com.tortenix.ziskapharma.models.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of appauth/video_product_list.
 */
public class VideoListResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no result array, and empty for an empty array. The nested video
     * lists can be null in the same way.
     */
    @SerializedName("result")
    @Expose
    private ArrayList<VideoData> result = null;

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

    /**
     * Returns the list itself, not a copy.
     */
    public ArrayList<VideoData> getResult() {
        return result;
    }

    public void setResult(ArrayList<VideoData> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "VideoListResponse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", result=" + result +
                '}';
    }
}
