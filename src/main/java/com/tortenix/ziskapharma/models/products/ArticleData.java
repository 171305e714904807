/*
 * Pairs the basic literature data of an article with its list of PDF entries, both filled by Gson
 * from the keys basic and pdf_list.
 */
package com.tortenix.ziskapharma.models.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ArticleData {

    @SerializedName("basic")
    @Expose
    private BasicLitData basic;
    /**
     * Starts as null and stays null when the JSON has no pdf_list key, so callers must test for
     * null before iterating.
     */
    @SerializedName("pdf_list")
    @Expose
    private ArrayList<ArticlePdf> pdfList = null;

    public BasicLitData getBasic() {
        return basic;
    }

    public void setBasic(BasicLitData basic) {
        this.basic = basic;
    }

    public ArrayList<ArticlePdf> getPdfList() {
        return pdfList;
    }

    public void setPdfList(ArrayList<ArticlePdf> pdfList) {
        this.pdfList = pdfList;
    }

    @Override
    public String toString() {
        return "ArticleData{" +
                "basic=" + basic +
                ", pdfList=" + pdfList +
                '}';
    }
}
