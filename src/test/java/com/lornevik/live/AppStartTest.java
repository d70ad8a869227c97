package com.lornevik.live;

import android.content.Intent;
import android.os.Looper;

import com.lornevik.login.R;
import com.lornevik.login.ui.activity.HomeActivity;
import com.lornevik.login.ui.activity.InitiateActivity;
import com.lornevik.login.ui.fragment.IPTVAddFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.account.DataStore;
import io.reactivex.plugins.RxJavaPlugins;

import static com.lornevik.live.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start as Android runs it (LoginApplication from the manifest, the launcher
 * InitiateActivity forwarding to HomeActivity) against the stand-in backend in-process.
 * tools/start.sh runs this test and shows its "HomeActivity shows:" line.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void startsOnHomeShowingTheSuppliersOfTheStandIn() throws Exception {
        List<Throwable> uncaught = new ArrayList<>(); // errors RxJava would hand to the main thread's uncaught handler
        RxJavaPlugins.setErrorHandler(uncaught::add);
        HomeActivity home = start();
        // First start, no supplier yet: the add page with the stand-in's recommended suppliers.
        IPTVAddFragment add = (IPTVAddFragment) home.getSupportFragmentManager().findFragmentByTag("add_iptv");
        await(() -> !add.imgRecommendList.isEmpty());
        assertEquals("Demo TV", add.imgRecommendList.get(0).name);
        assertEquals("Free Channels", add.titleRecommendList.get(0).name);
        String recommended = add.imgRecommendList.get(0).name + ", " + add.titleRecommendList.get(0).name;

        // The user adds the recommended supplier by its address and confirms.
        add.etInputIPTVAddr.setText("tv.lornevik-demo.example");
        add.getView().findViewById(R.id.btn_sure).performClick();
        await(() -> !home.iptvList.isEmpty());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Demo TV", home.tvIptvName.getText().toString());

        // The next start opens on the stored supplier: its name on top and in the drawer's list.
        HomeActivity next = start();
        await(() -> next.rvSlideIPTV.getChildCount() > 0);
        assertEquals("Demo TV", next.tvIptvName.getText().toString());
        assertEquals("Demo TV", next.iptvList.get(0).getName());
        await(() -> DataStore.getInstance().getMemberRemain() == 3); // the privileges answered: Demo TV offers 3 trial days
        assertFalse(DataStore.getInstance().isMemberActive()); // nothing paid
        System.out.println("HomeActivity shows: supplier " + next.tvIptvName.getText() + ", drawer list ["
                + next.iptvList.get(0).getName() + "], unpaid there (first start: add page recommending " + recommended + ")");
        assertEquals("uncaught on the main thread", new ArrayList<Throwable>(), uncaught);
    }

    /** InitiateActivity as the launcher starts it, then the HomeActivity it forwards to. */
    private static HomeActivity start() {
        InitiateActivity initiate = Robolectric.buildActivity(InitiateActivity.class).setup().get();
        Intent intent = shadowOf(initiate).getNextStartedActivity();
        assertTrue(initiate.isFinishing());
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

}
