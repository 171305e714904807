/*
 * Holds a campaign's basic literature data and its PDF list as parsed by Gson, with the list typed
 * as LitPdf where ArticleData uses ArticlePdf.
 */
package com.tortenix.ziskapharma.models.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CampainData {

    @SerializedName("basic")
    @Expose
    private BasicLitData basic;
    /**
     * Remains null, not empty, if the response omits pdf_list, so check before looping.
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
        return "CampainData{" +
                "basic=" + basic +
                ", pdfList=" + pdfList +
                '}';
    }
}
