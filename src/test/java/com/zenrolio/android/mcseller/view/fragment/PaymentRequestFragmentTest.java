/*
 * Covers the payment-request list that Home shows for drawer entry 5, for seller "1". The test
 * reads one row's amounts, presses the request button with nothing checked, then checks one order
 * and requests payment for it. After the request, the list is awaited until only the unrequested
 * order remains. Tapping that order opens OrderDetailActivity, whose fields are then read. The
 * second test checks that a reply arriving after Home is gone shows no dialog.
 */
package com.zenrolio.android.mcseller.view.fragment;

import static com.zenrolio.android.mcseller.AppHost.messageDialogText;
import static com.zenrolio.android.mcseller.AppHost.text;
import static com.zenrolio.android.mcseller.view.fragment.OrderListRows.await;
import static com.zenrolio.android.mcseller.view.fragment.OrderListRows.row;
import static com.zenrolio.android.mcseller.view.fragment.OrderListRows.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zenrolio.android.mcseller.AppHost;
import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.view.activity.Home;
import com.zenrolio.android.mcseller.view.activity.OrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentRequestFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void requestsPaymentForTheCheckedOrdersAndOpensAnOrdersDetail() throws Exception {
        Home home = AppHost.openHome("1", 5);
        ListView list = await(home, R.id.list_payment_req, "5002", "5003");
        View row = row(list, "5003");
        // The three amounts follow one rule: 10 percent of 99.26 is 9.926, shown as $9.93, and
        // 99.26 minus 9.93 is 89.33.
        assertEquals("$99.26", text(row, R.id.txt_order_total));
        assertEquals("$9.93", text(row, R.id.txt_commision));
        assertEquals("$89.33", text(row, R.id.txt_amt_rxv));
        assertEquals("Pending", text(row, R.id.txt_order_status));

        View request = home.findViewById(R.id.btn_req_payment);
        request.performClick();
        // With no box checked, the refusal toast comes at once, so no wait is needed.
        assertEquals("Please select a payment", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.payment_chk_box).performClick();
        request.performClick();
        // Order 5003 was checked, so the toast counts one order; the requested order then drops
        // out of the list.
        AppHost.await(() -> "Payment request sent for 1 order.".equals(ShadowToast.getTextOfLatestToast()));
        tap(await(home, R.id.list_payment_req, "5002"), "5002");
        // peekNextStartedActivity waits without removing the intent, so the next line can still
        // take it.
        AppHost.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertEquals("5002", text(screen, R.id.txt_order_num));
        assertEquals("Bob Byers", text(screen, R.id.txt_order_by));
        assertEquals("$21.82", text(screen, R.id.txt_order_total));
    }

    @Test
    public void ordersAnsweredAfterHomeIsGoneAreDropped() throws Exception {
        // Entry 5 is the payment-request list opened by the other test.
        AppHost.leaveHomeBeforeTheAnswer(5);
        assertNull(messageDialogText());
    }
}
