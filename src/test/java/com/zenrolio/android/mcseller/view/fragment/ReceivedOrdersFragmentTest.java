/*
 * Tests the received orders list, opened from drawer entry 3, and ReceivedOrderDetailActivity. The
 * tests cover rows and status colours, search, opening an order's detail, changing its status
 * through the spinner, a Delivered order whose status is locked, a refused change and late
 * answers. OrderListRows.await waits for rows by order number, and row and tap find or click the
 * row for one number. Detail screens are built from the Intent the list or detail activity
 * recorded. The system property set in setUp changes how Robolectric's spinners report selections,
 * so it must be cleared after each test.
 */
package com.zenrolio.android.mcseller.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static com.zenrolio.android.mcseller.AppHost.messageDialogText;
import static com.zenrolio.android.mcseller.AppHost.text;
import static com.zenrolio.android.mcseller.view.fragment.OrderListRows.await;
import static com.zenrolio.android.mcseller.view.fragment.OrderListRows.row;
import static com.zenrolio.android.mcseller.view.fragment.OrderListRows.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenrolio.android.mcseller.AppHost;
import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.view.activity.Home;
import com.zenrolio.android.mcseller.view.activity.ReceivedOrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReceivedOrdersFragmentTest {
    /**
     * Robolectric reads this system property.
     */
    private static final String REAL_SPINNER = "robolectric.useRealSpinnerSelection";
    /**
     * Order numbers expected in seller 1's list, passed to await to wait until all of them are
     * shown.
     */
    private static final String[] ALL = {"4990", "4991", "5001", "5002", "5003"};

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        // A spinner reports a choice once, on layout, as on a device (Robolectric's default also
        // reports it at once from setSelection, which would send each status choice twice).
        System.setProperty(REAL_SPINNER, "true");
    }

    @After
    public void tearDown() {
        AppHost.stop();
        // Cleared so the real-spinner setting does not carry into other test classes running in
        // the same JVM.
        System.clearProperty(REAL_SPINNER);
    }

    @Test
    public void changesAnOrdersStatusFromItsDetailAndTheListShowsIt() throws Exception {
        Home home = AppHost.openHome("1", 3);
        ListView orders = await(home, R.id.list_orders, ALL);
        // Pending orders show their status in red. Order 5002's status shows in green.
        assertEquals("Pending", text(row(orders, "5001"), R.id.txt_status));
        assertEquals(Color.RED, ((TextView) row(orders, "5001").findViewById(R.id.txt_status)).getCurrentTextColor());
        assertEquals(Color.GREEN, ((TextView) row(orders, "5002").findViewById(R.id.txt_status)).getCurrentTextColor());
        assertEquals("$21.82", text(row(orders, "5002"), R.id.txt_order_total));

        ((SearchView) home.findViewById(R.id.search_orders)).setQuery("5002", false);
        // The search narrows the list to order 5002 before its row is tapped.
        tap(await(home, R.id.list_orders, "5002"), "5002");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ReceivedOrderDetailActivity.class.getName(), next.getComponent().getClassName());

        ReceivedOrderDetailActivity detail = Robolectric.buildActivity(ReceivedOrderDetailActivity.class, next).setup().get();
        View screen = detail.getWindow().getDecorView();
        AppHost.await(() -> "Bob Byers".equals(text(screen, R.id.txt_order_by)));
        assertEquals("5002", text(screen, R.id.txt_order_num));
        assertEquals("$21.82", text(screen, R.id.txt_order_total));
        assertEquals("$1.32", text(screen, R.id.txt_tax_total));
        assertEquals("9 Oak Avenue", text(screen, R.id.txt_shipping_address));
        assertEquals("Byers", text(screen, R.id.txt_billing_last_name));
        LinearLayout products = detail.findViewById(R.id.layout_products_detail);
        assertEquals("(1) Ceramic Tea Mug", text(products.getChildAt(0), R.id.txt_product_name));
        Spinner spinner = detail.findViewById(R.id.status_options);
        // Order 5002 opens with spinner position 2 selected, the Shipped status that the refusal
        // test below still shows.
        assertEquals(2, spinner.getSelectedItemPosition());

        // Choosing position 1 sends a change to Rejected. The toast and the status label both
        // confirm it.
        spinner.setSelection(1);
        AppHost.await(() -> "Order status changed to Rejected.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Rejected", text(screen, R.id.txt_order_status));

        detail.getOnBackPressedDispatcher().onBackPressed();
        // Going back from the detail starts a fresh Home from the recorded Intent. Its reloaded
        // list shows the new status from the server.
        Home again = Robolectric.buildActivity(Home.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("Rejected", text(row(await(again, R.id.list_orders, ALL), "5002"), R.id.txt_status));
    }

    @Test
    public void aDeliveredOrdersStatusCannotBeChosen() throws Exception {
        Home home = AppHost.openHome("1", 3);
        ListView orders = await(home, R.id.list_orders, ALL);
        tap(orders, "4990");

        ReceivedOrderDetailActivity detail = Robolectric.buildActivity(ReceivedOrderDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        AppHost.await(() -> "Delivered".equals(text(detail.getWindow().getDecorView(), R.id.txt_order_status)));
        Spinner spinner = detail.findViewById(R.id.status_options);
        // A Delivered order sits at position 3 with the spinner disabled.
        assertEquals(3, spinner.getSelectedItemPosition());
        assertFalse(spinner.isEnabled());
        // With real spinner selection, layout reports the initial choice, and the missing toast
        // shows that no change was sent for it.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ordersAnsweredAfterHomeIsGoneAreDropped() throws Exception {
        // Home goes away before the orders answer arrives, and the missing message dialog shows
        // that answer was dropped.
        AppHost.leaveHomeBeforeTheAnswer(3);
        assertNull(messageDialogText());
    }

    @Test
    public void aRefusedStatusChangeShowsTheServersMessageAndALateAnswerIsDropped() throws Exception {
        Home home = AppHost.openHome("1", 3);
        tap(await(home, R.id.list_orders, ALL), "5002");
        ActivityController<ReceivedOrderDetailActivity> detail =
                Robolectric.buildActivity(ReceivedOrderDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        View screen = detail.get().getWindow().getDecorView();
        AppHost.await(() -> "Bob Byers".equals(text(screen, R.id.txt_order_by)));
        Spinner spinner = detail.get().findViewById(R.id.status_options);

        // Every call now returns status 0 with a refusal message, so the spinner change below is
        // refused.
        AppHost.answerEveryCall(200, "{\"status\":0,\"data\":\"The order is locked.\"}");
        spinner.setSelection(1);
        AppHost.await(() -> "The order is locked.".equals(messageDialogText()));
        // The refused change leaves the label on Shipped.
        assertEquals("Shipped", text(screen, R.id.txt_order_status));

        AppHost.stop();
        // Restarting the server clears the forced answer. The selection plus an idle lets the
        // spinner report the choice on layout, so the change is sent before the detail screen is
        // left.
        AppHost.startServer();
        AppHost.leaveBeforeTheAnswer(() -> {
            spinner.setSelection(0);
            shadowOf(Looper.getMainLooper()).idle();
        }, detail);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
