package com.lornevik.login.net.response.info;

import java.io.Serializable;

/**
 * The result of binding a device by its login code. It travels to BindSuccessActivity as an
 * intent extra.
 */
public class BindDeviceInfo implements Serializable {

    public String title;

    public String subTitle;

    public int first_binding;

    public int is_company_box;
}
