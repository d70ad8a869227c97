/*
 * Holds the server base address and relative API paths, and derives a cache key for the category
 * list.
 */
package app.endpoints;

import app.account.DataStore;
import app.util.CryptoUtil;

public class ApiEndpoints {
    public static String baseUrl = "http://203.0.113.10:39025/";
    public static final String liveFavoriteAddPath = "api/customer/Customer_Favorite/liveFavoriteAdd";
    public static final String liveFavoriteDeletePath = "api/customer/Customer_Favorite/liveFavoriteDelete";
    public static final String categoryListPath = "api/iv221/livepage/category/getAllTwo";
    public static final String epgIndexPath = "api/v2_2_1/Live/Epg/index";
    public static final String epgDetailsPath = "api/v2_2_1/Live/Epg/details";

    /**
     * Concatenates the supplier name from DataStore with categoryListPath and passes the result to
     * CryptoUtil.encode, so each supplier name yields its own category cache key.
     */
    public static String getCategoryCacheKey() {
        String path = DataStore.getInstance().getSupplierName() +
                categoryListPath;

        return CryptoUtil.encode(path);
    }
}
