/*
 * Combines one PrPbInfo header with its list of PbPrList rows, read by Gson from the keys info and
 * pb_pr_list.
 */
package com.tortenix.ziskapharma.models.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PbprData {

    @SerializedName("info")
    @Expose
    private PrPbInfo info;
    /**
     * Stays null, not empty, when pb_pr_list is absent from the response.
     */
    @SerializedName("pb_pr_list")
    @Expose
    private ArrayList<PbPrList> pbPrList = null;

    public PrPbInfo getInfo() {
        return info;
    }

    public void setInfo(PrPbInfo info) {
        this.info = info;
    }

    public ArrayList<PbPrList> getPbPrList() {
        return pbPrList;
    }

    public void setPbPrList(ArrayList<PbPrList> pbPrList) {
        this.pbPrList = pbPrList;
    }

    /**
     * The nested objects print through their own toString methods.
     */
    @Override
    public String toString() {
        return "PbprData{" +
                "info=" + info +
                ", pbPrList=" + pbPrList +
                '}';
    }
}
