package com.zenrolio.android.mcseller.view.fragment;

import static com.zenrolio.android.mcseller.AppHost.messageDialogText;
import static com.zenrolio.android.mcseller.AppHost.text;
import static com.zenrolio.android.mcseller.view.fragment.ProductsFragmentTest.list;
import static com.zenrolio.android.mcseller.view.fragment.ProductsFragmentTest.openMyProducts;
import static com.zenrolio.android.mcseller.view.fragment.ProductsFragmentTest.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zenrolio.android.mcseller.AppHost;
import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.data.dto.ProductResponse;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.zenrolio.android.mcseller.view.activity.AddProductFirstScreenActivity;
import com.zenrolio.android.mcseller.view.activity.AddProductSecondScreenActivity;
import com.zenrolio.android.mcseller.view.activity.Home;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** Adding a product in two steps, from My Products' Add Product, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AddProductTest {
    /**
     * The error text the required-field checks set on an empty EditText.
     */
    private static final String REQUIRED = "This field is required";

    @Before
    public void setUp() throws Exception {
        // AppHost.start clears AppFactory's managers, so each test builds its product in a new
        // product manager.
        AppHost.start();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void stepOneTakesDetailsGalleryImageAndCategoryThenOpensStepTwo() throws Exception {
        FragmentActivity step1 = openStepOne(openMyProducts("1"));
        View v = fragmentView(step1);
        // Next with nothing filled in: the test expects each of the three required fields to carry
        // the error, not just the first.
        click(v, R.id.btn_nxt);
        for (int id : new int[]{R.id.edit_pname, R.id.edit_pdescription, R.id.edit_select_category}) {
            // getError returns a CharSequence; String.valueOf turns a missing error into "null",
            // which fails the comparison.
            assertEquals(REQUIRED, String.valueOf(((EditText) v.findViewById(id)).getError()));
        }

        type(v, R.id.edit_pname, "Linen Shirt");
        type(v, R.id.edit_pcode, "LS-1");
        type(v, R.id.edit_pdescription, "Light linen");
        // A category whose sections the server has none of drops the sections field.
        chooseCategory(v, "Books");
        pickInListDialog("Novels");
        // The sub-category dialog for Books closes before the sections field is checked.
        AppHost.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, v.findViewById(R.id.layout_sections).getVisibility());
        chooseCategory(v, "Clothing");
        // Clothing has sub-categories: leaving its dialog without one, Next asks for one.
        listDialog().cancel();
        click(v, R.id.btn_nxt);
        assertEquals(REQUIRED, String.valueOf(((EditText) v.findViewById(R.id.edit_select_subcategory)).getError()));
        click(v, R.id.edit_select_subcategory);
        pickInListDialog("Shirts");
        // Picking Shirts brings the sections field back only after the server's sections arrive,
        // hence the wait.
        AppHost.await(() -> v.findViewById(R.id.layout_sections).getVisibility() == View.VISIBLE);
        click(v, R.id.btn_nxt);
        assertEquals(REQUIRED, String.valueOf(((EditText) v.findViewById(R.id.edit_select_sections)).getError()));

        // The sections dialog stays open across picks; its Cancel button closes it.
        click(v, R.id.edit_select_sections);
        pickInListDialog("Summer");
        pickInListDialog("Winter");
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel)).performClick();
        assertEquals("Summer, Winter", text(v, R.id.edit_select_sections));
        // The field shows the names joined by comma and space, while the product holds their ids
        // joined by a comma alone.
        assertEquals("1,2", AppFactory.getProductManagerInstance().getAddProduct().getSectionIDs());

        // Every field is now filled but no image is set, so Next shows a toast and starts nothing.
        click(v, R.id.btn_nxt);
        assertEquals("Please upload image", ShadowToast.getTextOfLatestToast());
        assertNull(started(step1, AddProductSecondScreenActivity.class));

        pickFromGallery(step1);
        click(v, R.id.btn_nxt);
        assertNotNull(started(step1, AddProductSecondScreenActivity.class));
        assertEquals("Linen Shirt", AppFactory.getProductManagerInstance().getAddProduct().getProductName());
        // The category id is derived from the chosen sub-category, Shirts; the expected 11 comes
        // from the server's seed data.
        assertEquals("11", AppFactory.getProductManagerInstance().getAddProduct().findCategoryIdFromSubCategoryId());
    }

    @Test
    public void cameraImageIsTakenOnceThePermissionIsGranted() throws Exception {
        FragmentActivity step1 = openStepOne(openMyProducts("1"));
        ShadowActivity shadow = shadowOf(step1);
        ImageView image = fragmentView(step1).findViewById(R.id.btn_upload);

        // A denied camera permission shows a toast and starts no capture.
        takePhoto(step1, PackageManager.PERMISSION_DENIED);
        assertEquals("CAMERA PERMISSION IS REQUIRED..", ShadowToast.getTextOfLatestToast());
        assertNull(startedForResult(step1, MediaStore.ACTION_IMAGE_CAPTURE));

        takePhoto(step1, PackageManager.PERMISSION_GRANTED);
        Intent capture = startedForResult(step1, MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera's answer is a 6 by 4 bitmap in the "data" extra, as a thumbnail capture
        // returns it.
        Bitmap photo = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        // The placeholder is kept so the wait below can see the upload button change to the photo.
        Drawable placeholder = image.getDrawable();
        shadow.receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        AppHost.await(() -> shows(image, placeholder));

        byte[] saved = Files.readAllBytes(
                AppFactory.getProductManagerInstance().getAddProduct().getImgTypedFile().file().toPath());
        // 0xFF 0xD8 opens every JPEG file, so the captured bitmap was saved as JPEG.
        assertEquals((byte) 0xFF, saved[0]);
        assertEquals((byte) 0xD8, saved[1]);
    }

    @Test
    public void stepTwoUploadsTheProductAndMyProductsListsIt() throws Exception {
        FragmentActivity step1 = openStepOne(openMyProducts("1"));
        View v = fragmentView(step1);
        type(v, R.id.edit_pname, "Copper Kettle");
        type(v, R.id.edit_pdescription, "Whistling kettle");
        pickFromGallery(step1);
        // Home has no sub-categories: the fragment goes straight on to its sections.
        chooseCategory(v, "Home");
        AppHost.await(() -> v.findViewById(R.id.layout_sections).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, v.findViewById(R.id.layout_subcategory).getVisibility());
        click(v, R.id.edit_select_sections);
        pickInListDialog("Kitchen");
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel)).performClick();
        click(v, R.id.btn_nxt);
        Intent next = started(step1, AddProductSecondScreenActivity.class);

        // Step two is built from the intent step one started, so it sees what step one passed on.
        FragmentActivity step2 = Robolectric.buildActivity(AddProductSecondScreenActivity.class, next).setup().get();
        View w = fragmentView(step2);
        // An empty submit marks all six required fields at once.
        click(w, R.id.btn_add_product);
        int[] required = {R.id.edit_price, R.id.edit_product_stock, R.id.edit_weight, R.id.edit_length,
            R.id.edit_width, R.id.edit_height};
        for (int id : required) {
            assertEquals(REQUIRED, String.valueOf(((EditText) w.findViewById(id)).getError()));
        }
        // Values in the order of required: price 0, stock 7, weight 1.5, length 20, width 15,
        // height 18.
        String[] values = {"0", "7", "1.5", "20", "15", "18"};
        for (int i = 0; i < required.length; i++) {
            type(w, required[i], values[i]);
        }
        type(w, R.id.edit_additional_price, "3");
        type(w, R.id.edit_discount, "2");
        // The server refuses a zero price; its message is shown and the screen stays.
        click(w, R.id.btn_add_product);
        AppHost.await(() -> messageDialogText() != null);
        assertEquals("Price cannot be zero", messageDialogText());
        // Home not started shows the screen stayed after the refusal.
        assertNull(started(step2, Home.class));

        // With the price at 25 the upload succeeds: Home is started and the success toast shows.
        type(w, R.id.edit_price, "25");
        click(w, R.id.btn_add_product);
        Intent home = awaitStarted(step2, Home.class);
        assertEquals("Product added successfully.", ShadowToast.getTextOfLatestToast());

        // The Home built from that intent lands on My Products; its rows are searched for the new
        // product by name.
        ListView list = myProducts(Robolectric.buildActivity(Home.class, home).setup().get());
        ProductResponse added = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ProductResponse row = (ProductResponse) list.getAdapter().getItem(i);
            if (row.getProductName().equals("Copper Kettle")) {
                added = row;
                View rowView = list.getAdapter().getView(i, null, list);
                assertEquals("Home", text(rowView, R.id.txt_product_mode));
                // The price of 25 is shown with a dollar sign and two decimals.
                assertEquals("$25.00", text(rowView, R.id.txt_product_price));
                assertEquals("In Stock : 7", text(rowView, R.id.txt_product_stock));
            }
        }
        assertNotNull(added);
        // The URL is the assertion's message, so a mismatch shows what the server returned.
        assertTrue(added.getProductImageSmall(), added.getProductImageSmall().matches("http://.*/images/product-.*\\.jpg"));
        // The image fetched from the server matches the bytes of the file step one saved, so the
        // upload carried the picked image unchanged.
        try (InputStream in = new URL(added.getProductImageSmall()).openStream()) {
            assertArrayEquals(Files.readAllBytes(
                    AppFactory.getProductManagerInstance().getAddProduct().getImgTypedFile().file().toPath()),
                    in.readAllBytes());
        }

        // Step two left before the server's answer: the late answer finds no screen to leave.
        ActivityController<AddProductSecondScreenActivity> again =
                Robolectric.buildActivity(AddProductSecondScreenActivity.class, next).setup();
        // The seller's fields are typed again on a new step-two screen built from the same intent.
        View x = fragmentView(again.get());
        for (int i = 0; i < required.length; i++) {
            type(x, required[i], values[i]);
        }
        type(x, R.id.edit_price, "26");
        // The add call is made while the server's lock is held, so its answer can only come after
        // this screen is destroyed.
        AppHost.leaveBeforeTheAnswer(() -> click(x, R.id.btn_add_product), again);
        // The late answer starts no Home from the destroyed screen.
        assertNull(started(again.get(), Home.class));
    }

    // ---- the way there ----

    /** My Products, the screen Home lands on, once its list has arrived. */
    private static ListView myProducts(Home home) throws InterruptedException {
        // The adapter is set only once the product list has arrived from the server.
        ListView list = list(home);
        AppHost.await(() -> list.getAdapter() != null);
        return list;
    }

    /** My Products' Add Product: the categories are fetched, then the first step opens. */
    private static FragmentActivity openStepOne(Home home) throws InterruptedException {
        // The add button belongs to the fragment My Products shows; the first step opens only
        // after the categories are fetched, hence the wait for its start.
        click(shown(home).getView(), R.id.btn_add);
        Intent intent = awaitStarted(home, AddProductFirstScreenActivity.class);
        return Robolectric.buildActivity(AddProductFirstScreenActivity.class, intent).setup().get();
    }

    private static View fragmentView(FragmentActivity activity) {
        // Both steps keep their form in the fragment with id fragment.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment).getView();
    }

    private static void chooseCategory(View v, String name) throws InterruptedException {
        click(v, R.id.edit_select_category);
        pickInListDialog(name);
        // The chosen category's name is shown in its field once the pick is made.
        assertEquals(name, text(v, R.id.edit_select_category));
    }

    /** Waits for the latest list dialog (category, sub-category, sections) to show. */
    private static Dialog listDialog() throws InterruptedException {
        // The lv_country list tells a list dialog apart from the progress dialog and the other
        // dialogs.
        AppHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_country) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the named row of the latest list dialog once it shows. */
    private static void pickInListDialog(String name) throws InterruptedException {
        Dialog dialog = listDialog();
        ListView list = dialog.findViewById(R.id.lv_country);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no view to reuse builds each row anew, so rows that are not laid out
            // are found too.
            View row = list.getAdapter().getView(i, null, list);
            // Each dialog's rows use their own label: tv_name for categories, txt_subcategory for
            // sub-categories, txt_section for sections.
            TextView label = row.findViewById(R.id.tv_name) != null ? row.findViewById(R.id.tv_name)
                    : row.findViewById(R.id.txt_subcategory) != null ? row.findViewById(R.id.txt_subcategory)
                    : row.findViewById(R.id.txt_section);
            if (label.getText().toString().equals(name)) {
                list.performItemClick(row, i, 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A name missing from the dialog fails the test rather than passing silently.
        throw new AssertionError(name + " is not in the dialog");
    }

    /** Add Photo! then Choose from Library, answered with a small PNG from a content provider. */
    private static void pickFromGallery(FragmentActivity step1) throws InterruptedException {
        click(fragmentView(step1), R.id.btn_upload);
        // Item 1 of the Add Photo! dialog is Choose from Library; item 0 is Take Photo.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = startedForResult(step1, Intent.ACTION_GET_CONTENT);
        assertEquals("image/*", pick.getType());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 5 by 3 PNG keeps the picked image small.
        Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The URI is registered with the shadow content resolver below, so the app's read of it
        // returns the PNG's bytes.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(step1.getContentResolver()).registerInputStreamSupplier(uri,
                () -> new ByteArrayInputStream(png.toByteArray()));
        ImageView image = fragmentView(step1).findViewById(R.id.btn_upload);
        Drawable placeholder = image.getDrawable();
        shadowOf(step1).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        AppHost.await(() -> shows(image, placeholder));
    }

    /** Add Photo! then Take Photo: the camera permission is asked and answered. */
    private static void takePhoto(FragmentActivity step1, int answer) {
        click(fragmentView(step1), R.id.btn_upload);
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(step1).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The permission answer is delivered by calling the activity's callback directly with the
        // given result.
        step1.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next start of this screen, passing over other starts (the image pickers'). */
    private static Intent started(Activity from, Class<?> screen) {
        Intent next;
        // The queue is drained as it is searched, so starts passed over here are gone for later
        // calls.
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        return null;
    }

    private static Intent awaitStarted(Activity from, Class<?> screen) throws InterruptedException {
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] found = new Intent[1];
        AppHost.await(() -> (found[0] = started(from, screen)) != null);
        return found[0];
    }

    /** The next activity started for a result with this action, passing over the others (the permission dialog). */
    private static Intent startedForResult(Activity activity, String action) {
        ShadowActivity.IntentForResult next;
        // Like started, this consumes every entry it passes over.
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (action.equals(next.intent.getAction())) {
                return next.intent;
            }
        }
        return null;
    }

    /** The upload button shows the chosen image in place of the placeholder, and no longer the loading bar. */
    private static boolean shows(ImageView image, Drawable placeholder) {
        // The button is visible again once loading ends, and its drawable is no longer the
        // placeholder.
        return image.getVisibility() == View.VISIBLE && image.getDrawable() != placeholder;
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling runs the click's handler, and anything it posts, before the caller's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText alone, with no idling: the value is read only when a later click submits the form.
     */
    private static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }
}
