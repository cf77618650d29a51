/*
 * Covers the payment list that Home shows for drawer entry 6. Rows are read through OrderListRows,
 * which waits until the visible rows match the given order ids in order. Spinner positions 0, 1
 * and 2 select the filters, which the test checks as all, Pending only and Paid only. A search
 * query narrows the list, and tapping a row opens PaymentDetailActivity. setUp and tearDown set
 * and clear a Robolectric property so the spinner reports a selection the way a device does.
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
import android.widget.SearchView;
import android.widget.Spinner;

import com.zenrolio.android.mcseller.AppHost;
import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.view.activity.Home;
import com.zenrolio.android.mcseller.view.activity.PaymentDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentListFragmentTest {
    /**
     * This is the system property Robolectric reads to choose how a spinner reports a selection.
     */
    private static final String REAL_SPINNER = "robolectric.useRealSpinnerSelection";

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        // A spinner reports a choice once, on layout, as on a device (Robolectric's default also
        // reports it at once from setSelection, which would load each filter twice).
        System.setProperty(REAL_SPINNER, "true");
    }

    @After
    public void tearDown() {
        AppHost.stop();
        // The property is cleared so other test classes running in the same JVM get Robolectric's
        // default again.
        System.clearProperty(REAL_SPINNER);
    }

    /**
     * Entry 6 is the drawer entry these tests use for the payment list.
     */
    private static Home paymentHistory(String sellerId) throws InterruptedException {
        return AppHost.openHome(sellerId, 6);
    }

    @Test
    public void filtersByStatusSearchesByOrderAndOpensAPaymentsDetail() throws Exception {
        Home home = paymentHistory("1");
        // await returns the list only after its laid-out rows are 4990 then 4991.
        ListView list = await(home, R.id.list_payments, "4990", "4991");
        assertEquals("Paid", text(row(list, "4990"), R.id.txt_order_status));
        assertEquals("Pending", text(row(list, "4991"), R.id.txt_order_status));

        Spinner spinner = home.findViewById(R.id.payment_options);
        // Position 2 leaves only 4990 (Paid), position 1 only 4991 (Pending), and position 0 both
        // again.
        spinner.setSelection(2);
        await(home, R.id.list_payments, "4990");
        spinner.setSelection(1);
        await(home, R.id.list_payments, "4991");
        spinner.setSelection(0);
        await(home, R.id.list_payments, "4990", "4991");

        ((SearchView) home.findViewById(R.id.search_products)).setQuery("4991", false);
        // With the query set to 4991, the list is awaited down to that single row before it is
        // tapped.
        tap(await(home, R.id.list_payments, "4991"), "4991");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PaymentDetailActivity.class.getName(), next.getComponent().getClassName());
        View screen = Robolectric.buildActivity(PaymentDetailActivity.class, next).setup().get().getWindow().getDecorView();
        assertEquals("seller1", text(screen, R.id.txt_seller_name));
        assertEquals("4991", text(screen, R.id.txt_order_num));
        // The payable amount is the total less the 10 percent commission: 48.18 minus 4.818 is
        // 43.362, shown as $43.36.
        assertEquals("$48.18", text(screen, R.id.txt_order_total));
        assertEquals("10", text(screen, R.id.txt_seller_commsion));
        assertEquals("$43.36", text(screen, R.id.txt_total_payable));
        assertEquals("04-05-2024", text(screen, R.id.txt_date_marked));
        assertEquals("PayPal", text(screen, R.id.txt_payment_method));
    }

    @Test
    public void aFilterMatchingNothingShowsTheServersMessageAndNoRows() throws Exception {
        Home home = paymentHistory("2");
        // With no ids given, the wait ends when the list is visible and laid out with zero rows.
        await(home, R.id.list_payments);
        ((Spinner) home.findViewById(R.id.payment_options)).setSelection(1);
        AppHost.await(() -> messageDialogText() != null);
        assertEquals("No payments found.", messageDialogText());
        // When nothing matches, the list is hidden with GONE rather than left empty.
        assertEquals(View.GONE, home.findViewById(R.id.list_payments).getVisibility());
    }

    @Test
    public void paymentsAnsweredAfterHomeIsGoneAreDropped() throws Exception {
        // Entry 6 is the payment list opened by the other tests.
        AppHost.leaveHomeBeforeTheAnswer(6);
        assertNull(messageDialogText());
    }
}
