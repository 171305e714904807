/*
 * Gson maps status, message and a result array of Product objects into this envelope; getResult
 * returns the parsed ArrayList itself, so changing that list changes the response object too.
 */
package com.tortenix.ziskapharma.models.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tortenix.ziskapharma.models.Product;

import java.util.ArrayList;

/**
 * Response of appauth/product_list and appauth/porduct_search.
 */
public class ProductListResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null, not empty, when the reply lacks "result"; an empty JSON array yields an empty list, so
     * check for both null and isEmpty.
     */
    @SerializedName("result")
    @Expose
    private ArrayList<Product> result = null;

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

    public ArrayList<Product> getResult() {
        return result;
    }

    public void setResult(ArrayList<Product> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ProductListResponse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", result=" + result +
                '}';
    }
}
