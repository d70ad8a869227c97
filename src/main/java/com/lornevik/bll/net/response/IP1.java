/*
 * Plain response shape for an IP lookup, with thirteen public string fields: status, location,
 * timezone, network owner and the queried address. It has no logic beyond toString, so a
 * deserializer fills the fields by name, and any field missing from the input stays null.
 */
package com.lornevik.bll.net.response;

public class IP1 {
    public String status;
    public String country;
    public String countryCode;
    public String region;
    public String regionName;
    public String city;
    /**
     * Coordinates are kept as strings, so any numeric use needs parsing by the caller.
     */
    public String lat;
    public String lon;
    public String timezone;
    public String isp;
    public String org;
    public String as;
    public String query;

    @Override
    public String toString() {
        return "IP1{" +
                "status='" + status + '\'' +
                ", country='" + country + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", region='" + region + '\'' +
                ", regionName='" + regionName + '\'' +
                ", city='" + city + '\'' +
                ", lat='" + lat + '\'' +
                ", lon='" + lon + '\'' +
                ", timezone='" + timezone + '\'' +
                ", isp='" + isp + '\'' +
                ", org='" + org + '\'' +
                ", as='" + as + '\'' +
                ", query='" + query + '\'' +
                '}';
    }
}
