/*
 * Pairs a display title with a PDF file name, both read by Gson from snake_case keys; instances
 * are plain data with a setter for each field and a toString for logs.
 */
package com.tortenix.ziskapharma.models.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One PDF entry of a product section.
 */
public class LitPdf {

    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Mapped from "pdf_file_name"; it is null when the response omits the key.
     */
    @SerializedName("pdf_file_name")
    @Expose
    private String pdfFileName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPdfFileName() {
        return pdfFileName;
    }

    public void setPdfFileName(String pdfFileName) {
        this.pdfFileName = pdfFileName;
    }

    @Override
    public String toString() {
        return "LitPdf{" +
                "title='" + title + '\'' +
                ", pdfFileName='" + pdfFileName + '\'' +
                '}';
    }
}
