package com.lornevik.live;

import android.os.Looper;

import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;

import backend.StandInBackend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in backend in-process for one test, with the app's one setting (lornevik.backend) pointed at it:
 * {@code @Rule public StandIn standIn = new StandIn();}
 */
public class StandIn extends ExternalResource {

    public StandInBackend backend;

    @Override
    protected void before() {
        backend = StandInBackend.start(0);
        System.setProperty("lornevik.backend", backend.url());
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
