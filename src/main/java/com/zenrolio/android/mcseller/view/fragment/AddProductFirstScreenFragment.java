/*
 * Runs the first add-product screen, which collects a name, code, description, category, optional
 * subcategory, optional sections and a photo, writing each choice into the shared AddProduct held
 * by AppFactory's product manager. Picking a category starts a chain: the subcategory lookup
 * either opens a subcategory picker, whose choice starts the section lookup, or on failure goes
 * straight to the section lookup. Each lookup shows or hides its row and adds or removes its field
 * in the Form. Photos come from the camera or a content picker through activity result launchers
 * and are written to a file on a background thread. Next then copies the text fields and opens
 * AddProductSecondScreenActivity if the form validates and a file is set.
 */
package com.zenrolio.android.mcseller.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.afollestad.assent.Assent;
import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.api.ResponseListener;
import com.zenrolio.android.mcseller.data.dto.Category;
import com.zenrolio.android.mcseller.data.dto.Section;
import com.zenrolio.android.mcseller.data.dto.SubCategory;
import com.zenrolio.android.mcseller.data.error.Error;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.zenrolio.android.mcseller.utils.LogUtils;
import com.zenrolio.android.mcseller.utils.ProgressUtils;
import com.zenrolio.android.mcseller.utils.ToastUtils;
import com.zenrolio.android.mcseller.utils.validator.Field;
import com.zenrolio.android.mcseller.utils.validator.Form;
import com.zenrolio.android.mcseller.utils.validator.NotEmpty;
import com.zenrolio.android.mcseller.view.activity.AddProductSecondScreenActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit.mime.TypedFile;

public class AddProductFirstScreenFragment extends BaseFragment {

    EditText editProductName, editProductCode, editProductDesc, editCategory, editSubCategory,
            editSections;
    LinearLayout layoutSections, layoutSubCategory;
    ProgressBar imgLoadingProgress;
    Button btnNext;
    ImageView btnImage;
    Form form;
    Field sectionField, subcategoryField;
    /**
     * Replaced wholesale by each successful section lookup; the section picker itself is fed from
     * the product manager's list, not from this field.
     */
    List<Section> sectionList = new ArrayList<>();
    private final String userChoosenTask = "";
    /**
     * Set from the saveImage worker thread through saveTypedFile and read by the Next button
     * handler.
     */
    TypedFile typedFile;
    /**
     * Registered as a field initializer so registration happens before the fragment is created, as
     * AndroidX requires of registerForActivityResult. A grant opens the camera; a denial only
     * shows a toast.
     */
    ActivityResultLauncher<String> requestCameraPermission =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    openCamera();
                } else {
                    Toast.makeText(getContext(), "CAMERA PERMISSION IS REQUIRED..", Toast.LENGTH_SHORT).show();
                }
            });
    /**
     * Handles the camera result: ACTION_IMAGE_CAPTURE without an output Uri returns a small Bitmap
     * under the "data" extra. A missing result intent logs and shows a toast, and any exception,
     * such as null extras, is caught and reported the same way.
     */
    ActivityResultLauncher<Intent> cameraActivityResultLauncher =
            this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                try {
                    if (result.getData() != null) {
                        Bitmap selectedImage = (Bitmap) result.getData().getExtras().get("data");
                        saveImage(selectedImage);
                    } else {
                        LogUtils.WriteLog("AddProductFirstScreenFragment: : 519: data is null");
                        Toast.makeText(getContext(), "No images to Show", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    LogUtils.WriteLog("AddProductFirstScreenFragment: : 523: " + e.getMessage());
                    Toast.makeText(getContext(), "No images to Show", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            });
    /**
     * Decodes the returned content Uri into a full Bitmap through the content resolver; a null
     * result and any decode failure both show the same toast, with nothing logged.
     */
    ActivityResultLauncher<Intent> imagePickActivityResultLauncher =
            this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                try {
                    if (result.getData() != null) {
                        final Uri imageUri = result.getData().getData();
                        Bitmap selectedImage = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), imageUri);
                        saveImage(selectedImage);
                    } else {
                        Toast.makeText(getContext(), "No images to Show", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(getContext(), "No images to Show", Toast.LENGTH_SHORT).show();
                }
            });

    public AddProductFirstScreenFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment with Assent; onResume repeats this, and onPause clears it only
        // when the hosting activity is finishing.
        Assent.setFragment(this, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_product_first_screen, container, false);
        editProductName = view.findViewById(R.id.edit_pname);
        editProductCode = view.findViewById(R.id.edit_pcode);
        editProductDesc = view.findViewById(R.id.edit_pdescription);
        editCategory = view.findViewById(R.id.edit_select_category);
        editSubCategory = view.findViewById(R.id.edit_select_subcategory);
        editSections = view.findViewById(R.id.edit_select_sections);
        // sectionField and subcategoryField join the form only after sections or subcategories
        // load for the chosen category, and each is removed again when its lookup fails.
        sectionField = Field.using(editSections).validate(NotEmpty.build(requireActivity()));
        subcategoryField = Field.using(editSubCategory).validate(NotEmpty.build(requireActivity()));
        layoutSections = view.findViewById(R.id.layout_sections);
        // Both optional rows start hidden; only a successful lookup shows them.
        layoutSections.setVisibility(View.GONE);
        layoutSubCategory = view.findViewById(R.id.layout_subcategory);
        layoutSubCategory.setVisibility(View.GONE);
        requireActivity().setTitle("Add product");


        // The six labels pair by index with the first six entries of add_products_array, so that
        // array needs at least six strings; a shorter one makes the loop throw
        // ArrayIndexOutOfBoundsException.
        TextView[] textViews = {view.findViewById(R.id.txt_Productname),
                view.findViewById(R.id.txt_Productdesc), view.findViewById(R.id.txt_UploadPhoto),
                view.findViewById(R.id.txt_Category), view.findViewById(R.id.txt_Subcategory),
                view.findViewById(R.id.txt_Sections)};
        String[] strings =
                getResources().getStringArray(R.array.add_products_array);
        for (int i = 0; i < 6; i++) {
            setCompulsoryAsterisk(strings[i], textViews[i]);
        }
        editCategory.setOnClickListener(
                v -> showCategoryDialog(v));
        // Reopening the subcategory picker reuses the list that the last subcategory lookup stored
        // on the user manager; it sends no new request.
        editSubCategory.setOnClickListener(
                v -> showSubCategoryDialog(editSubCategory, AppFactory.getUserManagerInstance() // Static way
                        .getSubCategories()));
        // The sections picker works on the product manager's list, so checked flags set in an
        // earlier opening still show.
        editSections.setOnClickListener(
                v -> showSectionListDialog(editSections, AppFactory.getProductManagerInstance() // Static way
                        .getsectionArrayList()));
        btnImage = view.findViewById(R.id.btn_upload);
        imgLoadingProgress = view.findViewById(R.id.img_loading_progress);
        form = new Form(requireActivity());
        btnNext = view.findViewById(R.id.btn_nxt);
        btnNext.setOnClickListener(
                v -> {
                    // Next needs both a valid form and an image file already stored on AddProduct
                    // by saveTypedFile; otherwise it calls ToastUtils.showDebugShortToast. The
                    // product code is copied but has no validator.
                    if (form.isValid()) {
                        if (AppFactory.getProductManagerInstance().getAddProduct()
                                .getImgTypedFile() != null) {
                            AppFactory.getProductManagerInstance().getAddProduct()
                                    .setProductName(editProductName.getText().toString());
                            AppFactory.getProductManagerInstance().getAddProduct()
                                    .setProductCode(editProductCode.getText().toString());
                            AppFactory.getProductManagerInstance().getAddProduct()
                                    .setProductDesc(editProductDesc.getText().toString());
                            // Writes back the fragment's typedFile, the same object saveTypedFile
                            // already stored on AddProduct.
                            AppFactory.getProductManagerInstance().getAddProduct()
                                    .setImgTypedFile(typedFile);
                            startActivity(
                                    new Intent(requireActivity(), AddProductSecondScreenActivity.class));
                        } else {
                            ToastUtils.showDebugShortToast(requireActivity(), "Please upload image");
                        }
                    }
                });
        btnImage.setOnClickListener(v -> {
            selectImage();
        });
        // Runs after both optional rows were set to GONE above, so at this point it adds only the
        // name, description and category validators.
        addEditTextValidator();
        return view;
    }

    /**
     * Appends a red asterisk to a label: for "Name" the builder holds "Name*", start is 4 and end
     * is 5, so only the asterisk is colored; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
     * either edge uncolored.
     */
    public void setCompulsoryAsterisk(String s, TextView textView) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(s);
        int start = ssb.length();
        ssb.append("*");
        int end = ssb.length();
        ssb.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ssb);
    }

    @Override
    public void onResume() {
        super.onResume();
        Assent.setFragment(this, this);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (requireActivity() != null && requireActivity().isFinishing()) {
            Assent.setFragment(this, null);
        }
    }

    /**
     * Shows the categories in the shared country dialog layout through CountriesAdapter; the
     * product manager's categories must be an ArrayList, or the cast throws ClassCastException. A
     * choice stores the Category on AddProduct before showSubCategories runs, and that method's
     * error path reads the category id back from there.
     */
    private void showCategoryDialog(View v) {
        final Dialog dialog = new Dialog(v.getContext());
        dialog.setContentView(R.layout.dialog_fragment_country);
        TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
        dialogTitle.setText("Select Category");
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(v1 -> dialog.dismiss());
        ListView lvCategories = dialog.findViewById(R.id.lv_country);
        final CountriesAdapter categoriesAdapter = new CountriesAdapter(requireActivity(),
                (ArrayList<Category>) AppFactory.getProductManagerInstance() // Static way
                        .getCategories());
        lvCategories.setAdapter(categoriesAdapter);
        lvCategories.setOnItemClickListener((parent, view, position, id) -> {
            Category selectedCategory = (Category) (categoriesAdapter.getItem(position));
            String categoryId = selectedCategory.getCategoryId();
            AppFactory.getProductManagerInstance().getAddProduct() //Static way
                    .setCategory(selectedCategory);
            editCategory.setText(selectedCategory.getCategoryName());
            // Clears any error shown on the field, now that it holds a category name.
            editCategory.setError(null);
            dialog.dismiss();

            showSubCategories(categoryId);
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Looks up sections for the category, clearing the section text first so an old choice is not
     * shown against a new category. On success the list is stored on the product manager for the
     * picker, the row is shown and sectionField joins the form. On failure the row is hidden,
     * AddProduct's section IDs are reset and the field leaves the form.
     */
    private void showSectionCategory(String categoryId) {
        editSections.setText("");
        ProgressUtils.showProgressDialog("", "Checking sections", requireActivity(), false);

        AppFactory.getProductManagerInstance().getSectionOfCategory(categoryId,
                new ResponseListener<List<Section>>() {
                    @Override
                    public void onDataResponse(List<Section> data) {
                        AppFactory.getProductManagerInstance().setsectionArrayList( // Singleton
                                // pattern
                                (ArrayList<Section>) data);
                        ProgressUtils.dismissProgressDialog();
                        layoutSections.setVisibility(View.VISIBLE);
                        // Empties the previous list object before the field is pointed at the new
                        // one, so any other holder of that old list also sees it empty.
                        sectionList.clear();
                        sectionList = data;
                        form.addField(sectionField);
                    }

                    @Override
                    public void onErrorResponse(Error error) {
                        ProgressUtils.dismissProgressDialog();
                        layoutSections.setVisibility(View.GONE);
                        AppFactory.getProductManagerInstance() // Static way
                                .getAddProduct().setSectionIDs("");
                        form.removeField(sectionField);
                    }
                });
    }

    /**
     * Multi-select picker: tapping a row toggles the checked flag on the Section itself and syncs
     * that row's checkbox through the SectionViewHolder the adapter stored as the view tag. The
     * cancel button is relabeled Done and is the only path that writes the choice back; closing by
     * a touch outside keeps the toggled flags on the shared list but leaves the text and IDs
     * unchanged.
     */
    private void showSectionListDialog(View v, final ArrayList<Section> sectionList) {
        final Dialog dialog = new Dialog(v.getContext());
        dialog.setContentView(R.layout.dialog_fragment_country);
        dialog.setTitle("Select Sections");
        TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
        dialogTitle.setText(R.string.select_sections);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnCancel.setText(R.string.done);
        btnCancel.setVisibility(View.VISIBLE);
        ListView lvSections = dialog.findViewById(R.id.lv_country);
        SectionAdapter sectionAdapter = new SectionAdapter(requireActivity(), sectionList);
        lvSections.setAdapter(sectionAdapter);
        lvSections.setOnItemClickListener((parent, view, position, id) -> {
            Section selectedSection = sectionAdapter.getItem(position);
            selectedSection.toggleChecked();
            SectionViewHolder viewHolder = (SectionViewHolder) view.getTag();
            viewHolder.getCheckBox().setChecked(selectedSection.isChecked());
            sectionAdapter.notifyDataSetChanged();
            LogUtils.LOGD("Selected Section",
                    "setOnItemClickListener Selected Section : " + selectedSection.isChecked());
        });
        btnCancel.setOnClickListener(v1 -> {
            dialog.dismiss();
            AppFactory.getProductManagerInstance().setsectionArrayList( // Singleton pattern
                    sectionList);
            // Builds display and id strings from the checked sections in list order. With sections
            // A (id 3) and B (id 7) checked, the names become "A, B, " and the ids "3,7,", and the
            // trims below cut them to "A, B" and "3,7".
            String selectedSectionName = "", selectedSectionId = "";
            for (Section section : sectionList) {
                if (section.isChecked()) {
                    selectedSectionName += section.getSectionName() + ", ";
                    selectedSectionId += section.getSectionId() + ",";
                }
                LogUtils.LOGD("Selected Section",
                        "Selected Section : " + section.isChecked());
            }
            // With nothing checked, the section text and AddProduct's section IDs are left
            // untouched.
            if (!selectedSectionName.isEmpty()) {
                selectedSectionName =
                        selectedSectionName.substring(0, selectedSectionName.length() - 2);
                selectedSectionId = selectedSectionId.substring(0, selectedSectionId.length() - 1);
                AppFactory.getProductManagerInstance().getAddProduct()
                        .setSectionIDs(selectedSectionId);
                editSections.setText(selectedSectionName);
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Requests the leaf categories of the chosen category, clearing the subcategory text first.
     * The result is stored on the user manager before the isAdded check, so it is kept even after
     * the fragment has left; UI work stops at that check because the views and the form belong to
     * a detached fragment. On success the picker opens at once.
     */
    private void showSubCategories(String categoryId) {
        editSubCategory.setText("");
        ProgressUtils.showProgressDialog("", "Checking Subcategories", requireActivity(), false);
        AppFactory.getProductManagerInstance().getLeafCategories(categoryId,
                new ResponseListener<List<SubCategory>>() {
                    @Override
                    public void onDataResponse(List<SubCategory> subCategories) {
                        AppFactory.getUserManagerInstance().setSubCategories(
                                // Static way
                                (ArrayList<SubCategory>) subCategories);
                        ProgressUtils.dismissProgressDialog();
                        if (!isAdded()) return;
                        layoutSubCategory.setVisibility(View.VISIBLE);
                        form.addField(subcategoryField);
                        ArrayList<SubCategory> listSubcategory =
                                (ArrayList<SubCategory>) subCategories;
                        showSubCategoryDialog(editSubCategory, listSubcategory);
                    }

                    @Override
                    public void onErrorResponse(Error error) {
                        ProgressUtils.dismissProgressDialog();
                        if (!isAdded()) return;
                        layoutSubCategory.setVisibility(View.GONE);
                        form.removeField(subcategoryField);
                        AppFactory.getProductManagerInstance() // Static way
                                .getAddProduct().setSubCatId("");
                        showSectionCategory(AppFactory.getProductManagerInstance() // Static
                                .getAddProduct().getCategory().getCategoryId());
                    }
                });
    }

    /**
     * Single-choice subcategory picker with its cancel button hidden, so it closes on a pick, the
     * back key or a touch outside. A pick stores the SubCategory's category id on AddProduct,
     * shows its name, and then starts the section lookup for the parent category rather than the
     * subcategory.
     */
    private void showSubCategoryDialog(View v, final ArrayList<SubCategory> subCategories) {
        final Dialog dialog = new Dialog(v.getContext());
        dialog.setContentView(R.layout.dialog_fragment_country);
        dialog.setTitle("Select SubCategory");
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(v1 -> dialog.dismiss());
        btnCancel.setVisibility(View.GONE);
        ListView lvSubCategories = dialog.findViewById(R.id.lv_country);
        lvSubCategories.setDivider(new ColorDrawable(getResources().getColor(R.color.secondary_txt_color)));
        lvSubCategories.setDividerHeight(1);
        final SubCategoryAdapter subCategoryAdapter =
                new SubCategoryAdapter(requireActivity(), subCategories);
        lvSubCategories.setAdapter(subCategoryAdapter);
        lvSubCategories.setOnItemClickListener((parent, view, position, id) -> {
            SubCategory selectedSubCategory = (SubCategory) subCategoryAdapter.getItem(position);
            AppFactory.getProductManagerInstance().getAddProduct() //Static way
                    .setSubCatId(selectedSubCategory.getCategoryId());
            editSubCategory.setText(selectedSubCategory.getCategoryName());
            dialog.dismiss();
            showSectionCategory(AppFactory.getProductManagerInstance() // Static way
                    .getAddProduct().getCategory().getCategoryId());
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Adds NotEmpty validators for the required text fields; the two visibility checks add new
     * validators for the optional fields only if their rows are already visible when this runs.
     */
    private void addEditTextValidator() {
        form.addField(Field.using(editProductName).validate(NotEmpty.build(requireActivity())));
        form.addField(Field.using(editProductDesc).validate(NotEmpty.build(requireActivity())));
        form.addField(Field.using(editCategory).validate(NotEmpty.build(requireActivity())));
        if (layoutSubCategory.getVisibility() == View.VISIBLE) {
            form.addField(Field.using(editSubCategory).validate(NotEmpty.build(requireActivity())));
        }
        if (layoutSections.getVisibility() == View.VISIBLE) {
            form.addField(Field.using(editSections).validate(NotEmpty.build(requireActivity())));
        }
    }

    /**
     * Offers camera, library or cancel, matching the choice by the item's text, so renaming an
     * entry in items requires renaming it in the comparisons too. The camera path goes through the
     * permission launcher first, whose callback calls openCamera.
     */
    private void selectImage() {

        final CharSequence[] items = { "Take Photo", "Choose from Library",
                "Cancel" };

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        builder.setTitle("Add Photo!");

        builder.setItems(items, (dialog, item) -> {

            if (items[item].equals("Take Photo")) {

                requestCameraPermission.launch(Manifest.permission.CAMERA);

            } else if (items[item].equals("Choose from Library")) {

                imageChooser();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
                }
            } else if (items[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void openCamera() {
        // Starts the system capture intent without an output Uri, which is why the result handler
        // reads a thumbnail Bitmap from the extras.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraActivityResultLauncher.launch(cameraIntent);
    }

    void imageChooser() {
        final Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        imagePickActivityResultLauncher.launch(intent);
    }

    /**
     * Writes the chosen Bitmap to a file off the main thread. Through the captured activity, it
     * posts the loading view before the work, and the preview with the loading view hidden again
     * after it.
     */
    private void saveImage(Bitmap finalBitmap) {

        // Taken here, on the main thread: the fragment may be detached before the thread ends.
        final Activity activity = requireActivity();
        new Thread(() -> {
            activity.runOnUiThread(this::showImageLoadingView);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Compresses to JPEG at quality 50 in memory first; these bytes become the file's
            // final content further down.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
            FileOutputStream fOut = null;
            // The file name is the current time in milliseconds plus .jpg, placed in the
            // app-specific external files directory.
            String timeStamp = String.valueOf(System.currentTimeMillis());
            final String fileName = timeStamp + ".jpg";
            final File file = new File(activity.getExternalFilesDir(null).getAbsolutePath(), fileName);
            try {
                fOut = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                LogUtils.WriteLog("AddProductFirstScreenFragment: saveImage: 571: " + e.getMessage());
                e.printStackTrace();
            }

            // Writes a PNG of the Bitmap into the file; PNG is lossless, so the quality value 85
            // has no effect on it.
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 85, fOut);
            try {
                if (fOut != null) {
                    fOut.flush();
                } else {
                    LogUtils.WriteLog("AddProductFirstScreenFragment: saveImage: 580: fOut is null");
                }
            } catch (IOException e) {
                LogUtils.WriteLog("AddProductFirstScreenFragment: saveImage: 579: " + e.getMessage());
                e.printStackTrace();
            }
            try {
                if (fOut != null) {
                    fOut.close();
                } else {
                    LogUtils.WriteLog("AddProductFirstScreenFragment: saveImage: 590: fOut is null");
                }
            } catch (IOException e) {
                LogUtils.WriteLog("AddProductFirstScreenFragment: saveImage: 593: " + e.getMessage());
                e.printStackTrace();
            }
            // The TypedFile wraps the File, so whatever content the file holds when it is later
            // read is what gets sent.
            final TypedFile typedFile = new TypedFile("image/*", file);

            try {
                // createNewFile does nothing when the file already exists, and a new
                // FileOutputStream truncates it, so the JPEG bytes replace the PNG written above.
                file.createNewFile();
                FileOutputStream fo = new FileOutputStream(file);
                fo.write(bytes.toByteArray());
                fo.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The TypedFile is registered only once the JPEG rewrite is done, so Next never sends a
            // file that is still being written.
            saveTypedFile(typedFile);
            // Back on the main thread, shows the original Bitmap as the button image and swaps the
            // progress view back out.
            activity.runOnUiThread(() -> {
                btnImage.setImageBitmap(finalBitmap);
                hideImageLoadingView();
            });
        }).start();
    }

    public String getUserChoosenTask() {
        return userChoosenTask;
    }

    /**
     * Called from the saveImage worker thread; stores the file both on the fragment and on the
     * shared AddProduct, where the Next button checks for it.
     */
    private void saveTypedFile(TypedFile file) {
        typedFile = file;
        AppFactory.getProductManagerInstance().getAddProduct().setImgTypedFile(file);
    }

    /**
     * The progress view takes the upload button's place while saving, so the button cannot be
     * tapped again until hideImageLoadingView runs.
     */
    private void showImageLoadingView() {
        imgLoadingProgress.setVisibility(View.VISIBLE);
        btnImage.setVisibility(View.GONE);
    }

    private void hideImageLoadingView() {
        imgLoadingProgress.setVisibility(View.GONE);
        btnImage.setVisibility(View.VISIBLE);
    }
}
