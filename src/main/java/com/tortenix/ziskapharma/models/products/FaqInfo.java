/*
 * Wraps a product's info together with its FAQ entries, parsed from the keys info and faqs; the
 * entries are FaqData, the element type FaqListAdapter takes.
 */
package com.tortenix.ziskapharma.models.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FaqInfo {

    @SerializedName("info")
    @Expose
    private ProductInfo info;
    /**
     * Null when faqs is absent from the JSON, so test it first.
     */
    @SerializedName("faqs")
    @Expose
    private ArrayList<FaqData> faqs = null;


    public ProductInfo getInfo() {
        return info;
    }

    public void setInfo(ProductInfo info) {
        this.info = info;
    }

    public ArrayList<FaqData> getFaqs() {
        return faqs;
    }

    public void setFaqs(ArrayList<FaqData> faqs) {
        this.faqs = faqs;
    }

    @Override
    public String toString() {
        return "FaqInfo{" +
                "info=" + info +
                ", faqs=" + faqs +
                '}';
    }
}
