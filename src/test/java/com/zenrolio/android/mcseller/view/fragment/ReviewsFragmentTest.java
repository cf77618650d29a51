/*
 * Checks the product-review screen that Home opens from drawer entry 2, under Robolectric. setUp
 * only starts AppHost, so each test calls open with its own seller id: seller "1" has two reviews,
 * and seller "2" has none. The tests read results back through the adapter's Review items, freshly
 * inflated rows, the Intent Home recorded and the message text.
 */
package com.zenrolio.android.mcseller.view.fragment;

import static com.zenrolio.android.mcseller.AppHost.messageDialogText;
import static com.zenrolio.android.mcseller.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;

import com.zenrolio.android.mcseller.AppHost;
import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.data.dto.Review;
import com.zenrolio.android.mcseller.view.activity.Home;
import com.zenrolio.android.mcseller.view.activity.ReviewDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Product reviews, opened from Home's drawer (entry 2), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsFragmentTest {

    /**
     * The activity itself rather than its controller, since no test here drives Home's lifecycle.
     */
    private Home home;
    private View screen;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void listsTheSellersReviewsAndSearchesByProduct() throws Exception {
        open("1");
        // Waits for both reviews before any row is read; the order checked below is the order the
        // list holds them in.
        AppHost.await(() -> names().size() == 2);
        assertEquals(List.of("Blue Cotton Shirt", "Ceramic Tea Mug"), names());
        View row = list().getAdapter().getView(1, null, list());
        // The row shows the product name in txt_product_price and the review text in
        // txt_product_title, matching the name and des fields that ShopServer.reviews returns.
        assertEquals("Ceramic Tea Mug", text(row, R.id.txt_product_price));
        assertEquals("Nice mug, a bit small.", text(row, R.id.txt_product_title));
        // The review's active flag is shown as text; this review is not active.
        assertEquals("Not Active", text(row, R.id.txt_product_mode));
        ImageView image = row.findViewById(R.id.img_product);
        // getCreatedFromResId proves the row fell back to ic_placeholder. ShopServer.imageUrl
        // gives "" for a product without an image.
        assertEquals(R.drawable.ic_placeholder, shadowOf(image.getDrawable()).getCreatedFromResId());

        SearchView search = screen.findViewById(R.id.search_review);
        // The lower-case "mug" still matches the product name, so the search ignores case.
        search.setQuery("mug", false);
        AppHost.await(() -> names().size() == 1);
        assertEquals(List.of("Ceramic Tea Mug"), names());

        search.setQuery("lamp", false);
        AppHost.await(() -> list().getVisibility() == View.GONE);
        assertEquals("No search results found", text(screen, R.id.txt_msg_box));
    }

    @Test
    public void tapShowsTheReview() throws Exception {
        open("1");
        AppHost.await(() -> names().size() == 2);
        // Taps the first row, at position 0 with id 0, and passes no row view.
        list().performItemClick(null, 0, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ReviewDetailActivity.class.getName(), next.getComponent().getClassName());

        View detail = Robolectric.buildActivity(ReviewDetailActivity.class, next).setup().get().findViewById(R.id.fragment);
        // The detail screen puts "Posted By: " before the reviewer's name.
        assertEquals("Posted By: Alice Buyer", text(detail, R.id.txt_product_title));
        assertEquals("Blue Cotton Shirt", text(detail, R.id.txt_product_price));
        assertEquals("Active", text(detail, R.id.txt_product_mode));
        assertEquals("Fits well and feels soft.", text(detail, R.id.txt_product_review));
    }

    @Test
    public void sellerWithoutReviewsIsToldSo() throws Exception {
        open("2");
        // Waits for the adapter rather than a count, because an empty result and a list not yet
        // loaded both give zero names.
        AppHost.await(() -> list().getAdapter() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No reviews added.", messageDialogText());
        // With no reviews, the search box is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.search_review).getVisibility());
        assertEquals(0, list().getAdapter().getCount());
    }

    /** Signs the seller in, starts Home and taps the drawer's Product Reviews row. */
    private void open(String sellerId) throws Exception {
        home = AppHost.startHome(sellerId).get();
        screen = ((ReviewsFragment) AppHost.openFromDrawer(home, 2)).requireView();
    }

    private ListView list() {
        return screen.findViewById(R.id.list_reviews);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list().getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((Review) adapter.getItem(i)).getName());
        }
        return names;
    }
}
