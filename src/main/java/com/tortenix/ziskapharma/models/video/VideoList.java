/*
 * One video of a product as Gson reads it from the video_list array. It holds an id, a title and
 * the video_file string, all kept exactly as the server sends them.
 */
package com.tortenix.ziskapharma.models.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One video of a product.
 */
public class VideoList {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("video_title")
    @Expose
    private String videoTitle;
    /**
     * Kept as a String without checks; it is null when the key is absent.
     */
    @SerializedName("video_file")
    @Expose
    private String videoFile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(String videoFile) {
        this.videoFile = videoFile;
    }

    @Override
    public String toString() {
        return "VideoList{" +
                "id='" + id + '\'' +
                ", videoTitle='" + videoTitle + '\'' +
                ", videoFile='" + videoFile + '\'' +
                '}';
    }
}
