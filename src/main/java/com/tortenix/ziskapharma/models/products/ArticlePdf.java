package com.tortenix.ziskapharma.models.products;

/**
 * One PDF entry of a product's e-article; same keys as LitPdf.
 */
public class ArticlePdf extends LitPdf {
}
