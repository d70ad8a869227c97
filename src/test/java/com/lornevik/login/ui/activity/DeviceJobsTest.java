package com.lornevik.login.ui.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.lornevik.live.StandIn;
import com.lornevik.login.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.AesCrypto;

import static com.lornevik.live.StandIn.await;
import static com.lornevik.login.ui.activity.Jobs.click;
import static com.lornevik.login.ui.activity.Jobs.confirmDialog;
import static com.lornevik.login.ui.activity.Jobs.next;
import static com.lornevik.login.ui.activity.Jobs.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device jobs: the bound devices, a note edited, a device unbound, a TV bound by scanning its code. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Shared setup for every test in the class: a logged-in user and the camera permission the
     * scan screen may ask for.
     */
    @Before
    public void loggedIn() throws Exception {
        Jobs.loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void theBoundDeviceIsShownAndItsNoteEdited() throws Exception {
        MyDeviceActivity devices = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        // The bound-device panel turns visible only once the device list has arrived from the
        // backend.
        await(() -> devices.llBind.getVisibility() == View.VISIBLE);
        assertEquals("Living room box", devices.tvDeviceName.getText().toString());
        assertEquals("AA:BB:CC:00:11:22", devices.tvDeviceId.getText().toString());
        click(devices, R.id.iv_one_device_pic);
        // Tapping the device picture opens a dialog; its set-note item leads to the editor.
        confirmDialog(R.id.tv_set_note);
        EditDeviceInfoActivity edit = next(devices, EditDeviceInfoActivity.class);
        // The editor fetches the device's details itself, so the note field is checked only after
        // deviceInfo is set.
        await(() -> edit.deviceInfo != null);
        assertEquals("Living room box", edit.etNote.getText().toString());
        // The clear button empties the note first, so the typed text replaces the old one instead
        // of being appended to it.
        click(edit, R.id.rl_clear);
        type(edit.etNote, "Kitchen box");
        click(edit, R.id.btn_save);
        await(edit::isFinishing);
        // A second list screen is built to prove that the new note was saved at the backend, not
        // only shown locally.
        MyDeviceActivity again = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        await(() -> "Kitchen box".equals(again.tvDeviceName.getText().toString()));
    }

    @Test
    public void aDeviceIsUnboundAfterConfirming() throws Exception {
        MyDeviceActivity devices = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        await(() -> devices.llBind.getVisibility() == View.VISIBLE);
        click(devices, R.id.iv_one_device_pic);
        confirmDialog(R.id.tv_unbind);
        // Two dialogs in turn: the device menu's unbind item, then the confirmation.
        confirmDialog(R.id.tv_dialog_sure);
        await(() -> devices.llNoDevice.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, devices.llBind.getVisibility());
    }

    @Test
    public void scanningATvLoginCodeBindsTheTv() throws Exception {
        MyDeviceActivity devices = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        click(devices, R.id.btn_scan_code);
        ScanCodeActivity scan = next(devices, ScanCodeActivity.class);
        // what the TV shows: its login code, encrypted as the app's ScanCodeActivity decrypts it
        scan.onResultCallback("http://app.example/tv?loginCode="
                + AesCrypto.encrypt("TV-LOGIN-0001", "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER"));
        BindDeviceActivity bind = next(scan, BindDeviceActivity.class);
        assertEquals("TV-LOGIN-0001", bind.loginCode);
        click(bind, R.id.btn_bind_device);
        BindSuccessActivity success = next(bind, BindSuccessActivity.class);
        assertEquals("Bedroom TV", success.tvSuccessSubtitle.getText().toString());
        click(success, R.id.tv_my_device); // a second device: on to the device list
        MyDeviceActivity list = next(success, MyDeviceActivity.class);
        // The list grows to two: the device bound before the test plus the TV just bound, which
        // the test expects in the second row.
        await(() -> list.adapter.getData().size() == 2);
        assertEquals("Bedroom TV", list.adapter.getData().get(1).title);
    }

    @Test
    public void aScannedTextIsShownAndCopied() throws Exception {
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        // Text that is not an app link opens the result screen instead of a binding.
        scan.onResultCallback("WIFI:S:home;;");
        CodeResultShowActivity result = next(scan, CodeResultShowActivity.class);
        click(result, R.id.btn_copy);
        ClipboardManager clipboard = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("WIFI:S:home;;", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The scan screen closes itself once it has handed the text on.
        assertTrue(scan.isFinishing());
    }
}
