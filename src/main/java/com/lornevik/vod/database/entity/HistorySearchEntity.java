/*
 * Holds one history row: DbManager builds it from a query with the supplier id it searched for,
 * and reads both fields when inserting.
 */
package com.lornevik.vod.database.entity;

/**
 * One searched word, kept per IPTV supplier.
 */
public class HistorySearchEntity {
    public String supplierId;
    public String word;

    public HistorySearchEntity(String supplierId, String word) {
        this.supplierId = supplierId;
        this.word = word;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getWord() {
        return word;
    }
}
