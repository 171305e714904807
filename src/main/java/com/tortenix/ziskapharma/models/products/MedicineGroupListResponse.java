/*
 * Gson fills this envelope from a JSON object holding status, message and a result array.
 * getResult returns the parsed ArrayList of ProductGroup items itself, and toString prints the
 * whole list through each element's own toString.
 */
package com.tortenix.ziskapharma.models.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tortenix.ziskapharma.models.ProductGroup;

import java.util.ArrayList;

/**
 * Response of appauth/medicine_group.
 */
public class MedicineGroupListResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null if the JSON has no "result" key or sends null there, so check it before
     * iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("result")
    @Expose
    private ArrayList<ProductGroup> result = null;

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

    public ArrayList<ProductGroup> getResult() {
        return result;
    }

    public void setResult(ArrayList<ProductGroup> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "MedicineGroupListResponse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", result=" + result +
                '}';
    }
}
