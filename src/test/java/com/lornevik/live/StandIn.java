package com.lornevik.live;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import backend.StandInBackend;
import com.lornevik.login.ui.activity.Jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in backend in-process for one test, the app's static stores reset, with the app's one setting (lornevik.backend) pointed at it:
 * {@code @Rule public StandIn standIn = new StandIn();}
 */
public class StandIn extends ExternalResource {

    public StandInBackend backend;

    @Override
    protected void before() {
        backend = StandInBackend.start(0);
        System.setProperty("lornevik.backend", backend.url());
        // As on a device: a screen missing from the manifest does not start; links open in its browser and mail app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        deviceApp("browser", Intent.ACTION_VIEW, "http", "https");
        deviceApp("mail", Intent.ACTION_SENDTO, "mailto");
        try { // no user or supplier left from the last test; ARouter starts screens from this test's Application
            Jobs.fresh();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void deviceApp(String name, String action, String... schemes) {
        ComponentName app = new ComponentName("device." + name, "device." + name + ".Main");
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        apps.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String scheme : schemes) filter.addDataScheme(scheme);
        apps.addIntentFilterForActivity(app, filter);
    }

    @Override
    protected void after() {
        System.clearProperty("lornevik.backend");
        backend.stop();
    }

    /** Lets the app's io threads answer and the main looper deliver, for at most ~10 s. */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer from the stand-in within 10 s", done.call());
    }
}
