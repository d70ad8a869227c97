package com.lornevik.live;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevik.login.R;
import com.lornevik.login.ui.activity.HomeActivity;
import com.lornevik.login.ui.activity.InitiateActivity;
import com.lornevik.login.ui.activity.LoginActivity;
import com.lornevik.login.ui.fragment.IPTVAddFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static com.lornevik.live.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in backend (see {@link StandIn}) and the app as the seeded demo user uses it: logged in
 * (demo@example.com, unpaid), started from the launcher, Demo TV added on the add page.
 * Screens opened through it are destroyed after the test, so none stays subscribed to the app's buses.
 */
public class DemoApp extends StandIn {

    private final List<ActivityController<?>> opened = new ArrayList<>();
    /** Errors RxJava would hand to the main thread's uncaught handler (a crash on a device). */
    private final List<Throwable> uncaught = new ArrayList<>();

    @Override
    protected void before() {
        super.before();
        RxJavaPlugins.setErrorHandler(uncaught::add);
        if (Boolean.getBoolean("lornevik.verbose")) org.robolectric.shadows.ShadowLog.stream = System.out; // with the stand-in's log
    }

    @Override
    protected void after() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> c = opened.get(i);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        super.after();
        RxJavaPlugins.reset();
        assertEquals("uncaught on the main thread", new ArrayList<Throwable>(), uncaught);
    }

    /** Logs the demo user in, starts the app and adds Demo TV: HomeActivity with its tabs. */
    public HomeActivity home() throws Exception {
        logIn(open(LoginActivity.class, null));
        return start();
    }

    /** The demo user signs in on the login screen, which then closes. */
    public static void logIn(LoginActivity login) throws Exception {
        login.etInputAccount.setText("demo@example.com");
        login.etInputPassword.setText("demo1234");
        click(login.findViewById(R.id.btn_login));
        await(login::isFinishing);
    }

    /** Starts the app from the launcher and adds Demo TV on the add page when it shows. */
    public HomeActivity start() throws Exception {
        HomeActivity home = open(HomeActivity.class, started(open(InitiateActivity.class, null)));
        IPTVAddFragment add = (IPTVAddFragment) home.getSupportFragmentManager().findFragmentByTag("add_iptv");
        if (add != null && add.isVisible()) {
            add.etInputIPTVAddr.setText("tv.lornevik-demo.example");
            click(add.getView().findViewById(R.id.btn_sure));
            await(() -> !home.iptvList.isEmpty());
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
            idle();
        }
        return home;
    }

    /** Taps the bottom navigation item and returns the tab's fragment once shown. */
    @SuppressWarnings("unchecked")
    public static <F extends androidx.fragment.app.Fragment> F tab(HomeActivity home, int itemId, String tag) throws Exception {
        home.findViewById(itemId).performClick();
        idle();
        await(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (F) home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Builds, creates, starts, resumes and shows the activity for the caller's intent. */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        opened.add(c);
        return c.setup().get();
    }

    /** Opens the screen the caller asked to start (ARouter starts it a moment later), with that intent. */
    public <T extends Activity> T openNext(Activity caller, Class<T> type) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> next[0] != null || (next[0] = started(caller)) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return open(type, next[0]);
    }

    /**
     * The demo user pays 30 days at Demo TV on its pay page (the test's own record at the stand-in)
     * and comes back to the screen, which asks for the privileges again.
     */
    public void buyAtDemoTv(Activity back) {
        backend.recordPurchaseForTest("privileges",
                "{\"customer_id\": \"1001\", \"supplier\": \"http://tv.lornevik-demo.example/\", \"due_days\": 30}");
        controller(back).pause().stop().restart().start().resume();
        idle();
    }

    /** The device turns to the orientation: a configuration change, which the manifest lets the screen take itself or not. */
    public void rotate(Activity activity, int orientation) {
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = orientation;
        controller(activity).configurationChange(config);
        idle();
    }

    /** Pauses the activity (the user leaves it for the previous screen). */
    public void pause(Activity activity) {
        controller(activity).pause();
    }

    /** The controller of an activity this test opened. */
    private ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> c : opened) {
            if (c.get() == activity) return c;
        }
        throw new AssertionError("not opened by this test: " + activity);
    }

    public static Intent started(Activity caller) {
        return shadowOf(caller).getNextStartedActivity();
    }

    /** The host's media player knows this stream (an hour long), as a device reaching it would. */
    public static void playable(String url) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(3600000, 0));
    }

    /** Row pos of the list, laid out on a phone-sized screen first. */
    public static View row(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    public static String text(View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }

    /** A tap, and the main looper run (ButterKnife takes the next tap only after that). */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
