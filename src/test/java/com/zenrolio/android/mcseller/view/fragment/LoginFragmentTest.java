/*
 * Tests LoginActivity end to end. logIn types a user name and password and clicks the login
 * button, and each test then waits on or checks what followed. The checks cover a successful login
 * that opens Home and stores the seller id, a refusal shown in the server's dialog, malformed
 * server replies, and an empty user name that is stopped before any request.
 * assertNoPasswordInAnyUrl reads the log lines tagged "PRINT" and is shared with the
 * change-password test. AppHost is started before each test and stopped after it.
 */
package com.zenrolio.android.mcseller.view.fragment;

import static com.zenrolio.android.mcseller.AppHost.messageDialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zenrolio.android.mcseller.AppHost;
import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.zenrolio.android.mcseller.view.activity.Home;
import com.zenrolio.android.mcseller.view.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The login job: LoginActivity with its LoginFragment, against the shop's stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    /**
     * A fresh LoginActivity is built in setUp, so each test starts with empty fields and an empty
     * queue of started activities.
     */
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /**
     * logIn neither waits nor drains the looper; each caller does one or the other, depending on
     * whether the server is expected to reply.
     */
    private void logIn(String userName, String password) {
        ((EditText) activity.findViewById(R.id.edit_user_name)).setText(userName);
        ((EditText) activity.findViewById(R.id.edit_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void rightCredentialsOpenHomeAndStoreTheSellerId() throws Exception {
        logIn("seller1", "secret123");
        // The activity finishing is the signal that the login went through.
        AppHost.await(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        // The seller id "1" is read back from the user manager, so the login must have stored it.
        assertEquals("1", AppFactory.getUserManagerInstance().getUserId(activity));
        assertNoPasswordInAnyUrl();
    }

    /** The app logs each call's URL: a password goes in the request's body, never in its URL. */
    static void assertNoPasswordInAnyUrl() {
        List<ShadowLog.LogItem> calls = ShadowLog.getLogsForTag("PRINT");
        // Without this check, an empty log would pass the loop below without testing anything.
        assertFalse(calls.isEmpty());
        for (ShadowLog.LogItem call : calls) {
            assertFalse(call.msg, call.msg.contains("password="));
        }
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        logIn("seller1", "wrong");
        AppHost.await(() -> messageDialogText() != null);

        assertEquals("Invalid username or password.", messageDialogText());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A refused login leaves the stored user id as the empty string.
        assertEquals("", AppFactory.getUserManagerInstance().getUserId(activity));
    }

    /** The message the login shows when the server answers every call this way. */
    private String loginMessageWhenTheServerAnswers(int code, String body) throws Exception {
        // Every call gets this status code and body, so the message depends only on how the app
        // parses them.
        AppHost.answerEveryCall(code, body);
        logIn("seller1", "secret123");
        AppHost.await(() -> messageDialogText() != null);
        String message = messageDialogText();
        // The dialog is dismissed before the test makes another call with a different forced
        // reply.
        ShadowDialog.getLatestDialog().dismiss();
        return message;
    }

    @Test
    public void aServerFailingInItsOwnWayGivesAMessage() throws Exception {
        // A non-JSON body with status 200 and an HTML body with status 502 both give the generic
        // message, while well-formed JSON with status 0 gives "Login failed".
        assertEquals("Unexpected answer from the server", loginMessageWhenTheServerAnswers(200, "Down for maintenance"));
        assertEquals("Unexpected answer from the server", loginMessageWhenTheServerAnswers(502, "<html>Bad Gateway</html>"));
        assertEquals("Login failed", loginMessageWhenTheServerAnswers(200, "{\"status\":0}"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyUserNameShowsTheFieldErrorAndSendsNothing() {
        logIn("", "secret123");
        // No reply is expected, so draining the looper is enough and nothing needs to be awaited.
        shadowOf(Looper.getMainLooper()).idle();

        EditText userName = activity.findViewById(R.id.edit_user_name);
        assertEquals(activity.getString(R.string.error_valid_username), String.valueOf(userName.getError()));
        // Sending shows the progress dialog at once; nothing was sent, so no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
