/*
 * Holds a product header that Gson fills from four snake_case string keys: group name, product
 * name, product image and usp. It is the result type of ProductUspResponse, so one parsed response
 * yields one instance. The accessors read and write the fields directly, and toString quotes all
 * four.
 */
package com.tortenix.ziskapharma.models.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Product header with its group and USP.
 */
public class ProductInfo {

    @SerializedName("group_name")
    @Expose
    private String groupName;
    @SerializedName("product_name")
    @Expose
    private String productName;
    /**
     * A string read from "product_image"; the class neither builds a URL from it nor loads the
     * image.
     */
    @SerializedName("product_image")
    @Expose
    private String productImage;
    /**
     * Stored under the key "usp" exactly as received.
     */
    @SerializedName("usp")
    @Expose
    private String usp;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    public String getUsp() {
        return usp;
    }

    public void setUsp(String usp) {
        this.usp = usp;
    }

    @Override
    public String toString() {
        return "ProductInfo{" +
                "groupName='" + groupName + '\'' +
                ", productName='" + productName + '\'' +
                ", productImage='" + productImage + '\'' +
                ", usp='" + usp + '\'' +
                '}';
    }
}
