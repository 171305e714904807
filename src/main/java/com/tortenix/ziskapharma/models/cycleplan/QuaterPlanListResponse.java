/*
 * Gson envelope for the quarter list of a cycle plan: a status string, a message, and a result
 * array of QuaterCyclePlan entries.
 */
package com.tortenix.ziskapharma.models.cycleplan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of appauth/cycle_plan_quarter.
 */
public class QuaterPlanListResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private ArrayList<QuaterCyclePlan> result = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<QuaterCyclePlan> getResult() {
        return result;
    }

    public void setResult(ArrayList<QuaterCyclePlan> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // The result list prints through each element's toString, so one log line shows every
        // quarter.
        return "QuaterPlanListResponse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", result=" + result +
                '}';
    }
}
