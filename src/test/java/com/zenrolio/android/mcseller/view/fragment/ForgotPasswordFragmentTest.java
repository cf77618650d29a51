/*
 * Covers the forgot-password screen, opened by clicking the login screen's link and built from the
 * intent that click recorded. send types an address, presses the submit button and drains the main
 * looper. A malformed address is stopped locally by a field error. A well-formed address goes to
 * the server, whose answer is shown in a message dialog. The field is cleared only when the server
 * accepts the address.
 */
package com.zenrolio.android.mcseller.view.fragment;

import static com.zenrolio.android.mcseller.AppHost.messageDialogText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zenrolio.android.mcseller.AppHost;
import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.view.activity.ForgotPasswordActivity;
import com.zenrolio.android.mcseller.view.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Forgot Password, opened from the login screen's link, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordFragmentTest {

    private ForgotPasswordActivity screen;
    private EditText email;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txt_forgot_password).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The screen is built from the link's intent, so it gets whatever extras the login screen
        // puts on it.
        screen = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        email = screen.findViewById(R.id.edit_email);
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    private void send(String address) {
        email.setText(address);
        // The submit button on this screen also has the id btn_login.
        screen.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aKnownEmailGetsTheServersMessageAndTheFieldIsCleared() throws Exception {
        send("seller1@example.com");
        // The server's message includes the address, and the field is emptied afterwards.
        AppHost.await(() -> "A link to reset your password has been sent to seller1@example.com.".equals(messageDialogText()));
        assertEquals("", email.getText().toString());
    }

    @Test
    public void anInvalidOrUnknownEmailIsShown() throws Exception {
        // An address without "@" fails validation before anything is sent, so the error is read
        // with no wait.
        send("seller1.example.com");
        assertEquals("Please enter a valid email address", email.getError().toString());

        send("nobody@example.com");
        AppHost.await(() -> "No seller is registered with this e-mail address.".equals(messageDialogText()));
        // After the server refuses an unknown address, the typed address stays so it can be
        // corrected.
        assertEquals("nobody@example.com", email.getText().toString());
    }
}
