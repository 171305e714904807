/*
 * Wraps a single file name string that Gson maps from the "image_file_name" key; although the
 * class name suggests a list, each instance holds one entry, and toString prints that name.
 */
package com.tortenix.ziskapharma.models.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One science image of a product.
 */
public class ImageList {

    @SerializedName("image_file_name")
    @Expose
    private String imageFileName;

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    @Override
    public String toString() {
        return "ImageList{" +
                "imageFileName='" + imageFileName + '\'' +
                '}';
    }
}
