/*
 * Checks where the splash goes after its 2 s delay: Login when no seller is stored, Home when one
 * is, and nowhere when it is destroyed before the delay ends. Each test starts the host part
 * fresh, since AppHost.start clears the app's static state, and stops it afterwards. The started
 * intent is then used to build the next activity, as the system would, so the tests can check what
 * that screen shows.
 */
package com.zenrolio.android.mcseller.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.zenrolio.android.mcseller.AppHost;
import com.zenrolio.android.mcseller.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void withNoSellerStoredLandsOnLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = AppHost.afterSplash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        for (int id : new int[]{R.id.edit_user_name, R.id.edit_password, R.id.btn_login}) {
            assertTrue(login.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void withSellerStoredLandsOnHomeWithTheDrawer() {
        AppHost.signIn("1");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = AppHost.afterSplash();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());

        Home home = Robolectric.buildActivity(Home.class, next).setup().get();
        ListView drawer = home.findViewById(R.id.left_drawer);
        // The adapter's count includes the header view, so the header is taken off, leaving the
        // nine entries from My Products to Logout.
        assertEquals(9, drawer.getAdapter().getCount() - drawer.getHeaderViewsCount());
        Toolbar toolbar = home.findViewById(R.id.toolbar_actionbar);
        // AppHost.start puts selectedSegment back to 1, so a fresh Home titles itself My Products.
        assertEquals("My Products", toolbar.getTitle().toString());
    }

    @Test
    public void leftBeforeTheDelayEndsOpensNothing() {
        // The splash is destroyed before its delay runs out; afterSplash still idles the full 2 s
        // and finds nothing started.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        assertNull(AppHost.afterSplash());
    }
}
