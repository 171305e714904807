/*
 * Carries five strings that Gson reads from snake_case keys: product name and image, a science
 * text, its summery and a science file. The class stores them without formatting or checks, the
 * getters and setters are direct, and toString prints every field, so logging an instance can emit
 * the full science text.
 */
package com.tortenix.ziskapharma.models.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Basic science data of a product, held by ProductScience.
 */
public class ScienceData {

    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("product_image")
    @Expose
    private String productImage;
    /**
     * The full text arrives as one string, and nothing here shortens or splits it.
     */
    @SerializedName("science_text")
    @Expose
    private String scienceText;
    /**
     * The JSON key is spelled "science_summery" and the field keeps that spelling; the annotation
     * value must match the key exactly, or Gson leaves the field null.
     */
    @SerializedName("science_summery")
    @Expose
    private String scienceSummery;
    /**
     * A string read from "science_file"; nothing here opens or downloads it.
     */
    @SerializedName("science_file")
    @Expose
    private String scienceFile;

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

    public String getScienceText() {
        return scienceText;
    }

    public void setScienceText(String scienceText) {
        this.scienceText = scienceText;
    }

    public String getScienceSummery() {
        return scienceSummery;
    }

    public void setScienceSummery(String scienceSummery) {
        this.scienceSummery = scienceSummery;
    }

    public String getScienceFile() {
        return scienceFile;
    }

    public void setScienceFile(String scienceFile) {
        this.scienceFile = scienceFile;
    }

    @Override
    public String toString() {
        return "ScienceData{" +
                "productName='" + productName + '\'' +
                ", productImage='" + productImage + '\'' +
                ", scienceText='" + scienceText + '\'' +
                ", scienceSummery='" + scienceSummery + '\'' +
                ", scienceFile='" + scienceFile + '\'' +
                '}';
    }
}
