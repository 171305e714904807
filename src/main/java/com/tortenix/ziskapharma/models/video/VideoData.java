/*
 * One product from the video list reply: its id, name, image value and the list of its videos,
 * nested as VideoList entries. Gson builds the whole tree in one pass from the result array of
 * VideoListResponse.
 */
package com.tortenix.ziskapharma.models.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A product with its videos.
 */
public class VideoData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("product_image")
    @Expose
    private String productImage;
    /**
     * Stays null when video_list is absent, and is empty for a product with no videos. Callers
     * that count or show videos need to handle both cases.
     */
    @SerializedName("video_list")
    @Expose
    private ArrayList<VideoList> videoList = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Holds the image value exactly as the reply gives it; this type does not turn it into a full
     * address.
     */
    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this product.
     */
    public ArrayList<VideoList> getVideoList() {
        return videoList;
    }

    public void setVideoList(ArrayList<VideoList> videoList) {
        this.videoList = videoList;
    }

    @Override
    public String toString() {
        return "VideoData{" +
                "id='" + id + '\'' +
                ", productName='" + productName + '\'' +
                ", productImage='" + productImage + '\'' +
                ", videoList=" + videoList +
                '}';
    }
}
