/*
 * Drives the change-password screen the way a logged-in seller reaches it. setUp starts AppHost,
 * opens Home for seller "1" with entry 8, clicks the change-password button and builds
 * ChangePasswordActivity from the intent Home recorded. The tests then fill the three fields
 * through submit, which clicks the button and drains the main looper so that local checks run
 * before any assertion. A success must clear the fields and let the new password log in on a fresh
 * LoginActivity. Local and server-side errors must each be reported, and a reply that arrives
 * after the screen is gone must show nothing. tearDown stops AppHost after every test.
 */
package com.zenrolio.android.mcseller.view.fragment;

import static com.zenrolio.android.mcseller.AppHost.messageDialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zenrolio.android.mcseller.AppHost;
import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.view.activity.ChangePasswordActivity;
import com.zenrolio.android.mcseller.view.activity.Home;
import com.zenrolio.android.mcseller.view.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Change Password, opened from My Profile, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordFragmentTest {

    /**
     * The controller is kept, not just the activity, because the last test hands it to
     * AppHost.leaveBeforeTheAnswer.
     */
    private ActivityController<ChangePasswordActivity> controller;
    private ChangePasswordActivity screen;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        Home home = AppHost.openHome("1", 8);
        home.findViewById(R.id.btn_change_password).performClick();
        // getNextStartedActivity returns the intent the click recorded and removes it from the
        // queue, so the screen is built with exactly the extras Home sent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        controller = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup();
        screen = controller.get();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    private static EditText edit(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * The arguments go to the old password, the new password and its confirmation, in that order.
     */
    private void submit(String old, String first, String second) {
        edit(screen, R.id.edit_old_password).setText(old);
        edit(screen, R.id.edit_new_password1).setText(first);
        edit(screen, R.id.edit_new_password2).setText(second);
        // The submit button on this screen also has the id btn_login.
        screen.findViewById(R.id.btn_login).performClick();
        // Draining the looper runs posted work, so field errors can be checked right after without
        // waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changeClearsTheFieldsAndTheNewPasswordLogsIn() throws Exception {
        submit("secret123", "fresh789", "fresh789");
        // The reply comes back asynchronously, so the test waits for the success toast; the field
        // checks that follow rely on a success clearing all three fields.
        AppHost.await(() -> "Password changed successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", edit(screen, R.id.edit_old_password).getText().toString());
        assertEquals("", edit(screen, R.id.edit_new_password1).getText().toString());
        assertEquals("", edit(screen, R.id.edit_new_password2).getText().toString());
        LoginFragmentTest.assertNoPasswordInAnyUrl();

        // A fresh login as seller1 with the new password reaches Home, which shows the server kept
        // the change and not just the screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        edit(login, R.id.edit_user_name).setText("seller1");
        edit(login, R.id.edit_password).setText("fresh789");
        login.findViewById(R.id.btn_login).performClick();
        AppHost.await(login::isFinishing);
        assertEquals(Home.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingOrMismatchedFieldsAndAWrongOldPasswordAreShown() throws Exception {
        // With every field empty, the test checks the errors on the old-password field and the
        // confirmation field; it does not check the first new-password field.
        submit("", "", "");
        assertEquals("This field is required", edit(screen, R.id.edit_old_password).getError().toString());
        assertEquals("This field is required", edit(screen, R.id.edit_new_password2).getError().toString());

        submit("secret123", "fresh789", "fresh788");
        assertEquals("Password does not match", edit(screen, R.id.edit_new_password1).getError().toString());
        // The old-password error from the previous submit is gone, so each submit clears errors it
        // no longer finds.
        assertNull(edit(screen, R.id.edit_old_password).getError());

        // This input passes the local checks and goes to the server; the refusal comes back as a
        // dialog, and the typed new password is kept for a retry.
        submit("wrong-old", "fresh789", "fresh789");
        AppHost.await(() -> "The old password is incorrect.".equals(messageDialogText()));
        assertEquals("fresh789", edit(screen, R.id.edit_new_password1).getText().toString());
    }

    @Test
    public void anAnswerAfterTheScreenIsGoneIsDropped() throws Exception {
        AppHost.leaveBeforeTheAnswer(() -> submit("secret123", "fresh789", "fresh789"), controller);
        // The whole check is that no toast was ever shown.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
