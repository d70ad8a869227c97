package com.lornevik.login.app;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base2.BaseApplication;
import app.util.ToastUtils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginApplicationTest {

    @Test
    public void startsFromTheManifestThroughTheWholeOnCreateChain() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof LoginApplication);
        assertSame(app, BaseApplication.getApp());
        assertNotNull(ToastUtils.context);
        assertNotNull(ARouter.getInstance());
    }
}
