/*
 * A second, smaller IP lookup response shape with nine public string fields. Compared with IP1 it
 * has no countryCode, regionName, timezone or as, and it likewise relies on fields being filled by
 * name.
 */
package com.lornevik.bll.net.response;

public class IP2 {
    public String country;
    public String city;
    public String status;
    public String query;
    public String isp;
    public String region;
    public String org;
    public String lat;
    public String lon;

    @Override
    public String toString() {
        return "IP2{" +
                "country='" + country + '\'' +
                ", city='" + city + '\'' +
                ", status='" + status + '\'' +
                ", query='" + query + '\'' +
                ", isp='" + isp + '\'' +
                ", region='" + region + '\'' +
                ", org='" + org + '\'' +
                ", lat='" + lat + '\'' +
                ", lon='" + lon + '\'' +
                '}';
    }
}
