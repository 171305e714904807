/*
 * Holds a literature result's basic data and its LitPdf list, the same layout CampainData uses,
 * both filled by Gson from basic and pdf_list.
 */
package com.tortenix.ziskapharma.models.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LitResultData {

    @SerializedName("basic")
    @Expose
    private BasicLitData basic;
    /**
     * Left null when pdf_list is missing, so callers check it before looping.
     */
    @SerializedName("pdf_list")
    @Expose
    private ArrayList<LitPdf> pdfList = null;

    public BasicLitData getBasic() {
        return basic;
    }

    public void setBasic(BasicLitData basic) {
        this.basic = basic;
    }

    public ArrayList<LitPdf> getPdfList() {
        return pdfList;
    }

    public void setPdfList(ArrayList<LitPdf> pdfList) {
        this.pdfList = pdfList;
    }

    @Override
    public String toString() {
        return "LitResultData{" +
                "basic=" + basic +
                ", pdfList=" + pdfList +
                '}';
    }
}
