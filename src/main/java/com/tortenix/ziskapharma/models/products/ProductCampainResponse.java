/*
 * Parses a status and message envelope whose result object becomes a CampainData; nothing here
 * validates or converts the values, so the getters return exactly what Gson read.
 */
package com.tortenix.ziskapharma.models.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of appauth/product_campaign.
 */
public class ProductCampainResponse {

    /**
     * "status" is stored as a string, unparsed.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Left null if the response has no "result" key or sends null there; toString then prints
     * "result=null".
     */
    @SerializedName("result")
    @Expose
    private CampainData result;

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

    public CampainData getResult() {
        return result;
    }

    public void setResult(CampainData result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ProductCampainResponse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", result=" + result +
                '}';
    }
}
