/*
 * Checks that a stored login ends once it is more than 30 days old. Each test writes a user record
 * with a back-dated login time straight into DataStore's user file, then opens SettingActivity and
 * reads both the store's login state and the logout button. The file must be written before the
 * activity is built, because the age is checked as the screen opens.
 */
package app.account;

import android.view.View;

import com.lornevik.bll.data.UserData;
import com.lornevik.live.StandIn;
import com.lornevik.login.ui.activity.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The 30-day session rule (DataStore.isLoginExpired), applied by every screen as it opens (BllBaseActivity). */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {

    /**
     * One day in milliseconds, kept as a long so that multiples stay out of int overflow: 31 * DAY
     * is 2,678,400,000, past the int maximum of 2,147,483,647.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aLoginOlderThan30DaysEndsWhenTheNextScreenOpens() throws Exception {
        // Thirty-one days is past the limit, so opening the screen logs the user out.
        loggedInAgo(31 * DAY);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(DataStore.getInstance().isLoggedIn());
        // With no login, the screen hides its logout button.
        assertEquals(View.GONE, setting.btnLogout.getVisibility());
    }

    @Test
    public void aLoginOf29DaysStays() throws Exception {
        // Twenty-nine days is inside the limit, so the record survives the screen's check.
        loggedInAgo(29 * DAY);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(DataStore.getInstance().isLoggedIn());
        assertEquals(View.VISIBLE, setting.btnLogout.getVisibility());
    }

    /** The record DataStore.saveUser writes for a verified login, stamped that long ago. */
    private static void loggedInAgo(long millis) throws Exception {
        UserData user = new UserData();
        user.setLoginStatus(1);
        user.setEmailStatus(2);
        user.setCustomerId("1001");
        user.setEmail("demo@example.com");
        user.setLoginTime(System.currentTimeMillis() - millis);
        // Serializes the record with Java object streams into the same file DataStore reads,
        // replacing any earlier record. The try-with-resources block closes the stream before the
        // activity reads the file.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(DataStore.getInstance().userFile))) {
            out.writeObject(user);
        }
    }
}
