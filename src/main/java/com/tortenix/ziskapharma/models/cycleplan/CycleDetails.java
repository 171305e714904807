/*
 * Gson model of one cycle plan file row. It carries the file's own id, title and file_name, and
 * alongside them the group_name and category_image of its medicine group, so a single row
 * describes both the file and its group.
 */
package com.tortenix.ziskapharma.models.cycleplan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One file of a cycle plan quarter, with its medicine group.
 */
public class CycleDetails {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("file_name")
    @Expose
    private String fileName;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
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
     * Prints all five fields for logging; null fields appear as "null".
     */
    @Override
    public String toString() {
        return "CycleDetails{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", fileName='" + fileName + '\'' +
                ", groupName='" + groupName + '\'' +
                ", categoryImage='" + categoryImage + '\'' +
                '}';
    }
}
