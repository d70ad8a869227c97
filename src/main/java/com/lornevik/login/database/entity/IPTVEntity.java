/*
 * Defines one row of iptv_entity, mapped by Room from its public fields. The constructor fills the
 * display and flag fields and derives iptvId from domainName. liveId, categoryId and id are left
 * to the setters or to Room.
 */
package com.lornevik.login.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.util.CryptoUtil;

@Entity(tableName = "iptv_entity")
public class IPTVEntity {
    /**
     * With autoGenerate, an id of 0, the default for a new object, tells Room to let SQLite assign
     * the next row id on insert.
     */
    @NonNull
    @PrimaryKey(autoGenerate = true)
    public long id;
    /**
     * liveId and categoryId are not set by the constructor, so they stay null until a setter or a
     * stored value fills them.
     */
    public String liveId;
    public String name;
    public String image;
    public String url;
    /**
     * Stored in the iptv_id column; the constructor computes it from domainName through
     * CryptoUtil.encrypt.
     */
    @ColumnInfo(name = "iptv_id")
    public String iptvId;
    public int sort;
    /**
     * These flag and method fields are primitive ints, so they map to NOT NULL INTEGER columns and
     * default to 0 when not set.
     */
    public int is_live;
    public int is_vod;
    public int is_short_tv;
    public int is_web;
    public int payment_method;
    /**
     * Stored in the domain_name column; setDomainName changes only this field and leaves iptvId as
     * first derived.
     */
    @ColumnInfo(name = "domain_name")
    public String domainName;
    public String categoryId;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getIptvId() {
        return iptvId;
    }

    public void setIptvId(String iptvId) {
        this.iptvId = iptvId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public int getIs_vod() {
        return is_vod;
    }

    public void setIs_vod(int is_vod) {
        this.is_vod = is_vod;
    }

    public int getIs_short_tv() {
        return is_short_tv;
    }

    public void setIs_short_tv(int is_short_tv) {
        this.is_short_tv = is_short_tv;
    }

    public int getIs_web() {
        return is_web;
    }

    public void setIs_web(int is_web) {
        this.is_web = is_web;
    }

    public int getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(int payment_method) {
        this.payment_method = payment_method;
    }

    /**
     * iptvId is derived here once from domainName, so callers must pass the final domainName; a
     * null domainName goes straight into CryptoUtil.encrypt.
     */
    public IPTVEntity(String name, String image, String url, String domainName, int sort,
                      int is_live, int is_vod, int is_short_tv, int is_web, int payment_method) {
        this.name = name;
        this.image = image;
        this.url = url;
        this.domainName = domainName;
        this.iptvId = CryptoUtil.encrypt(domainName);
        this.sort = sort;
        this.is_live = is_live;
        this.is_vod = is_vod;
        this.is_short_tv = is_short_tv;
        this.is_web = is_web;
        this.payment_method = payment_method;
    }

    /**
     * Lists every stored field, including the ones the constructor leaves unset, which show as
     * null or 0.
     */
    @Override
    public String toString() {
        return "IPTVEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", url='" + url + '\'' +
                ", iptvId='" + iptvId + '\'' +
                ", sort=" + sort +
                ", is_live=" + is_live +
                ", is_vod=" + is_vod +
                ", is_short_tv=" + is_short_tv +
                ", is_web=" + is_web +
                ", payment_method=" + payment_method +
                ", domainName='" + domainName + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", liveId='" + liveId + '\'' +
                '}';
    }
}
