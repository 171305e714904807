/*
 * Gson model of one product section's content. It holds the product's name and image, a text body,
 * and three file names for a document, audio and video, all kept as strings. Each JSON key maps to
 * one field, and a key absent from the reply leaves its field null. The file fields hold names
 * only; no address is built in this class.
 */
package com.tortenix.ziskapharma.models.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Basic text and file data of a product section (literature, article, campaign).
 */
public class BasicLitData {

    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("product_image")
    @Expose
    private String productImage;
    @SerializedName("literature_text")
    @Expose
    private String literatureText;
    @SerializedName("literature_file")
    @Expose
    private String literatureFile;
    @SerializedName("literature_audio")
    @Expose
    private String literatureAudio;
    @SerializedName("literature_video")
    @Expose
    private String literatureVideo;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getLiteratureText() {
        return literatureText;
    }

    public void setLiteratureText(String literatureText) {
        this.literatureText = literatureText;
    }

    public String getLiteratureFile() {
        return literatureFile;
    }

    public void setLiteratureFile(String literatureFile) {
        this.literatureFile = literatureFile;
    }

    public String getLiteratureAudio() {
        return literatureAudio;
    }

    public void setLiteratureAudio(String literatureAudio) {
        this.literatureAudio = literatureAudio;
    }

    public String getLiteratureVideo() {
        return literatureVideo;
    }

    public void setLiteratureVideo(String literatureVideo) {
        this.literatureVideo = literatureVideo;
    }

    @Override
    public String toString() {
        // Prints all six fields for logging; null fields appear as "null".
        return "BasicLitData{" +
                "productName='" + productName + '\'' +
                ", productImage='" + productImage + '\'' +
                ", literatureText='" + literatureText + '\'' +
                ", literatureFile='" + literatureFile + '\'' +
                ", literatureAudio='" + literatureAudio + '\'' +
                ", literatureVideo='" + literatureVideo + '\'' +
                '}';
    }
}
