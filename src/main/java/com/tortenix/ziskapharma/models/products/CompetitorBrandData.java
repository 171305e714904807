/*
 * Groups a product's info with its direct and indirect competitor lists, read by Gson from one
 * JSON object under the keys info, direct_competitor and indirect_competitor. The two lists use
 * separate element types, so each can carry its own fields.
 */
package com.tortenix.ziskapharma.models.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CompetitorBrandData {

    @SerializedName("info")
    @Expose
    private ProductInfo info;
    /**
     * Both competitor lists start as null and Gson replaces one only when its key is present, so
     * an absent key reaches the caller as null while an empty array arrives as an empty list.
     */
    @SerializedName("direct_competitor")
    @Expose
    private ArrayList<DirectCompetitor> directCompetitor = null;
    @SerializedName("indirect_competitor")
    @Expose
    private ArrayList<IndirectCompetitor> indirectCompetitor = null;


    public ProductInfo getInfo() {
        return info;
    }

    public void setInfo(ProductInfo info) {
        this.info = info;
    }

    public ArrayList<DirectCompetitor> getDirectCompetitor() {
        return directCompetitor;
    }

    public void setDirectCompetitor(ArrayList<DirectCompetitor> directCompetitor) {
        this.directCompetitor = directCompetitor;
    }

    public ArrayList<IndirectCompetitor> getIndirectCompetitor() {
        return indirectCompetitor;
    }

    public void setIndirectCompetitor(ArrayList<IndirectCompetitor> indirectCompetitor) {
        this.indirectCompetitor = indirectCompetitor;
    }

    @Override
    public String toString() {
        return "CompetitorBrandData{" +
                "info=" + info +
                ", directCompetitor=" + directCompetitor +
                ", indirectCompetitor=" + indirectCompetitor +
                '}';
    }
}
