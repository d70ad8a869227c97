/*
 * Common IP lookup result that carries address, location and network fields plus a success flag.
 * Every string field starts as an empty string, so an instance built with the no-argument
 * constructor prints and compares without nulls.
 */
package com.lornevik.bll.net.response;

public class IPInfo {
    public String ip = "";
    public String country = "";
    public String city = "";
    public String region = "";
    public String isp = "";
    public String org = "";
    public String lat = "";
    public String lon = "";
    /**
     * Defaults to false, so an instance counts as a failure until this flag is set.
     */
    public boolean success;

    @Override
    public String toString() {
        return "IPInfo{" +
                "ip='" + ip + '\'' +
                ", country='" + country + '\'' +
                ", city='" + city + '\'' +
                ", region='" + region + '\'' +
                ", isp='" + isp + '\'' +
                ", org='" + org + '\'' +
                ", lat='" + lat + '\'' +
                ", lon='" + lon + '\'' +
                ", success=" + success +
                '}';
    }

    /**
     * Leaves every string at "" and success at false.
     */
    public IPInfo() {
    }

    /**
     * Assigns each argument as given; passing null replaces that field's empty-string default with
     * null.
     */
    public IPInfo(String ip, String country, String city, String region, String isp, String org, String lat, String lon, boolean success) {
        this.ip = ip;
        this.country = country;
        this.city = city;
        this.region = region;
        this.isp = isp;
        this.org = org;
        this.lat = lat;
        this.lon = lon;
        this.success = success;
    }
}
