/*
 * Pairs the basic science data of a product with its list of ImageList entries, read by Gson from
 * the keys basic and image_list.
 */
package com.tortenix.ziskapharma.models.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductScience {

    @SerializedName("basic")
    @Expose
    private ScienceData basic;
    /**
     * Null until Gson finds image_list in the JSON, so callers check before use.
     */
    @SerializedName("image_list")
    @Expose
    private ArrayList<ImageList> imageList = null;

    public ScienceData getBasic() {
        return basic;
    }

    public void setBasic(ScienceData basic) {
        this.basic = basic;
    }

    public ArrayList<ImageList> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<ImageList> imageList) {
        this.imageList = imageList;
    }

    @Override
    public String toString() {
        return "ProductScience{" +
                "basic=" + basic +
                ", imageList=" + imageList +
                '}';
    }
}
