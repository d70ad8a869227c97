/*
 * Drives LoginActivity with the StandIn rule's backend stopped, so the login request cannot
 * connect. The test waits for the connection-error toast and checks that the screen stays open
 * after the failure.
 */
package app.network.sign;

import com.lornevik.live.StandIn;
import com.lornevik.login.R;
import com.lornevik.login.ui.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lornevik.live.StandIn.await;
import static com.lornevik.login.ui.activity.Jobs.click;
import static com.lornevik.login.ui.activity.Jobs.type;
import static org.junit.Assert.assertFalse;

/** A request that cannot reach the server ends, after the retries, in the connection message (code 1001). */
@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aLoginWithTheServerDownShowsTheConnectionError() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The backend is stopped after the screen is set up and before the login tap.
        standIn.backend.stop();
        type(login.etInputAccount, "demo@example.com");
        type(login.etInputPassword, "demo1234");
        click(login, R.id.btn_login);
        // The message comes from the bll module's resources, not the login module's R.
        String expected = login.getString(com.lornevik.bll.R.string.bll_connect_error);
        // The retries take time before the toast appears, so the test polls with await instead of
        // checking once.
        await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }
}
