/*
 * Gson model of one cycle plan: its id and cycle_plan_title as strings, left null when absent.
 */
package com.tortenix.ziskapharma.models.cycleplan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One cycle plan.
 */
public class CyclePlan {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("cycle_plan_title")
    @Expose
    private String cyclePlanTitle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCyclePlanTitle() {
        return cyclePlanTitle;
    }

    public void setCyclePlanTitle(String cyclePlanTitle) {
        this.cyclePlanTitle = cyclePlanTitle;
    }

    @Override
    public String toString() {
        // Prints both fields for logging; null fields show as "null".
        return "CyclePlan{" +
                "id='" + id + '\'' +
                ", cyclePlanTitle='" + cyclePlanTitle + '\'' +
                '}';
    }
}
