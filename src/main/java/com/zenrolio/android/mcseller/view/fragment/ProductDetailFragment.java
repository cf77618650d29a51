/*
 * Shows one product's details, taken from the product manager, and lets the seller edit and submit
 * them. onCreateView fills the image, name, code and price. loadData then adds a row for each
 * product option with its attribute rows, and keeps the first option's extra price, stock,
 * discount and attribute views in fields. validate runs after loadData because it reads
 * editValue2. On the update button, the form is checked and price and stock must parse to non-zero
 * numbers. productUpdate then compares the edited text with the stored detail and sends JSON only
 * when something differs.
 */
package com.zenrolio.android.mcseller.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.api.ResponseListener;
import com.zenrolio.android.mcseller.data.dto.BaseResponse;
import com.zenrolio.android.mcseller.data.dto.ProductAttribute;
import com.zenrolio.android.mcseller.data.dto.ProductDetail;
import com.zenrolio.android.mcseller.data.dto.ProductOption;
import com.zenrolio.android.mcseller.data.dto.UpdateOption;
import com.zenrolio.android.mcseller.data.dto.UpdateProduct;
import com.zenrolio.android.mcseller.data.error.Error;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.zenrolio.android.mcseller.utils.LogUtils;
import com.zenrolio.android.mcseller.utils.ProgressUtils;
import com.zenrolio.android.mcseller.utils.ToastUtils;
import com.zenrolio.android.mcseller.utils.UIUtils;
import com.zenrolio.android.mcseller.utils.validator.Field;
import com.zenrolio.android.mcseller.utils.validator.Form;
import com.zenrolio.android.mcseller.utils.validator.NotEmpty;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductDetailFragment extends BaseFragment {

    /**
     * Container that loadData fills with option rows and attribute rows, in the order they are
     * added.
     */
    LinearLayout linearLayout;
    LayoutInflater layoutInflater;
    Button btnUpdate;
    EditText editName, editDes, editPrice, editValue1, editValue2, editValue3;
    ImageView imgProduct;

    /**
     * Holds the non-empty rules that validate registers; isValid on the update button checks them
     * all before any parsing.
     */
    Form form;

    boolean isEdit = false;

    /**
     * Value views of the first option's attributes only; each view carries its ProductAttribute as
     * a tag, so productUpdate can pair the name with the edited text.
     */
    List<TextView> editCollection = new ArrayList<>();

    public ProductDetailFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_product_detail, container, false);

        form = new Form(requireActivity());

        imgProduct = fragmentView.findViewById(R.id.image_product_detail);
        editDes = fragmentView.findViewById(R.id.edit_des);
        editName = fragmentView.findViewById(R.id.edit_title);
        editPrice = fragmentView.findViewById(R.id.edit_price);
        btnUpdate = fragmentView.findViewById(R.id.btn_update);
        linearLayout = fragmentView.findViewById(R.id.layout_options);

        layoutInflater = requireActivity().getLayoutInflater();

        // A null or empty URL shows the placeholder directly, without going through Picasso;
        // otherwise the placeholder is shown only while the image loads.
        if (AppFactory.getProductManagerInstance().getImageDetailUrl() != null && !TextUtils.isEmpty(AppFactory.getProductManagerInstance().getImageDetailUrl())) {
            Picasso.get().load(AppFactory.getProductManagerInstance().getImageDetailUrl()).placeholder(R.drawable.ic_placeholder).into(imgProduct);
        } else {
            imgProduct.setImageResource(R.drawable.ic_placeholder);
        }

        editName.setText(AppFactory.getProductManagerInstance().getProductDetail().getProductName());
        // The second text field shows and sends the product code, not a description, and
        // productUpdate compares it with getProductCode.
        editDes.setText(AppFactory.getProductManagerInstance().getProductDetail().getProductCode());
        editPrice.setText(UIUtils.formatStringToDecimalPlaces(AppFactory.getProductManagerInstance().getProductDetail().getProductPrice()));
        btnUpdate.setText(R.string.update);

        // The update path stops here on invalid form input or a zero price or stock; only then
        // does productUpdate run and do its own change check.
        btnUpdate.setOnClickListener(v -> {

            if (form.isValid()) {

                double productPrice;
                int prodcutQuantity;

                // Values may carry a leading currency symbol; retry without the first character
                try {
                    productPrice = Double.parseDouble(editPrice.getText().toString());
                } catch (NumberFormatException nfe) {

                    // For example, "$12.50" fails the first parse, and dropping one character
                    // gives "12.50", which parses to 12.5.
                    productPrice = Double.parseDouble(editPrice.getText().toString().substring(1, editPrice.getText().length()));
                }


                try {
                    // Stock is read from the first option's row, which loadData stored in
                    // editValue2.
                    prodcutQuantity = Integer.parseInt(editValue2.getText().toString());
                } catch (NumberFormatException nfe) {

                    prodcutQuantity = Integer.parseInt(editValue2.getText().toString().substring(1, editValue2.getText().length()));
                }

                // A price such as "0.00" parses to 0 and is rejected here with a toast, before any
                // request is built.
                if (productPrice == 0) {

                    ToastUtils.showShortToast(requireActivity(), "Price cannot be zero");
                    return;
                }

                if (prodcutQuantity == 0) {

                    ToastUtils.showShortToast(requireActivity(), "Stock cannot be zero");
                    return;
                }
                LogUtils.WriteLog("product update 1");
                productUpdate();
            }
        });

        loadData();
        validate();
        return fragmentView;
    }


    /**
     * Each field must be non-empty. This has to run after loadData, because editValue2 is only
     * assigned while loadData builds the first option row.
     */
    private void validate() {

        Field nameField = Field.using(editName).validate(NotEmpty.build(requireActivity()));
        form.addField(nameField);

        Field desField = Field.using(editDes).validate(NotEmpty.build(requireActivity()));
        form.addField(desField);

        Field priceField = Field.using(editPrice).validate(NotEmpty.build(requireActivity()));
        form.addField(priceField);

        Field stockField = Field.using(editValue2).validate(NotEmpty.build(requireActivity()));
        form.addField(stockField);
    }

    private void productUpdate() {

        // Only the first option's edits are read; they are sent as a single option.
        isEdit = false;
        ProductDetail productDetail = AppFactory.getProductManagerInstance().getProductDetail();


        LogUtils.WriteLog("ProductDetailFragment: productUpdate: 345: product update 2");
        //All values
        String productPrice = editPrice.getText().toString();
        // Every "$" is removed, not just a leading one, so the text can match the stored price
        // string exactly.
        if (productPrice.contains("$")) {
            productPrice = productPrice.replace("$", "");
        }
        String des = editDes.getText().toString();
        String title = editName.getText().toString();
        String adPriceOpt = editValue1.getText().toString();
        if (adPriceOpt.contains("$")) {
            adPriceOpt = adPriceOpt.replace("$", "");
        }
        // Stock keeps its text as typed, with no "$" removal, so it is compared and sent exactly
        // as entered.
        String productStock = editValue2.getText().toString();
        String discount = editValue3.getText().toString();

        if (discount.contains("$")) {
            discount = discount.replace("$", "");
        }

        LogUtils.WriteLog("ProductDetailFragment: productUpdate: 342: " + discount.equals(productDetail.getDefaultDiscount()) + " " + discount + " " + productDetail.getDefaultDiscount());
        LogUtils.WriteLog("ProductDetailFragment: productUpdate: 343: " + productStock.equals(productDetail.getDefaultStock()) + " " + productStock + " " + productDetail.getDefaultStock());
        LogUtils.WriteLog("ProductDetailFragment: productUpdate: 344: " + adPriceOpt.equals(productDetail.getDefaultAdditionalPrice()) + " " + adPriceOpt + " " + productDetail.getDefaultAdditionalPrice());
        LogUtils.WriteLog("ProductDetailFragment: productUpdate: 346: " + title.equals(productDetail.getProductName()) + " " + title + " " + productDetail.getProductName());
        LogUtils.WriteLog("ProductDetailFragment: productUpdate: 347: " + des.equals(productDetail.getProductCode()) + " " + des + " " + productDetail.getProductCode());
        LogUtils.WriteLog("ProductDetailFragment: productUpdate: 348: " + productPrice.equals(productDetail.getProductPrice()) + " " + productPrice + " " + productDetail.getProductPrice());

        // Discount, stock, additional price, name, code and price decide whether anything changed.
        // The comparisons are exact strings, so "5" against "5.00" counts as a change.
        if (discount.equals(productDetail.getDefaultDiscount()) &&
                productStock.equals(productDetail.getDefaultStock()) &&
                adPriceOpt.equals(productDetail.getDefaultAdditionalPrice()) &&
                productPrice.equals(productDetail.getProductPrice()) &&
                title.equals(productDetail.getProductName()) &&
                des.equals(productDetail.getProductCode())) {
            LogUtils.WriteLog("ProductDetailFragment: productUpdate: 349: products are same");
            ToastUtils.showShortToast(requireActivity(), "No changes to update");
        } else {

            // Each entry is built as a quote, the name, a colon, a space, a quote, the value and a
            // quote, so name Color and value Red give "Color: "Red".
            List<String> productAttributeList = new ArrayList<>();
            for (TextView editText : editCollection) {
                ProductAttribute attribute = (ProductAttribute) editText.getTag();
                productAttributeList.add("\"" + attribute.getName() + ": \"" + editText.getText().toString() + "\"");

            }
            // The id comes from the first option in the stored list, matching the views that
            // loadData assigned to editValue1, editValue2 and editValue3.
            String productOptionId = AppFactory.getProductManagerInstance().getProductDetail().getProductOptionList().get(0).getProductoptionId();
            UpdateOption productOption = new UpdateOption();
            productOption.setAdditionalPrice(adPriceOpt);
            productOption.setProductStock(productStock);
            productOption.setDiscount(discount);
            productOption.setProductOptionId(productOptionId);
            productOption.setOptionsvalues(productAttributeList);
            List<UpdateOption> productOptionList = new ArrayList<>();
            productOptionList.add(productOption);
            UpdateProduct updateProduct = new UpdateProduct();

            // The seller id comes from the user manager, using the activity as context; the
            // product id comes from the stored detail, not from any field.
            updateProduct.setSellerId(AppFactory.getUserManagerInstance().getUserId(requireActivity()));
            updateProduct.setProductCode(des);
            updateProduct.setProductId(productDetail.getProductId());
            updateProduct.setProductPrice(productPrice);
            updateProduct.setProductName(title);
            updateProduct.setOptions(productOptionList);
            Gson gson = new Gson();
            // Gson serialises the whole UpdateProduct, including the single-element option list,
            // into the string that updateProduct sends.
            String updateProductString = gson.toJson(updateProduct);
            LogUtils.LOGI("updateProductString", "updateProductString  = " + updateProductString);
            ProgressUtils.showProgressDialog("", "Updating...", requireActivity(), false);
            AppFactory.getProductManagerInstance().updateProduct(updateProductString, new ResponseListener<BaseResponse>() {
                @Override
                public void onDataResponse(BaseResponse data) {
                    // The dialog is dismissed before the isAdded check, so it closes even if the
                    // fragment has left its activity while the request ran.
                    ProgressUtils.dismissProgressDialog();
                    // requireActivity throws when the fragment is not attached, so the success
                    // toast is skipped in that case.
                    if (!isAdded()) return;
                    ToastUtils.showShortToast(requireActivity(), data.getData());
                }

                @Override
                public void onErrorResponse(Error error) {
                    ProgressUtils.dismissProgressDialog();
                    showErrorMessage(error);
                }
            });

        }
    }


    /**
     * Reads the stored option list and builds the option and attribute views into linearLayout. It
     * fills the editValue fields and editCollection that validate and productUpdate use later.
     */
    private void loadData() {

        List<ProductOption> productOptionList = AppFactory.getProductManagerInstance().getProductDetail().getProductOptionList();


        for (int i = 0; i < productOptionList.size(); i++) {

            LinearLayout productOptionHeaderRow = (LinearLayout) layoutInflater.inflate(R.layout.list_row_product_header, null);

            TextView textName = productOptionHeaderRow.findViewById(R.id.txt_product_name);
            textName.setText(i + 1 + "UpdateOption");

            // The row is inflated with no parent and then added to linearLayout below.
            LinearLayout productOptionRow = (LinearLayout) layoutInflater.inflate(R.layout.list_row_fixed_product_detail, null);

            // The fields hold the first option's row, the one whose id productUpdate sends.
            EditText value1 = productOptionRow.findViewById(R.id.edit_value1);
            EditText value2 = productOptionRow.findViewById(R.id.edit_value2);
            EditText value3 = productOptionRow.findViewById(R.id.edit_value3);
            // Rows for later options are shown and editable, but no field keeps them, so their
            // edits are not read.
            if (i == 0) {
                editValue1 = value1;
                editValue2 = value2;
                editValue3 = value3;
            }

            ProductOption productOption = productOptionList.get(i);

            // Only the additional price goes through decimal formatting; stock and discount are
            // shown as stored, which keeps them comparable with the default values in
            // productUpdate.
            value1.setText(UIUtils.formatStringToDecimalPlaces(productOption.getAdditionalPrice()));
            value2.setText(productOption.getProductStock());
            value3.setText(productOption.getDiscount());


            linearLayout.addView(productOptionRow);

            // Rebuilt for each option, so each option's attributes are listed under that option's
            // own row.
            List<ProductAttribute> productAttributes = new ArrayList<>();

            if (productOption.getProductSecondOptionList() != null) {

                if (!productOption.getProductSecondOptionList().isEmpty()) {

                    for (int j = 0; j < productOption.getProductSecondOptionList().size(); j++) {

                        // One attribute is built per map in the second-option list. For example,
                        // {optionName: Size, value: M} gives the name Size and the value M.
                        ProductAttribute productAttribute = new ProductAttribute();

                        // "optionName" entry holds the attribute name; any other entry holds its value
                        for (Map.Entry<String, String> entry : productOption.getProductSecondOptionList().get(j).entrySet()) {

                            if (entry.getKey().equalsIgnoreCase("optionName")) {


                                productAttribute.setName(entry.getValue());
                            } else {
                                // Any key other than optionName sets the value, so when a map has
                                // several such keys, the last one iterated is kept.
                                productAttribute.setValue(entry.getValue());

                            }
                        }
                        productAttributes.add(productAttribute);
                    }
                }

                if (productAttributes != null && !productAttributes.isEmpty()) {

                    for (ProductAttribute productAttribute : productAttributes) {

                        LinearLayout optionRow = (LinearLayout) layoutInflater.inflate(R.layout.layout_product_detail_row, null);

                        TextView optionName = optionRow.findViewById(R.id.txt_name);
                        TextView optionValue = optionRow.findViewById(R.id.edit_value);

                        optionName.setText(productAttribute.getName());
                        optionValue.setText(productAttribute.getValue());
                        // productUpdate reads this tag back to get the attribute name, for the
                        // first option's attributes, which it sends with that option.
                        optionValue.setTag(productAttribute);

                        // Only the first option's attribute views are collected. productUpdate
                        // sends them with that option's id.
                        if (i == 0) editCollection.add(optionValue);


                        // Attribute rows are added straight after their option row, so they appear
                        // under it in the list.
                        linearLayout.addView(optionRow);
                    }
                }
            }
        }

    }

}
