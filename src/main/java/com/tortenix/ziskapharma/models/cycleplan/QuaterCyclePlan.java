/*
 * Holds one quarter entry of a cycle plan as read from JSON by Gson, with four string fields
 * matched to snake_case keys through @SerializedName. Gson fills the fields by reflection and
 * callers read them through the getters, while the setters let code build or change an entry by
 * hand.
 */
package com.tortenix.ziskapharma.models.cycleplan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuaterCyclePlan {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("cp_quarter_title")
    @Expose
    private String cpQuarterTitle;
    @SerializedName("short_name")
    @Expose
    private String shortName;
    @SerializedName("quarter_name")
    @Expose
    private String quarterName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCpQuarterTitle() {
        return cpQuarterTitle;
    }

    public void setCpQuarterTitle(String cpQuarterTitle) {
        this.cpQuarterTitle = cpQuarterTitle;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getQuarterName() {
        return quarterName;
    }

    public void setQuarterName(String quarterName) {
        this.quarterName = quarterName;
    }

    @Override
    public String toString() {
        return "QuaterCyclePlan{" +
                "id='" + id + '\'' +
                ", cpQuarterTitle='" + cpQuarterTitle + '\'' +
                ", shortName='" + shortName + '\'' +
                ", quarterName='" + quarterName + '\'' +
                '}';
    }
}
