/*
 * Gson reads status and message as strings and the result object into a ProductScience; the
 * accessors return the parsed objects by reference, and toString nests the result's own text.
 */
package com.tortenix.ziskapharma.models.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of appauth/product_science.
 */
public class ProductScienceResponse {

    /**
     * Stored as a String, so compare it as text.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Holds a single object, not an array; it stays null if "result" is missing or JSON null, so
     * guard before use.
     */
    @SerializedName("result")
    @Expose
    private ProductScience result;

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

    public ProductScience getResult() {
        return result;
    }

    public void setResult(ProductScience result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ProductScienceResponse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", result=" + result +
                '}';
    }
}
