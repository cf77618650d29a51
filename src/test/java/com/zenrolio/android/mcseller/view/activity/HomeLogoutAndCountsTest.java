/*
 * Each test starts the host part with fresh seed data, signs seller 1 in and starts Home, then
 * works the drawer ListView by position, with the header at 0. The counts come from the server, so
 * they are waited for on the main looper. Logout goes through a confirmation dialog: its Cancel
 * keeps the seller and the current screen, and its OK clears the stored seller. tearDown stops the
 * server so the next test can bind the same port again.
 */
package com.zenrolio.android.mcseller.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zenrolio.android.mcseller.AppHost;
import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.data.factory.AppFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Home's drawer: the server's counts beside the titles, its last entry, Logout, and Back. */
@RunWith(RobolectricTestRunner.class)
public class HomeLogoutAndCountsTest {

    /**
     * Set in setUp before each test; Home is already past setup(), so its drawer is laid out.
     */
    private Home home;
    private ListView drawer;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        home = AppHost.startHome("1").get();
        drawer = home.findViewById(R.id.left_drawer);
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /**
     * getChildAt counts the drawer's laid-out child views with the header included, so 1 is My
     * Products; the label is the row's txt_app_component text.
     */
    private String row(int position) {
        return ((TextView) drawer.getChildAt(position).findViewById(R.id.txt_app_component)).getText().toString();
    }

    /**
     * The counts arrive with the server's answer on the main looper, so row 1 is polled until it
     * reads "My Products(3)". Rows 7 and 8 are read only after that, and My Profile carries no
     * count.
     */
    @Test
    public void drawerShowsTheSignedInSellersCounts() throws Exception {
        // seller1 has 3 products and 2 messages (seller2 has 1 of each).
        AppHost.await(() -> row(1).equals("My Products(3)"));
        assertEquals("Messages(2)", row(7));
        assertEquals("My Profile", row(8));
    }

    @Test
    public void logoutAsksFirstThenClearsTheSellerAndOpensLogin() throws Exception {
        Toolbar toolbar = home.findViewById(R.id.toolbar_actionbar);
        // Moving to My Profile first gives a title other than the default, so a cancelled logout
        // can be seen to leave Home where it was.
        AppHost.tapDrawer(home, 8);
        assertEquals("My Profile", toolbar.getTitle().toString());

        AppHost.tapDrawer(home, 9);
        // The confirmation is the latest dialog, cast to AppCompat's AlertDialog to reach its own
        // Cancel and OK buttons.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        ((Button) confirm.findViewById(R.id.btn_cancel)).performClick();
        // Idling lets the click's dismissal run before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        assertEquals("My Profile", toolbar.getTitle().toString());
        assertEquals("1", AppFactory.getUserManagerInstance().getUserId(home));

        AppHost.tapDrawer(home, 9);
        confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Button) confirm.findViewById(R.id.btn_ok)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After OK the stored seller id reads as an empty string, not the "1" it held after
        // Cancel.
        assertEquals("", AppFactory.getUserManagerInstance().getUserId(home));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // The splash chooses its next screen from the stored seller, so landing on Login here
        // shows the seller was cleared from storage, not only from Home's state.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), AppHost.afterSplash().getComponent().getClassName());
    }

    @Test
    public void backWithTheDrawerOpenClosesItAndStays() {
        DrawerLayout drawerLayout = home.findViewById(R.id.drawer_layout);
        // false opens the drawer at once, with no slide to run before Back.
        drawerLayout.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Back goes through the dispatcher, as the system back key would.
        home.getOnBackPressedDispatcher().onBackPressed();
        // The drawer slides shut, a step at each frame drawn.
        for (int frame = 0; frame < 60 && drawerLayout.isDrawerOpen(GravityCompat.START); frame++) {
            // Each 16 ms step stands for one frame; computeScroll then advances the slide. At most
            // 60 frames, about one second, are allowed, and the loop ends early once the drawer is
            // shut.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawerLayout.computeScroll();
        }
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
        // Home still running shows that Back was used to close the drawer and did not finish the
        // activity.
        assertFalse(home.isFinishing());
    }
}
