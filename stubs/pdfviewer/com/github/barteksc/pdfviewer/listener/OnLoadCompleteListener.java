/*
 * Plain stand-in for the PDF view library's load listener (the library is a renderer that no
 * registry serves): PDFView calls it with the document's page count once the document is loaded.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
