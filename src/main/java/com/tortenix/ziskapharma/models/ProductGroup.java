/*
 * Gson model of one medicine group. The JSON keys id, group_name and category_image map to plain
 * string fields that stay null when a key is absent.
 */
package com.tortenix.ziskapharma.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A medicine group of the product catalogue.
 */
public class ProductGroup {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("group_name")
    @Expose
    private String groupName;
    @SerializedName("category_image")
    @Expose
    private String categoryImage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    /**
     * Used for log output; prints all three fields, writing null fields as "null".
     */
    @Override
    public String toString() {
        return "ProductGroup{" +
                "id='" + id + '\'' +
                ", groupName='" + groupName + '\'' +
                ", categoryImage='" + categoryImage + '\'' +
                '}';
    }
}
