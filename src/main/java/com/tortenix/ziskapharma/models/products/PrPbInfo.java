/*
 * Holds one header record of eight string fields, among them ids, a product name, a product image
 * and a pb_pr_file value, each mapped by Gson from a snake_case JSON key. PbprData carries it
 * under the info key, and the setters let code build or adjust one by hand.
 */
package com.tortenix.ziskapharma.models.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrPbInfo {

    /**
     * Both id and productId are strings, so compare them with equals rather than ==.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("product_id")
    @Expose
    private String productId;
    /**
     * Kept as the raw JSON string; a caller needing a number must parse it and handle a null or
     * non-numeric value.
     */
    @SerializedName("covered_doctors")
    @Expose
    private String coveredDoctors;
    /**
     * Mapped from the JSON key pb with no conversion.
     */
    @SerializedName("pb")
    @Expose
    private String pb;
    @SerializedName("pr")
    @Expose
    private String pr;
    @SerializedName("product_name")
    @Expose
    private String productName;
    /**
     * Stored exactly as received, with no check that it names a reachable image.
     */
    @SerializedName("product_image")
    @Expose
    private String productImage;
    @SerializedName("pb_pr_file")
    @Expose
    private String pbPrFile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCoveredDoctors() {
        return coveredDoctors;
    }

    public void setCoveredDoctors(String coveredDoctors) {
        this.coveredDoctors = coveredDoctors;
    }

    public String getPb() {
        return pb;
    }

    public void setPb(String pb) {
        this.pb = pb;
    }

    public String getPr() {
        return pr;
    }

    public void setPr(String pr) {
        this.pr = pr;
    }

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

    public String getPbPrFile() {
        return pbPrFile;
    }

    public void setPbPrFile(String pbPrFile) {
        this.pbPrFile = pbPrFile;
    }

    @Override
    public String toString() {
        return "PrPbInfo{" +
                "id='" + id + '\'' +
                ", productId='" + productId + '\'' +
                ", coveredDoctors='" + coveredDoctors + '\'' +
                ", pb='" + pb + '\'' +
                ", pr='" + pr + '\'' +
                ", productName='" + productName + '\'' +
                ", productImage='" + productImage + '\'' +
                ", pbPrFile='" + pbPrFile + '\'' +
                '}';
    }
}
