/*
 * Represents one row of the pb_pr_list array, with four string fields mapped by Gson from id,
 * data_id, target_doctors and positioning. Values are kept as strings as received, so any number
 * held in them must be parsed by the caller.
 */
package com.tortenix.ziskapharma.models.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PbPrList {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The JSON key data_id differs from the field name, so the annotation is what ties them
     * together.
     */
    @SerializedName("data_id")
    @Expose
    private String dataId;
    @SerializedName("target_doctors")
    @Expose
    private String targetDoctors;
    @SerializedName("positioning")
    @Expose
    private String positioning;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getTargetDoctors() {
        return targetDoctors;
    }

    public void setTargetDoctors(String targetDoctors) {
        this.targetDoctors = targetDoctors;
    }

    public String getPositioning() {
        return positioning;
    }

    public void setPositioning(String positioning) {
        this.positioning = positioning;
    }

    /**
     * Prints all four fields in quotes, so a null field shows as 'null'.
     */
    @Override
    public String toString() {
        return "PbPrList{" +
                "id='" + id + '\'' +
                ", dataId='" + dataId + '\'' +
                ", targetDoctors='" + targetDoctors + '\'' +
                ", positioning='" + positioning + '\'' +
                '}';
    }
}
