/*
 * Holds one string field read from "total_duration". Because it is a String, it must be parsed
 * before any arithmetic; for example, "95" gives 95 seconds, which is 1 minute 35 seconds.
 */
package com.tortenix.ziskapharma.models.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Summary of a taken quiz; total_duration is the seconds spent.
 */
public class AnswerInfo {

    @SerializedName("total_duration")
    @Expose
    private String totalDuration;

    public String getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    @Override
    public String toString() {
        return "AnswerInfo{" +
                "totalDuration='" + totalDuration + '\'' +
                '}';
    }
}
