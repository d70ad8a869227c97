package com.lornevik.login.app;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornevik.login.ui.activity.LoginActivity;
import com.lornevik.vod.ui.fragment.VodClassifyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base2.BaseApplication;
import app.route.LoginNavigator;
import app.util.ToastUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginApplicationTest {

    /** One method: ARouter keeps the first application it is given for the life of the JVM. */
    @Test
    public void startsFromTheManifestThroughTheWholeOnCreateChainAndRoutes() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof LoginApplication);
        assertSame(app, BaseApplication.getApp());
        assertNotNull(ToastUtils.context);
        assertNotNull(ARouter.getInstance());

        // the routes arouter-compiler wrote from @Route reach the screens and fragments they are written on
        LoginNavigator.navigateTo("/login/login");
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(LoginNavigator.getFragment("/movie/classify") instanceof VodClassifyFragment);
    }
}
