package com.tortenix.ziskapharma.models.products;

/**
 * One indirect competitor brand of a product; same keys as DirectCompetitor.
 */
public class IndirectCompetitor extends DirectCompetitor {
}
