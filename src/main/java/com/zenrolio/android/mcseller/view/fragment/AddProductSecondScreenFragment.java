/*
 * Collects the price, stock and shipping size of a product on a second input screen and submits
 * it. Six of the eight labels get a red asterisk, and the same six inputs are registered with the
 * form as required. When the button is pressed and the form is valid, all eight raw strings are
 * written into the product object held by the product manager. The add request is then started. On
 * success the fragment shows the server's message and restarts Home as the only screen. On error
 * it shows a dialog through BaseFragment. The form must exist before onCreateView registers
 * fields, which is why onCreate builds it.
 */
package com.zenrolio.android.mcseller.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.api.ResponseListener;
import com.zenrolio.android.mcseller.data.dto.BaseResponse;
import com.zenrolio.android.mcseller.data.error.Error;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.zenrolio.android.mcseller.utils.ProgressUtils;
import com.zenrolio.android.mcseller.utils.ToastUtils;
import com.zenrolio.android.mcseller.utils.validator.Field;
import com.zenrolio.android.mcseller.utils.validator.Form;
import com.zenrolio.android.mcseller.utils.validator.NotEmpty;
import com.zenrolio.android.mcseller.view.activity.Home;

public class AddProductSecondScreenFragment extends BaseFragment {

    /**
     * Only price, stock, weight, length, width and height are validated as required. Additional
     * price and discount are copied even when empty.
     */
    EditText editprice,editAdditionalPrice,editDiscount,editproductStock,editWeight,editLength,editWidth,editHeight;
    Button btnAddProduct;
    /**
     * Built once in onCreate and filled in onCreateView; onCreate runs first, so the form is never
     * null when addValidator adds fields.
     */
    Form form;


    public static AddProductSecondScreenFragment newInstance() {
        return new AddProductSecondScreenFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity is usable here because onCreate always follows attachment to the host.
        form = new Form(requireActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_product_second_screen, container, false);
        editprice = rootView.findViewById(R.id.edit_price);
        editAdditionalPrice = rootView.findViewById(R.id.edit_additional_price);
        editDiscount = rootView.findViewById(R.id.edit_discount);
        editproductStock = rootView.findViewById(R.id.edit_product_stock);
        editLength = rootView.findViewById(R.id.edit_length);
        editWidth = rootView.findViewById(R.id.edit_width);
        editWeight = rootView.findViewById(R.id.edit_weight);
        editHeight = rootView.findViewById(R.id.edit_height);
        btnAddProduct = rootView.findViewById(R.id.btn_add_product);
        TextView txtPrice = rootView.findViewById(R.id.txt_Productprice);
        TextView txtStock = rootView.findViewById(R.id.txt_Productstock);
        TextView txtWeight = rootView.findViewById(R.id.txt_Weight);
        TextView txtLength = rootView.findViewById(R.id.txt_Length);
        TextView txtWidth = rootView.findViewById(R.id.txt_Width);
        TextView txtHeight = rootView.findViewById(R.id.txt_Height);
        // The order must match the entries of add_products_second_array: entry 0 labels price, and
        // entry 5 labels height. An array with fewer than six entries throws
        // ArrayIndexOutOfBoundsException in the loop below.
        TextView[] labelTextViews =
            { txtPrice, txtStock, txtWeight, txtLength, txtWidth, txtHeight };
        String[] arrAddProductLabels = getResources().getStringArray(R.array.add_products_second_array);
        for (int labelIndex = 0; labelIndex < labelTextViews.length; labelIndex++) {
            setCompulsoryAsterisk(arrAddProductLabels[labelIndex], labelTextViews[labelIndex]);
        }

        btnAddProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is copied or sent unless every registered field passes its validator.
                if (form.isValid()) {
                    addProduct();
                }
            }
        });
        // Runs after the lookups above, because Field.using needs the EditText references and they
        // would still be null before them.
        addValidator();
        return rootView;
    }

    /**
     * Appends a red asterisk after the label text. For the label "Price", start is 5 and end is 6,
     * so only the asterisk is coloured. The EXCLUSIVE_EXCLUSIVE flag keeps text inserted at either
     * edge from taking the red colour.
     */
    public void setCompulsoryAsterisk(String textLabel, TextView labelTextView) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(textLabel);

        int start = builder.length();
        builder.append("*");
        int end = builder.length();
        builder.setSpan(new ForegroundColorSpan(Color.RED),
            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        labelTextView.setText(builder);
    }

    private void addProduct() {

        // All eight values are stored as raw strings with no parsing or trimming. They are written
        // before the request is started below, so the product object is complete when addProduct
        // is called.
        AppFactory.getProductManagerInstance().getAddProduct().setAdditionalprice(editAdditionalPrice.getText().toString());
        AppFactory.getProductManagerInstance().getAddProduct().setPrice(editprice.getText().toString());
        AppFactory.getProductManagerInstance().getAddProduct().setDiscount(editDiscount.getText().toString());
        AppFactory.getProductManagerInstance().getAddProduct().setProductStock(editproductStock.getText().toString());
        AppFactory.getProductManagerInstance().getAddProduct().setLength(editLength.getText().toString());
        AppFactory.getProductManagerInstance().getAddProduct().setHeight(editHeight.getText().toString());
        AppFactory.getProductManagerInstance().getAddProduct().setWidth(editWidth.getText().toString());
        AppFactory.getProductManagerInstance().getAddProduct().setShipweight(editWeight.getText().toString());

        // Shown before the request starts; both callbacks dismiss it.
        ProgressUtils.showProgressDialog("", "Adding product...", requireActivity(), false);
       AppFactory.getProductManagerInstance().addProduct(requireActivity(), new ResponseListener<BaseResponse>() {
            @Override
            public void onDataResponse(BaseResponse data) {
                // The dialog is dismissed before the isAdded check, so it still closes if the user
                // has left this screen meanwhile.
                ProgressUtils.dismissProgressDialog();
                // Once detached, requireActivity would throw IllegalStateException, so a late
                // answer is dropped after closing the dialog.
                if (!isAdded()) return;
                ToastUtils.showShortToast(requireActivity(), data.getData());
                Intent intent = new Intent(requireActivity(), Home.class);
                //cancel all existing screen in stack and launch new screen
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // CLEAR_TASK only takes effect together with NEW_TASK. Together they leave Home as
                // the only activity, so Back cannot return to the add-product screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onErrorResponse(Error error) {
                ProgressUtils.dismissProgressDialog();
                // showErrorMessage checks isAdded itself, so no check is needed here.
                showErrorMessage(error);
            }
        });
    }

    /**
     * Each field gets its own NotEmpty instance. Additional price and discount are not registered,
     * so they never block submission.
     */
    private void addValidator() {
        form.addField(Field.using(editprice)
                .validate(NotEmpty.build(requireActivity())));
        form.addField(Field.using(editproductStock)
                .validate(NotEmpty.build(requireActivity())));
        form.addField(Field.using(editWeight)
                .validate(NotEmpty.build(requireActivity())));
        form.addField(Field.using(editLength)
                .validate(NotEmpty.build(requireActivity())));
        form.addField(Field.using(editWidth)
                .validate(NotEmpty.build(requireActivity())));
        form.addField(Field.using(editHeight)
                .validate(NotEmpty.build(requireActivity())));
    }
}
