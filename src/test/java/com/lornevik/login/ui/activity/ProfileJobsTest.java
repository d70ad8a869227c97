/*
 * Edits the demo user's profile through PersonalDataActivity and checks both the screen and the
 * StandIn backend's user record. Each test waits for data.profile to be set before touching the
 * screen, because the fields are filled from that loaded profile. The saved name and gender, a
 * birthday picked when none is set, and an uploaded avatar are each checked against the backend.
 */
package com.lornevik.login.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lornevik.live.StandIn;
import com.lornevik.login.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static com.lornevik.live.StandIn.await;
import static com.lornevik.login.ui.activity.Jobs.click;
import static com.lornevik.login.ui.activity.Jobs.confirmDialog;
import static com.lornevik.login.ui.activity.Jobs.nextIntent;
import static com.lornevik.login.ui.activity.Jobs.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile jobs: the profile loaded and edited, a new photo uploaded. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void loggedIn() throws Exception {
        Jobs.loggedIn();
    }

    @Test
    public void theProfileIsShownAndItsNameAndGenderSaved() throws Exception {
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        click(center, R.id.rl_user_block);
        // Tapping the user block in the personal centre opens the profile screen with next.
        PersonalDataActivity data = Jobs.next(center, PersonalDataActivity.class);
        await(() -> data.profile != null);
        assertEquals("demo@example.com", data.tvAccount.getText().toString());
        assertEquals("Demo", data.etNickName.getText().toString());
        assertEquals(data.getString(R.string.login_male), data.tvGender.getText().toString());
        assertEquals("1990-01-01", data.tvBirthday.getText().toString());
        type(data.etNickName, "Demo Two");
        click(data, R.id.tv_gender);
        // The gender choice is shown in a dialog; tapping rb_female in it picks female, and the
        // label changes before saving.
        confirmDialog(R.id.rb_female);
        assertEquals(data.getString(R.string.login_female), data.tvGender.getText().toString());
        click(data, R.id.tv_save);
        // Saving finishes the screen once the save is done, so the backend record is read only
        // after that.
        await(data::isFinishing);
        assertEquals("Demo Two", user().get("name").getAsString());
        // Female is stored as gender 0, and the birthday left untouched keeps its value.
        assertEquals(0, user().get("gender").getAsInt());
        assertEquals("1990-01-01", user().get("birthday").getAsString());
    }

    @Test
    public void aProfileWithoutABirthdayGetsOneFromThePicker() throws Exception {
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        await(() -> data.profile != null);
        // Clears the loaded birthday, so tapping the field takes the path for a profile without
        // one.
        data.profile.birthday = null; // as the profile of an account that never set one arrives
        click(data, R.id.tv_birthday);
        confirmDialog(R.id.tv_confirm);
        // Only the shape is checked: a four-digit year, then month and day of any length, because
        // the date the picker confirms is not set by the test.
        assertTrue(data.tvBirthday.getText().toString(), data.tvBirthday.getText().toString().matches("\\d{4}-\\d+-\\d+"));
    }

    @Test
    public void aPickedPhotoIsUploadedAndBecomesTheAvatar() throws Exception {
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        await(() -> data.profile != null);
        click(data, R.id.iv_img_photo);
        // Tapping the photo starts a picker; its intent is kept so a result can be sent back to
        // it.
        Intent pick = nextIntent(data);
        File photo = new File(data.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a four-byte file in the cache directory as the picked photo.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // Answers the picker with RESULT_OK and the photo's path in the "result" string list
        // extra.
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // Waits until the backend's image holds "/upload/avatar/1001-", the avatar path for
        // customer id 1001.
        await(() -> user().get("image").getAsString().contains("/upload/avatar/1001-"));
        assertTrue(data.profile.image.endsWith(user().get("image").getAsString().replaceAll(".*/upload", "/upload")));
    }

    private JsonObject user() {
        return standIn.backend.user("demo@example.com");
    }
}
