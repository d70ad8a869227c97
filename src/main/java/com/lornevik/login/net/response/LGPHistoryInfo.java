/*
 * One history entry whose fields are all public; LGPHistoryResponse holds a list of them.
 */
package com.lornevik.login.net.response;

public class LGPHistoryInfo {

    public String title;

    public String qty;

    public int add_subtraction;

    public String date_added;
}
