/*
 * Wraps ARouter navigation for login-related screens: plain path jumps, jumps that carry a Bundle
 * under a caller's key, and the activate and contact-us routes, which carry a supplier id as a
 * string extra. The getFragment methods return ARouter's navigation result cast to Fragment.
 */
package app.route;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.account.DataStore;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 登录页路由跳转
 */
public class LoginNavigator {



    public static void navigateToContactUs() {
        String supplierId = DataStore.getInstance().getSupplierId();
        navigateToContactUsWithId(supplierId);
    }

    public static void navigateTo(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    public static void navigateToContactUsWithId(String id) {
        ARouter.getInstance().build(RoutePaths.LOGIN_CONTACT_US).withString(EXCHANGE_IPTV_ID_KEY, id).navigation();
    }

    public static void navigateToActivate(String supplierId) {
        ARouter.getInstance().build(RoutePaths.LOGIN_ACTIVATE).withString(EXCHANGE_IPTV_ID_KEY, supplierId).navigation();
    }

    public static void navigateToWithBundle(String path, String extraKey, Bundle bundle) {
        ARouter.getInstance().build(path).withBundle(extraKey, bundle).navigation();
    }

    public static Fragment getFragment(String path) {
        return (Fragment) ARouter.getInstance().build(path).navigation();
    }

    public static Fragment getFragmentWithBundle(String path, String extraKey, Bundle bundle) {
        return (Fragment) ARouter.getInstance().build(path).withBundle(extraKey, bundle).navigation();
    }

    /**
     * Extra key under which the activate and contact-us routes receive the supplier id; its text
     * ends in a space, so target screens must read it through this constant rather than a retyped
     * string.
     */
    public static final String EXCHANGE_IPTV_ID_KEY = "EXCHANGE_IPTV_ID ";
    public static final String IPTV_INFO_KEY = "IPTV_INFO";

}
