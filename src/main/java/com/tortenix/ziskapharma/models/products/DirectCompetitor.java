/*
 * Holds one competitor brand and its company. Gson reads them from snake_case JSON keys into
 * camelCase fields, the getters and setters read and write the two fields directly, and toString
 * prints both for logging.
 */
package com.tortenix.ziskapharma.models.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One competitor brand of a product.
 */
public class DirectCompetitor {

    /**
     * Filled from "brand_name"; it stays null when the key is absent.
     */
    @SerializedName("brand_name")
    @Expose
    private String brandName;
    @SerializedName("company_name")
    @Expose
    private String companyName;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    @Override
    public String toString() {
        return "DirectCompetitor{" +
                "brandName='" + brandName + '\'' +
                ", companyName='" + companyName + '\'' +
                '}';
    }
}
