/*
 * Drives the refund list screen inside a Home activity under Robolectric. Before each test, setUp
 * starts AppHost, starts Home for seller "1", opens drawer entry 4 and waits until the list holds
 * three refunds, so every test begins from the same unfiltered list. The tests change that list
 * through the status spinner, the search box, a row tap and a row's status link. They read the
 * outcome back through the adapter's Refund items, the Intent Home recorded, and the dialog or
 * message-box text. Each assertion follows an AppHost.await on the state it checks, because the
 * list fills after the fragment is shown.
 */
package com.zenrolio.android.mcseller.view.fragment;

import static com.zenrolio.android.mcseller.AppHost.messageDialogText;
import static com.zenrolio.android.mcseller.AppHost.text;
import static com.zenrolio.android.mcseller.view.fragment.ProductsFragmentTest.pullDown;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenrolio.android.mcseller.AppHost;
import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.data.dto.Refund;
import com.zenrolio.android.mcseller.view.activity.Home;
import com.zenrolio.android.mcseller.view.activity.RefundDetailActivity;
import com.zenrolio.android.mcseller.view.activity.RefundUpdateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Refund requests, opened from Home's drawer (entry 4), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RefundFragmentTest {

    /**
     * Kept as the controller, not the activity, so the settle test can pause, stop, restart and
     * resume Home, and the last test can hand it to leaveBeforeTheAnswer.
     */
    private ActivityController<Home> home;
    /**
     * The fragment's root view; list() and every view lookup in the tests search under it.
     */
    private View screen;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        home = AppHost.startHome("1");
        // The cast fails setUp with a ClassCastException if drawer entry 4 yields anything but a
        // RefundFragment.
        screen = ((RefundFragment) AppHost.openFromDrawer(home.get(), 4)).requireView();
        AppHost.await(() -> orderIds().size() == 3);
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void statusFilterAsksTheServerAndSaysWhenNothingMatches() throws Exception {
        Spinner spinner = screen.findViewById(R.id.payment_options);
        // The test expects this filter to shrink the list to one refund whose status is Repair.
        spinner.setSelection(2); // Repair
        AppHost.await(() -> orderIds().size() == 1);
        assertEquals("Repair", ((Refund) list().getAdapter().getItem(0)).getStatus());
        // A pull-down reloads the refunds of the status chosen.
        pullDown(screen.findViewById(R.id.payments_swipeContainer));
        // This wait ends the reload only if a dialog was shown while it ran.
        AppHost.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Still one row after the pull-down, so the reload kept the Repair filter instead of
        // fetching every refund.
        assertEquals(List.of("4991"), orderIds());

        spinner.setSelection(3); // Refund: none settled that way yet
        // The list is hidden rather than emptied. The message dialog then carries the same text
        // that ShopServer.filterRefunds fails with when no refund has the asked status.
        AppHost.await(() -> list().getVisibility() == View.GONE);
        assertEquals("No results found", messageDialogText());
    }

    @Test
    public void searchNarrowsByOrderId() throws Exception {
        SearchView search = screen.findViewById(R.id.search_refund);
        search.setQuery("4991", false);
        // Two refunds share order 4991, so the search matches on order id and keeps both rows.
        AppHost.await(() -> orderIds().size() == 2);
        assertEquals(List.of("4991", "4991"), orderIds());

        search.setQuery("777", false);
        AppHost.await(() -> list().getVisibility() == View.GONE);
        // A search with no match writes into txt_msg_box, unlike an empty status filter, which
        // uses the message dialog.
        assertEquals("No search results found", text(screen, R.id.txt_msg_box));
    }

    @Test
    public void tapShowsTheRefundsDetails() {
        // Taps the second row, at position 1 with id 1, and passes no row view.
        list().performItemClick(null, 1, 1);
        // Under Robolectric, the Intent is recorded instead of launched, so the next line builds
        // the detail activity from it by hand.
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(RefundDetailActivity.class.getName(), next.getComponent().getClassName());

        View detail = Robolectric.buildActivity(RefundDetailActivity.class, next).setup().get().findViewById(R.id.fragment);
        // Each expected value pairs by position with one id passed to texts below, so reordering
        // either list breaks the test.
        assertEquals(List.of("04-08-2024", "Alice Buyer", "alice@example.com", "Blue Cotton Shirt", "1", "Repair",
                        "Loose stitching", "A seam came open.", "Seam repaired and sent back."),
                texts(detail, R.id.txt_order_id, R.id.txt_refund_id, R.id.txt_product, R.id.txt_buyer_name,
                        R.id.txt_date_paid, R.id.txt_order_status, R.id.txt_reason, R.id.buyer_comment, R.id.seller_remarks));
    }

    @Test
    public void settlingAnOpenRefundSavesItAndReloadsTheList() throws Exception {
        // A null convertView makes the adapter inflate a fresh row for position 0, whether or not
        // the ListView has laid out its children.
        View row = list().getAdapter().getView(0, null, list());
        TextView status = row.findViewById(R.id.txt_order_status);
        // "Change Status" is the label of an open refund. ShopServer counts a refund as open while
        // its status is empty, and refuses to change one that is already settled.
        assertEquals("Change Status", status.getText().toString());
        status.performClick();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(RefundUpdateActivity.class.getName(), next.getComponent().getClassName());
        // Home is taken off screen while the update activity runs. The test then expects the later
        // restart and resume to reload the list.
        home.pause().stop();

        RefundUpdateActivity update = Robolectric.buildActivity(RefundUpdateActivity.class, next).setup().get();
        View form = update.findViewById(R.id.fragment);
        assertEquals("Wool Winter Jacket", text(form, R.id.txt_name));
        // The reference field starts hidden; the steps below expect picking Refund and Bank
        // Transfer to show it.
        assertEquals(View.INVISIBLE, form.findViewById(R.id.edit_reference).getVisibility());
        ((Spinner) form.findViewById(R.id.spinner_modes)).setSelection(2); // Refund
        ((Spinner) form.findViewById(R.id.spinner_cash_mode)).setSelection(2); // Bank Transfer
        // Running the main looper delivers the spinners' selection callbacks, which the visibility
        // checks below depend on.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, form.findViewById(R.id.edit_reference).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.spinner_cash_mode).getVisibility());
        ((TextView) form.findViewById(R.id.edit_reference)).setText("TX-55");
        ((TextView) form.findViewById(R.id.edit_seller_fb)).setText("Money sent back.");
        // ShopServer.changeRefundStatus stores the feedback as seller_remarks, and keeps the
        // refund mode and reference only when the status is Refund.
        form.findViewById(R.id.btn_save).performClick();
        // The update activity finishes once the save is answered; the toast below is the reply
        // text of ShopServer.changeRefundStatus.
        AppHost.await(update::isFinishing);
        assertEquals("Refund status changed to Refund.", ShadowToast.getTextOfLatestToast());

        home.restart().resume();
        // Waits for the settled status to reach the first row; the remarks typed into
        // edit_seller_fb are read back on the next line.
        AppHost.await(() -> "Refund".equals(((Refund) list().getAdapter().getItem(0)).getStatus()));
        assertEquals("Money sent back.", ((Refund) list().getAdapter().getItem(0)).getSellerRemarks());
        TextView reloaded = list().getAdapter().getView(0, null, list()).findViewById(R.id.txt_order_status);
        assertEquals("Refund", reloaded.getText().toString());
    }

    private ListView list() {
        // list_payments is the id this screen's refund list uses.
        return screen.findViewById(R.id.list_payments);
    }

    private List<String> orderIds() {
        // Gives an empty list while the adapter is still null, so the size checks in the waits can
        // run before the first load.
        List<String> ids = new ArrayList<>();
        ListAdapter adapter = list().getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            ids.add(((Refund) adapter.getItem(i)).getOrderId());
        }
        return ids;
    }

    /**
     * Reads each view's text through AppHost.text, in the order of the ids given.
     */
    private static List<String> texts(View parent, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(text(parent, id));
        }
        return texts;
    }

    @Test
    public void refundsAnsweredAfterHomeIsGoneAreDropped() throws Exception {
        // The test passes only if messageDialogText gives null after leaveBeforeTheAnswer, that
        // is, if no message was shown for the late answer.
        AppHost.leaveBeforeTheAnswer(() -> pullDown(screen.findViewById(R.id.payments_swipeContainer)), home);
        assertNull(messageDialogText());
    }
}
