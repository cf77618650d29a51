/*
 * Covers a product's detail screen, opened by tapping a row in My Products (helpers from
 * ProductsFragmentTest). openDetail taps a row, waits for Home to start ProductDetailActivity and
 * builds it. Each call replaces detail and detailScreen, so text, type and update always act on
 * the newest screen. Edits are typed into fields and sent with update, which drains the main
 * looper so local refusals can be checked at once. Opening the detail again after a successful
 * update shows what the server stored. For a refused update, reopening shows that nothing changed
 * on the server.
 */
package com.zenrolio.android.mcseller.view.fragment;

import static com.zenrolio.android.mcseller.view.fragment.ProductsFragmentTest.list;
import static com.zenrolio.android.mcseller.view.fragment.ProductsFragmentTest.openMyProducts;
import static com.zenrolio.android.mcseller.view.fragment.ProductsFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrolio.android.mcseller.AppHost;
import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.view.activity.Home;
import com.zenrolio.android.mcseller.view.activity.ProductDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A product's detail and update (ProductDetailActivity), opened from My Products' list. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailFragmentTest {

    private Home home;
    /**
     * The controller is kept so the last test can hand it to AppHost.leaveBeforeTheAnswer.
     */
    private ActivityController<ProductDetailActivity> detailScreen;
    private ProductDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        home = openMyProducts("1");
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /** Taps the list's row; the app fetches the detail and starts ProductDetailActivity. */
    private void openDetail(int position) throws Exception {
        ListView products = list(home);
        products.performItemClick(row(home, position), position, products.getAdapter().getItemId(position));
        // The lambda can only capture an effectively final local, so a one-element array lets the
        // predicate both poll for the intent and keep it.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the saved value is the one that
        // ended the wait.
        AppHost.await(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(ProductDetailActivity.class.getName(), started[0].getComponent().getClassName());
        detailScreen = Robolectric.buildActivity(ProductDetailActivity.class, started[0]).setup();
        detail = detailScreen.get();
    }

    /**
     * This reads from the detail activity, unlike AppHost.text, which reads a field inside a given
     * row view.
     */
    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((TextView) detail.findViewById(id)).setText(text);
    }

    private void update() {
        detail.findViewById(R.id.btn_update).performClick();
        // Draining the looper runs the local checks, so refusals show up before the next line
        // without waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapOnAProductShowsItsDetail() throws Exception {
        openDetail(0);

        // The type witness lets findViewById return a Toolbar so getTitle can be called.
        assertEquals("Blue Cotton Shirt", detail.<androidx.appcompat.widget.Toolbar>findViewById(R.id.toolbar_actionbar).getTitle());
        assertEquals("Blue Cotton Shirt", text(R.id.edit_title));
        assertEquals("SH-101", text(R.id.edit_des));
        assertEquals("$19.99", text(R.id.edit_price));
        assertEquals("$0.00", text(R.id.edit_value1));
        // edit_value2 is the stock field, as the later tests use it.
        assertEquals("12", text(R.id.edit_value2));
        assertEquals("0", text(R.id.edit_value3));
        // The option's row, then one row per attribute.
        LinearLayout options = detail.findViewById(R.id.layout_options);
        // Three rows: the option's row, then Color and Size.
        assertEquals(3, options.getChildCount());
        assertAttribute(options.getChildAt(1), "Color", "Blue");
        assertAttribute(options.getChildAt(2), "Size", "M");
    }

    private static void assertAttribute(View row, String name, String value) {
        assertEquals(name, AppHost.text(row, R.id.txt_name));
        assertEquals(value, AppHost.text(row, R.id.edit_value));
    }

    @Test
    public void updateIsAppliedAndShownOnTheNextDetail() throws Exception {
        openDetail(0);
        type(R.id.edit_title, "Blue Linen Shirt");
        type(R.id.edit_price, "24.50");
        type(R.id.edit_value2, "15");
        type(R.id.edit_value3, "2");
        LinearLayout options = detail.findViewById(R.id.layout_options);
        ((TextView) options.getChildAt(1).findViewById(R.id.edit_value)).setText("Navy");

        update();
        AppHost.await(() -> "Product updated successfully.".equals(ShadowToast.getTextOfLatestToast()));

        openDetail(0);
        assertEquals("Blue Linen Shirt", text(R.id.edit_title));
        // The price was typed as 24.50 and comes back formatted as $24.50.
        assertEquals("$24.50", text(R.id.edit_price));
        assertEquals("15", text(R.id.edit_value2));
        assertEquals("2", text(R.id.edit_value3));
        options = detail.findViewById(R.id.layout_options);
        assertAttribute(options.getChildAt(1), "Color", "Navy");
        assertAttribute(options.getChildAt(2), "Size", "M");
    }

    @Test
    public void updateWithoutChangeOrWithZeroPriceIsRefused() throws Exception {
        openDetail(1);

        update();
        // Saving the untouched form is refused before anything is sent.
        assertEquals("No changes to update", ShadowToast.getTextOfLatestToast());

        type(R.id.edit_value2, "5");
        type(R.id.edit_price, "0");
        update();
        assertEquals("Price cannot be zero", ShadowToast.getTextOfLatestToast());
        // Two toasts so far, both refusals, so no success toast slipped in between.
        assertEquals(2, ShadowToast.shownToastCount());
        // An empty stock is asked for.
        type(R.id.edit_value2, "");
        update();
        assertEquals("This field is required", String.valueOf(((TextView) detail.findViewById(R.id.edit_value2)).getError()));
        // The count is still two: a missing stock is reported as a field error, not as a toast.
        assertEquals(2, ShadowToast.shownToastCount());

        // Nothing reached the server: the next detail still has the seed's values.
        openDetail(1);
        // The price $89.50 and stock 4 are what product 1 had before this test.
        assertEquals("$89.50", text(R.id.edit_price));
        assertEquals("4", text(R.id.edit_value2));
    }

    @Test
    public void priceOnlyUpdateIsApplied() throws Exception {
        openDetail(1);
        // A price typed with a leading dollar sign is accepted and shown as $89.75.
        type(R.id.edit_price, "$89.75");

        update();
        AppHost.await(() -> "Product updated successfully.".equals(ShadowToast.getTextOfLatestToast()));

        openDetail(1);
        assertEquals("$89.75", text(R.id.edit_price));
    }

    @Test
    public void updateOfAProductWithTwoOptionsChangesTheFirstOnly() throws Exception {
        // This replaces the seller-"1" Home from setUp with seller "2"'s product list.
        home = openMyProducts("2");
        openDetail(0);
        // The first option's stock; the second option's row and both Cover rows stay as they are.
        type(R.id.edit_value2, "9");

        update();
        AppHost.await(() -> "Product updated successfully.".equals(ShadowToast.getTextOfLatestToast()));

        openDetail(0);
        LinearLayout options = detail.findViewById(R.id.layout_options);
        // The rows alternate option then Cover attribute, so child 0 holds the changed stock of 9
        // and child 2 keeps its stock of 3.
        assertEquals("9", AppHost.text(options.getChildAt(0), R.id.edit_value2));
        assertAttribute(options.getChildAt(1), "Cover", "Paperback");
        assertEquals("3", AppHost.text(options.getChildAt(2), R.id.edit_value2));
        assertAttribute(options.getChildAt(3), "Cover", "Hardcover");
    }

    @Test
    public void anUpdateAnsweredAfterTheScreenIsGoneIsDropped() throws Exception {
        openDetail(0);
        type(R.id.edit_value2, "15");

        // The method reference lets AppHost run the update while it is handed the detail screen's
        // controller.
        AppHost.leaveBeforeTheAnswer(this::update, detailScreen);
        // No toast of any kind may appear once the screen is gone.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
