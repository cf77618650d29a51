/*
 * Drives ProductsFragment inside Home under Robolectric, against a server that AppHost starts
 * before each test and stops after it. Each test opens Home for one seller id and acts on the
 * fragment's rows, SearchView or SwipeRefreshLayout. It then checks both what the list shows and
 * what the server holds, read back through onServer. Asynchronous answers are waited out by
 * AppHost.await polling a condition, so the order of calls in each test follows when the answers
 * arrive. The package-visible static helpers take a Home argument and keep no state of their own,
 * so other fragment tests reuse them.
 */
package com.zenrolio.android.mcseller.view.fragment;

import static com.zenrolio.android.mcseller.AppHost.messageDialogText;
import static com.zenrolio.android.mcseller.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.zenrolio.android.mcseller.AppHost;
import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.api.ResponseListener;
import com.zenrolio.android.mcseller.data.dto.BaseResponse;
import com.zenrolio.android.mcseller.data.dto.ProductResponse;
import com.zenrolio.android.mcseller.data.dto.Products;
import com.zenrolio.android.mcseller.data.error.Error;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.zenrolio.android.mcseller.view.activity.Home;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Home's "My Products" (ProductsFragment) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProductsFragmentTest {

    /**
     * Assigned at the start of each test. The instance helpers view, rowText, item and rows all
     * dereference it, so a test must set it before calling any of them.
     */
    private Home home;

    @Before
    public void setUp() throws Exception {
        // Only the server is started here. A test that needs the server down stops it itself, as
        // failedLoadShowsTheMessageAndRefreshRecovers does.
        AppHost.start();
    }

    @After
    public void tearDown() {
        // Clears the PaymentSheet result that listingFeePaidMarksTheProductCompleted queues, so
        // that result cannot answer a later test's payment.
        PaymentSheet.setNextResultForTest(null);
        AppHost.stop();
    }

    // ---- helpers shared with ProductDetailFragmentTest and AddProductTest ----

    /**
     * Signs the seller in, starts Home and opens My Products from the drawer (position 1), and waits
     * for its list.
     */
    static Home openMyProducts(String sellerId) throws Exception {
        Home home = AppHost.openHome(sellerId, 1);
        // The fragment's productResponse becomes non-null once its first load has answered, so
        // callers get a populated list rather than an empty adapter.
        AppHost.await(() -> shown(home).productResponse != null);
        return home;
    }

    static ProductsFragment shown(Home home) {
        // Reads whatever fragment content_frame holds now. The cast throws ClassCastException if
        // another drawer entry is showing.
        return (ProductsFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static ListView list(Home home) {
        return shown(home).getView().findViewById(R.id.list_products);
    }

    /**
     * The list's row view at this position as the ListView lays it out, or, for a row below the
     * screen, as its adapter makes it.
     */
    static View row(Home home, int position) {
        ListView list = list(home);
        // Idling the main looper for 50 ms lets pending layout run so the ListView has child
        // views. Subtracting the first visible position maps an adapter position to a child index:
        // position 5 with first visible 3 gives child 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // getChildAt returns null for a row off screen, so the adapter builds a detached view for
        // that position instead.
        return row != null ? row : list.getAdapter().getView(position, null, list);
    }

    /** The seller's products as the server now has them, read through the app's ProductsManager. */
    static List<ProductResponse> onServer(String sellerId) throws Exception {
        // Stays null until an answer comes, which is what the await below polls on.
        AtomicReference<List<ProductResponse>> got = new AtomicReference<>();
        AppFactory.getProductManagerInstance().getProducts(sellerId, new ResponseListener<Products>() {
            @Override
            public void onDataResponse(Products data) {
                got.set(data.getProductResponses());
            }

            @Override
            public void onErrorResponse(Error error) {
                // An error answer is recorded as an empty list. The await still ends, and callers
                // see zero products.
                got.set(new ArrayList<>());
            }
        });
        AppHost.await(() -> got.get() != null);
        return got.get();
    }

    /** Deletes a product on the server behind the screen's back (as from another device). */
    static void deleteOnServer(String productId) throws Exception {
        // Holds either the BaseResponse or the Error. Only the arrival of some answer matters
        // here, not whether it succeeded.
        AtomicReference<Object> answer = new AtomicReference<>();
        AppFactory.getProductManagerInstance().removeProduct(productId, new ResponseListener<BaseResponse>() {
            @Override
            public void onDataResponse(BaseResponse data) {
                answer.set(data);
            }

            @Override
            public void onErrorResponse(Error error) {
                answer.set(error);
            }
        });
        AppHost.await(() -> answer.get() != null);
    }

    // ---- this screen ----

    private View view(int id) {
        return shown(home).getView().findViewById(id);
    }

    private String rowText(int position, int id) {
        return text(row(home, position), id);
    }

    private ProductResponse item(int position) {
        return (ProductResponse) list(home).getAdapter().getItem(position);
    }

    private int rows() {
        ListAdapter adapter = list(home).getAdapter();
        // Treats a missing adapter as zero rows, so rows() can be polled before the fragment has
        // set one.
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * Scans linearly and returns null when no product has that id. Delete tests use the null to
     * show a product is gone from the server.
     */
    private static String status(List<ProductResponse> products, String productId) {
        for (ProductResponse p : products) {
            if (p.getProductId().equals(productId)) {
                return p.getPrimaryStatus();
            }
        }
        return null;
    }

    private void swipeToRefresh() {
        pullDown((SwipeRefreshLayout) view(R.id.events_swipeContainer));
    }

    /** What a pull-down does: SwipeRefreshLayout hands the gesture to its OnRefreshListener. */
    static void pullDown(SwipeRefreshLayout swipe) {
        try {
            // Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh
            // directly, skipping the touch gesture. A missing field becomes an AssertionError,
            // which fails the test.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the positive button of the app's latest confirm dialog (DialogUtils.showDialog). */
    private static void confirm() {
        // The most recently created AlertDialog is the confirm the row tap just opened. Idling
        // after the click runs the work that the positive button posts.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void deleteRow(int position) {
        row(home, position).findViewById(R.id.img_delete).performClick();
        confirm();
    }

    private void payRow(int position) {
        // An unpaid row's Pay button shows.
        assertEquals(View.VISIBLE, row(home, position).findViewById(R.id.btn_payment).getVisibility());
        row(home, position).findViewById(R.id.btn_payment).performClick();
        // Checks the confirm text for the $5.00 listing fee before accepting it.
        assertEquals("Pay $5.00 to enlist your product",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
    }

    @Test
    public void listsTheSellersProductsWithAddProduct() throws Exception {
        home = openMyProducts("1");

        // Seller 1 has three products. The message card stays hidden while the list has rows.
        assertEquals(3, rows());
        assertEquals("Blue Cotton Shirt", rowText(0, R.id.txt_product_title));
        assertEquals("In Stock : 12", rowText(0, R.id.txt_product_stock));
        assertEquals("$19.99", rowText(0, R.id.txt_product_price));
        assertEquals("Shirts", rowText(0, R.id.txt_product_mode));
        assertEquals("Ceramic Tea Mug", rowText(2, R.id.txt_product_title));
        assertEquals("$8.25", rowText(2, R.id.txt_product_price));
        assertEquals(View.VISIBLE, view(R.id.btn_add).getVisibility());
        assertEquals(View.GONE, view(R.id.card_view).getVisibility());
    }

    @Test
    public void sellerWithProductAddDisabledHasNoAddProduct() throws Exception {
        home = openMyProducts("2");

        // Seller 2 has a single product, and the add button is GONE for this seller.
        assertEquals(1, rows());
        assertEquals("Paperback Mystery Novel", rowText(0, R.id.txt_product_title));
        assertEquals(View.GONE, view(R.id.btn_add).getVisibility());
    }

    @Test
    public void searchFiltersByNameAndClosingRestoresTheList() throws Exception {
        home = openMyProducts("1");
        SearchView search = (SearchView) view(R.id.search_products);

        // Mixed-case "tEA" still matches only the tea mug, so the name filter is case-insensitive.
        search.setQuery("tEA", false);
        AppHost.await(() -> rows() == 1);
        assertEquals("Ceramic Tea Mug", item(0).getProductName());

        // A query with no match hides the list and shows the message card instead of an empty
        // list.
        search.setQuery("zzz", false);
        AppHost.await(() -> view(R.id.card_view).getVisibility() == View.VISIBLE);
        assertEquals("No search results found", ((TextView) view(R.id.txt_msg_box)).getText().toString());
        assertEquals(View.GONE, list(home).getVisibility());

        // The close button belongs to the framework's SearchView layout, so its id is looked up in
        // the android package. Clicking it clears the query and restores all three rows.
        int close = Resources.getSystem().getIdentifier("search_close_btn", "id", "android");
        search.findViewById(close).performClick();
        AppHost.await(() -> rows() == 3 && list(home).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.card_view).getVisibility());
    }

    @Test
    public void swipeToRefreshFetchesTheListAgain() throws Exception {
        home = openMyProducts("1");
        // Product 102 is removed on the server only, so the screen still shows three rows until it
        // refetches.
        deleteOnServer("102");
        assertEquals(3, rows());

        swipeToRefresh();
        AppHost.await(() -> rows() == 2);
        assertEquals("Blue Cotton Shirt", item(0).getProductName());
        assertEquals("Ceramic Tea Mug", item(1).getProductName());
        // After the refetch answers, the refresh indicator is off.
        assertEquals(false, ((SwipeRefreshLayout) view(R.id.events_swipeContainer)).isRefreshing());
    }

    @Test
    public void deleteRemovesTheProductAndTheLastLeavesNoProductsAdded() throws Exception {
        home = openMyProducts("1");

        // Deleting row 0 removes product 101. The next row, the wool jacket, moves up to position
        // 0.
        deleteRow(0);
        AppHost.await(() -> rows() == 2);
        assertEquals("Product Deleted Successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals("Wool Winter Jacket", rowText(0, R.id.txt_product_title));
        assertEquals(2, onServer("1").size());
        assertNull(status(onServer("1"), "101"));

        // Deleting the remaining two leaves an empty list, which shows the "No products added."
        // message dialog and empties the server.
        deleteRow(1);
        AppHost.await(() -> rows() == 1);
        deleteRow(0);
        AppHost.await(() -> rows() == 0);
        assertEquals("No products added.", messageDialogText());
        assertEquals(0, onServer("1").size());
    }

    @Test
    public void listingFeeLeftUnpaidPaysNothing() throws Exception {
        home = openMyProducts("1");

        // No PaymentSheet result is queued here. The progress dialog opened by the Pay flow
        // closes, no toast appears, and product 101 stays Pending both on screen and on the
        // server.
        payRow(0);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        AppHost.await(() -> !progress.isShowing());

        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("Pending", item(0).getPrimaryStatus());
        assertEquals("Pending", status(onServer("1"), "101"));
    }

    @Test
    public void listingFeePaidMarksTheProductCompleted() throws Exception {
        home = openMyProducts("1");
        // Queued before tapping Pay so the payment sheet reports completion for this one payment.
        PaymentSheet.setNextResultForTest(new PaymentSheetResult.Completed());

        payRow(0);
        AppHost.await(() -> "Payment successfull".equals(ShadowToast.getTextOfLatestToast()));

        // The list shows the status in upper case, "COMPLETED", while the server holds
        // "Completed".
        assertEquals("COMPLETED", item(0).getPrimaryStatus());
        // A paid row's (hidden) Pay button is bound as INVISIBLE instead of GONE.
        assertEquals(View.INVISIBLE, row(home, 0).findViewById(R.id.btn_payment).getVisibility());
        assertEquals("Completed", status(onServer("1"), "101"));
        // Only the paid product changes: product 103 stays Pending.
        assertEquals("Pending", status(onServer("1"), "103"));
    }

    @Test
    public void failedLoadShowsTheMessageAndRefreshRecovers() throws Exception {
        // Stops the server that setUp started, so Home's first product load fails.
        AppHost.stop();
        home = AppHost.startHome("1").get(); // Home lands on My Products

        AppHost.await(() -> view(R.id.card_view).getVisibility() == View.VISIBLE);
        assertEquals("Oops! It seems the Network God's have left you.\nCheck Your Connection !",
                ((TextView) view(R.id.txt_msg_box)).getText().toString());
        assertEquals(View.GONE, list(home).getVisibility());
        // On a failed load, the list and the search view are both hidden behind the network
        // message.
        assertEquals(View.GONE, view(R.id.search_products).getVisibility());

        AppHost.startServer();
        // With the server running again, a pull-down reloads all three rows and brings the search
        // view back.
        swipeToRefresh();
        AppHost.await(() -> rows() == 3 && list(home).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.card_view).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.search_products).getVisibility());
    }

    @Test
    public void deleteOfAProductGoneFromTheServerShowsTheServersMessage() throws Exception {
        home = openMyProducts("1");
        // Product 101 is removed on the server while the screen still lists it.
        deleteOnServer("101");

        deleteRow(0);
        AppHost.await(() -> "Product not found.".equals(messageDialogText()));
        // The delete of row 0 gets the server's "Product not found." in a message dialog. The list
        // keeps all three rows and no success toast is shown.
        assertEquals(3, rows());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteDuringAndAfterASearchRemovesOnlyThatProduct() throws Exception {
        home = openMyProducts("1");
        SearchView search = (SearchView) view(R.id.search_products);
        // "a" matches the jacket and the mug but not the shirt, which leaves two rows with the mug
        // at position 1.
        search.setQuery("a", false);
        AppHost.await(() -> rows() == 2);
        assertEquals("Ceramic Tea Mug", item(1).getProductName());

        deleteRow(1);
        AppHost.await(() -> rows() == 1);
        int close = Resources.getSystem().getIdentifier("search_close_btn", "id", "android");
        search.findViewById(close).performClick();
        // After closing the search, the full list comes back without the deleted mug.
        AppHost.await(() -> rows() == 2);
        assertEquals("Blue Cotton Shirt", item(0).getProductName());
        assertEquals("Wool Winter Jacket", item(1).getProductName());

        // The restored list is the one the next delete works on.
        deleteRow(0);
        // Both deletes show the same toast text, so counting two toasts is what shows the second
        // delete has answered.
        AppHost.await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(1, rows());
        assertEquals("Wool Winter Jacket", item(0).getProductName());
        assertEquals(1, onServer("1").size());
    }

    @Test
    public void deleteOfASearchsOnlyMatchKeepsTheSellersOtherProducts() throws Exception {
        home = openMyProducts("1");
        SearchView search = (SearchView) view(R.id.search_products);
        // "tEA" narrows the list to the mug alone, the only match.
        search.setQuery("tEA", false);
        AppHost.await(() -> rows() == 1);

        deleteRow(0);
        AppHost.await(() -> "Product Deleted Successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // Emptying a filtered list does not show the "No products added." dialog, since the seller
        // still has other products.
        assertNull(messageDialogText());
        int close = Resources.getSystem().getIdentifier("search_close_btn", "id", "android");
        search.findViewById(close).performClick();
        AppHost.await(() -> rows() == 2 && list(home).getVisibility() == View.VISIBLE);
        // Closing the search brings back the other two products, and the server still holds both.
        assertEquals(2, onServer("1").size());
    }
}
