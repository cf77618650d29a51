/*
 * Checks the My Profile fragment and EditProfileActivity for seller 1 against the server AppHost
 * runs. setUp starts both the server and Home, so every test begins on Home. The edit screen is
 * built from the Intent that Home records when Edit is tapped; Robolectric records started
 * activities rather than launching them, so the test builds the activity itself. The tests cover
 * the displayed profile, saved values coming back on a reopened profile, field validation, a
 * server refusal, and an answer that arrives after the screen is gone.
 */
package com.zenrolio.android.mcseller.view.fragment;

import static com.zenrolio.android.mcseller.AppHost.messageDialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrolio.android.mcseller.AppHost;
import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.view.activity.EditProfileActivity;
import com.zenrolio.android.mcseller.view.activity.Home;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** My Profile (drawer entry 8) and its Edit screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    private Home home;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        home = AppHost.startHome("1").get();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /** Opens My Profile from the drawer and waits for the server's profile on it. */
    private void openProfile() throws Exception {
        assertTrue(AppHost.openFromDrawer(home, 8) instanceof ProfileFragment);
        // A non-empty user name means the server's profile has been bound to the views.
        AppHost.await(() -> !text(home, R.id.txt_user_name).isEmpty());
    }

    private EditProfileActivity openEdit() {
        return openEditScreen().get();
    }

    private ActivityController<EditProfileActivity> openEditScreen() {
        home.findViewById(R.id.btn_edit).performClick();
        // Takes the Intent Home asked to start. setup() then runs the new activity through create,
        // start and resume.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(EditProfileActivity.class, intent).setup();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static EditText edit(android.app.Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void profileShowsTheSellersProfile() throws Exception {
        openProfile();
        assertEquals("seller1", text(home, R.id.txt_user_name));
        assertEquals("Sam", text(home, R.id.txt_first_name));
        assertEquals("seller1@example.com", text(home, R.id.txt_email));
        assertEquals("Sam's Store", text(home, R.id.txt_store_name));
        assertEquals("62701", text(home, R.id.txt_zip));
        assertEquals("pay.seller1@example.com", text(home, R.id.txt_paypal_email));
    }

    @Test
    public void editSavesAndProfileShowsTheNewValues() throws Exception {
        openProfile();
        EditProfileActivity edit = openEdit();
        assertEquals("seller1", text(edit, R.id.edit_user_name));
        assertEquals("Springfield", text(edit, R.id.edit_city));

        edit(edit, R.id.edit_first_name).setText("Samuel");
        edit(edit, R.id.edit_phone).setText("(555)123-9999");
        edit(edit, R.id.edit_city).setText("Shelbyville");
        edit.findViewById(R.id.btn_save).performClick();
        // The edit screen finishes only after a successful save, so isFinishing marks the end of
        // the save.
        AppHost.await(edit::isFinishing);
        assertEquals("Profile updated successfully.", ShadowToast.getTextOfLatestToast());

        // Reopening the profile fetches it again. The edited fields change while the untouched
        // store name keeps its value.
        openProfile();
        assertEquals("Samuel", text(home, R.id.txt_first_name));
        assertEquals("(555)123-9999", text(home, R.id.txt_phone));
        assertEquals("Shelbyville", text(home, R.id.txt_city));
        assertEquals("Sam's Store", text(home, R.id.txt_store_name));
    }

    @Test
    public void editRejectsMissingFieldsBadEmailAndBadPhone() throws Exception {
        openProfile();
        EditProfileActivity edit = openEdit();
        // A blank last name and an email without '@' each get an error on their own field. The
        // valid first name gets none.
        edit(edit, R.id.edit_last_name).setText("");
        edit(edit, R.id.edit_email).setText("seller1.example.com");
        edit.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("This field is required", edit(edit, R.id.edit_last_name).getError().toString());
        assertEquals("Please enter a valid email address", edit(edit, R.id.edit_email).getError().toString());
        assertNull(edit(edit, R.id.edit_first_name).getError());

        edit(edit, R.id.edit_last_name).setText("Seller");
        edit(edit, R.id.edit_email).setText("seller1@example.com");
        // A seven-digit phone passes field validation but is rejected by a toast instead, and the
        // screen stays open.
        edit(edit, R.id.edit_phone).setText("555-1234");
        edit.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(edit(edit, R.id.edit_email).getError());
        assertEquals("Phone No is not valid", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aRefusedEditShowsTheServersMessageAndALateAnswerIsDropped() throws Exception {
        openProfile();
        EditProfileActivity edit = openEdit();
        // Every call now gets HTTP 200 with status 0. The screen shows the data string as a
        // message and stays open.
        AppHost.answerEveryCall(200, "{\"status\":0,\"data\":\"The profile is locked.\"}");
        edit.findViewById(R.id.btn_save).performClick();
        AppHost.await(() -> messageDialogText() != null);
        assertEquals("The profile is locked.", messageDialogText());
        assertFalse(edit.isFinishing());

        // Restarting the server clears the forced answer. The next save goes out, and the new edit
        // screen is left before its answer arrives.
        AppHost.stop();
        AppHost.startServer();
        ActivityController<EditProfileActivity> again = openEditScreen();
        AppHost.leaveBeforeTheAnswer(() -> again.get().findViewById(R.id.btn_save).performClick(), again);
        // No toast shows that the late answer to the save was not acted on.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
