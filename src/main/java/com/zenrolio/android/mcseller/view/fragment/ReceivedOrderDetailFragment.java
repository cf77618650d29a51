/*
 * Shows one received order in full and lets the seller change its status from a spinner.
 * onCreateView binds the views and requests details for the order the product manager currently
 * holds. The response is stored on the user manager, the spinner is set to match the order's
 * status, and loadData reads the stored response back to fill the header, one row per product, and
 * the shipping and billing addresses. Choosing a spinner entry sends its position plus one as the
 * new status code, and the isManual flag keeps selections made by code from being sent as updates.
 */
package com.zenrolio.android.mcseller.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.api.ResponseListener;
import com.zenrolio.android.mcseller.data.dto.BaseResponse;
import com.zenrolio.android.mcseller.data.dto.OrderDetail;
import com.zenrolio.android.mcseller.data.dto.OrderDetailProduct;
import com.zenrolio.android.mcseller.data.dto.OrderDetailResponse;
import com.zenrolio.android.mcseller.data.dto.ProductDetailWrapper;
import com.zenrolio.android.mcseller.data.error.Error;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.zenrolio.android.mcseller.utils.DateUtils;
import com.zenrolio.android.mcseller.utils.ProgressUtils;
import com.zenrolio.android.mcseller.utils.ToastUtils;
import com.zenrolio.android.mcseller.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Registered as the spinner's own selection listener, so onItemSelected sees both user picks and
 * the selections made by resolveOrderStatus.
 */
public class ReceivedOrderDetailFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {
    Spinner spinner;
    TextView txtShippingtotal, txtOrderBy, txtOrdernum, txtOrderTotal, txtOrderStatus, txtTaxTotal, txtOrderDate;
    TextView txtShippingPhone, txtShippingFax, txtShippingEmail, txtShippingAddress, txtShippingCity, txtShippingZip, txtShippingState;
    TextView txtShippingFirstName, txtShippingLatName, txtShippingCountry;
    TextView txtBilingPhone, txtBillingFax, txtBillingEmail, txtBillingAddress, txtBillingCity, txtBillingZip, txtBillingState;
    TextView txtBillingFirstName, txtBillingLatName, txtBillingCountry;
    LinearLayout productDetailLayout;
    /**
     * Gate for onItemSelected. While it is false, the next selection callback is skipped instead
     * of being sent, and the flag then turns true, so only the first callback after a reset is
     * swallowed.
     */
    boolean isManual;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_received_order_detail, container, false);

        spinner = view.findViewById(R.id.status_options);
        // Entries come from status_array. resolveOrderStatus treats position 0 as Pending, 1 as
        // Rejected, 2 as Shipped and 3 as Delivered.
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(requireActivity(),R.array.status_array, android.R.layout.simple_spinner_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(this);

        txtShippingtotal = view.findViewById(R.id.txt_shipping_total);
        txtOrderBy = view.findViewById(R.id.txt_order_by);
        txtOrdernum = view.findViewById(R.id.txt_order_num);
        txtOrderTotal = view.findViewById(R.id.txt_order_total);
        txtOrderStatus = view.findViewById(R.id.txt_order_status);
        txtTaxTotal = view.findViewById(R.id.txt_tax_total);
        txtOrderDate = view.findViewById(R.id.txt_order_date);
        txtShippingPhone = view.findViewById(R.id.txt_shipping_phone);
        txtShippingFax = view.findViewById(R.id.txt_shipping_fax);
        txtShippingEmail = view.findViewById(R.id.txt_shipping_email);
        txtShippingAddress = view.findViewById(R.id.txt_shipping_address);
        txtShippingCity = view.findViewById(R.id.txt_shipping_city);
        txtShippingFirstName = view.findViewById(R.id.txt_shipping_first_name);
        txtShippingLatName = view.findViewById(R.id.txt_shipping_last_name);
        txtShippingState = view.findViewById(R.id.txt_shipping_state);
        txtShippingCountry = view.findViewById(R.id.txt_shipping_country);
        txtShippingZip = view.findViewById(R.id.txt_shipping_zip);

        txtBilingPhone = view.findViewById(R.id.txt_biling_phone);
        txtBillingFax = view.findViewById(R.id.txt_billing_fax);
        txtBillingEmail = view.findViewById(R.id.txt_billing_email);
        txtBillingAddress = view.findViewById(R.id.txt_billing_address);
        txtBillingCity = view.findViewById(R.id.txt_billing_city);
        txtBillingFirstName = view.findViewById(R.id.txt_billing_first_name);
        txtBillingLatName = view.findViewById(R.id.txt_billing_last_name);
        txtBillingState = view.findViewById(R.id.txt_billing_state);
        txtBillingCountry = view.findViewById(R.id.txt_billing_ctry);
        txtBillingZip = view.findViewById(R.id.txt_billing_zip);

        productDetailLayout = view.findViewById(R.id.layout_products_detail);
        // Reset before the request, so the selection callback the new adapter produces is not sent
        // as a status change.
        isManual = false;

        // The order id is read from the order the product manager holds, so that order must be set
        // before this view is created.
        getOrderDetail(AppFactory.getProductManagerInstance().getOrder().getOrderId(),AppFactory.getUserManagerInstance().getUserId(requireActivity()));
        return view;
    }

    private void updateOrder(String orderId,String userId,String orderStatus){
        ProgressUtils.showProgressDialog("","Updating Order",requireActivity(),false);
        AppFactory.getUserManagerInstance().updateOrderStatus(orderId, userId, orderStatus, new ResponseListener<BaseResponse>() {
            @Override
            public void onDataResponse(BaseResponse response) {
                ProgressUtils.dismissProgressDialog();
                // Stops here if the fragment was detached while the request ran, since
                // requireActivity would throw. The dialog has already been dismissed on this path.
                if (!isAdded()) return;
                ToastUtils.showShortToast(requireActivity(),response.getData());
                // The label is taken from the spinner's current entry, not from the response, so
                // it shows the name the seller picked.
                txtOrderStatus.setText((String) spinner.getSelectedItem());
            }

            @Override
            public void onErrorResponse(Error error) {
                ProgressUtils.dismissProgressDialog();
              // On failure nothing is reverted: the spinner keeps the new entry and the label
              // keeps the old status.
              showErrorMessage(error);
            }
        });
    }

    private void getOrderDetail(String orderId,String userId){
        ProgressUtils.showProgressDialog("","Loading Details",requireActivity(),false);
        AppFactory.getUserManagerInstance().getOrderDetails(orderId, userId, new ResponseListener<OrderDetailResponse>() {
            @Override
            public void onDataResponse(OrderDetailResponse response) {
                ProgressUtils.dismissProgressDialog();
                if (!isAdded()) return;
                // Must be stored before loadData runs, because loadData reads the response back
                // from the user manager instead of taking it as an argument.
                AppFactory.getUserManagerInstance().setOrderDetailResponse(response);
                resolveOrderStatus(response.getOrderDetail().getOrderStatus());
                loadData();
            }

            @Override
            public void onErrorResponse(Error error) {
                ProgressUtils.dismissProgressDialog();
                showErrorMessage(error);
            }
        });
    }

    /**
     * Maps the status text to a spinner position. For example, "Shipped" selects position 2 with
     * isManual false, so the callback from that selection is skipped and flips the flag; a later
     * user pick at position 3 is then sent as "4". A status that matches none of the four leaves
     * the selection alone and isManual false, so the next selection, even a user's, is not sent.
     */
    private void resolveOrderStatus(String status) {
        isManual=false;
        if (TextUtils.equals("Delivered",status)){
            // A delivered order is locked: the spinner shows position 3 and is disabled.
            spinner.setEnabled(false);
            spinner.setSelection(3);
        }

        if (TextUtils.equals("Rejected",status)){
            spinner.setSelection(1);
        }

        if (TextUtils.equals("Shipped",status)){
            spinner.setSelection(2);
        }

        if (TextUtils.equals("Pending",status)){
            spinner.setSelection(0);
            // Pending sits at position 0. Setting the flag true here means the next selection
            // callback is sent.
            isManual = true;
        }

    }

    private void loadData(){
        LayoutInflater inflater = requireActivity().getLayoutInflater();

        OrderDetailResponse orderDetailResponse = AppFactory.getUserManagerInstance().getOrderDetailResponse();
        OrderDetail orderDetail = orderDetailResponse.getOrderDetail();
        // Shipping total and tax are only formatted when non-null and non-empty. Otherwise the
        // view keeps its layout text.
        if (!Objects.equals(orderDetailResponse.getOrderDetail().getOrderShippingTotal(), "") && orderDetailResponse.getOrderDetail().getOrderShippingTotal() != null) {
            txtShippingtotal.setText(UIUtils.formatStringToDecimalPlaces(orderDetailResponse.getOrderDetail().getOrderShippingTotal()));
        }
        txtOrderBy.setText(orderDetail.getOrderBy());
        txtOrdernum.setText(orderDetail.getOrderId());
        // The order total comes from the product manager's order, not from the fetched detail.
        txtOrderTotal.setText(UIUtils.formatStringToDecimalPlaces(AppFactory.getProductManagerInstance().getOrder().getOrderTotal()));
        txtOrderStatus.setText(orderDetail.getOrderStatus());
        if (!Objects.equals(orderDetail.getTaxTotal(), "") && orderDetail.getTaxTotal() != null) {
            txtTaxTotal.setText(UIUtils.formatStringToDecimalPlaces(orderDetail.getTaxTotal()));
        }
        txtOrderDate.setText(DateUtils.getDateTime(orderDetail.getOrderDate()));

        List<ProductDetailWrapper>orderDetailProductWrappers = orderDetail.getProductDetailWrappers();
        List<OrderDetailProduct>products = new ArrayList<>();
        // A null wrapper list produces no product rows. Each wrapper is unwrapped to its product
        // first.
        if (orderDetailProductWrappers != null) {
            for (ProductDetailWrapper productDetailWrapper : orderDetailProductWrappers) {
                products.add(productDetailWrapper.getOrderDetailProduct());
            }

            for (int i = 0; i < products.size(); i++) {

                LinearLayout rowLayout = (LinearLayout) inflater.inflate(R.layout.list_row_product_detail, null);
                TextView txt_product_name, txt_disc, txt_product_code, txt_product_desc, txt_rate, txt_sub_total, txt_qty;

                txt_product_name = rowLayout.findViewById(R.id.txt_product_name);
                txt_product_code = rowLayout.findViewById(R.id.txt_product_code);
                txt_product_desc = rowLayout.findViewById(R.id.txt_product_desc);
                txt_rate = rowLayout.findViewById(R.id.txt_product_rate);
                txt_disc = rowLayout.findViewById(R.id.txt_product_discount);
                txt_sub_total = rowLayout.findViewById(R.id.txt_product_total);
                txt_qty = rowLayout.findViewById(R.id.txt_product_qty);

                // Rows are numbered from 1; the third product, for instance, shows "(3) " before
                // its name.
                txt_product_name.setText("(" + (i + 1) + ") " + products.get(i).getProductName());
                txt_product_code.setText(products.get(i).getProductCode());
                txt_product_desc.setText(products.get(i).getProductName());

                // Price and total get the same presence check as the header amounts. Discount and
                // quantity are set as received.
                if (!Objects.equals(products.get(i).getPrice(), "") && products.get(i).getPrice() != null) {
                    txt_rate.setText(UIUtils.formatStringToDecimalPlaces(products.get(i).getPrice()));
                }

                if (!Objects.equals(products.get(i).getTotal(), "") && products.get(i).getTotal() != null) {
                    txt_sub_total.setText(UIUtils.formatStringToDecimalPlaces(products.get(i).getTotal()));
                }

                txt_disc.setText(products.get(i).getDiscount());
                txt_qty.setText(products.get(i).getProductQuantity());
                // Inserting at index i keeps the rows in product order ahead of any children the
                // layout already has. Each call adds rows and none are removed here.
                productDetailLayout.addView(rowLayout, i);
            }
        }

        txtShippingPhone.setText(orderDetail.getShippingPhone());
        txtShippingFax.setText(orderDetail.getShippingFax());
        txtShippingEmail.setText(orderDetail.getShippingEmail());
        txtShippingAddress.setText(orderDetail.getShippingAddress1());
        txtShippingCity.setText(orderDetail.getShippingCity());
        txtShippingFirstName.setText(orderDetail.getShippingFirstName());
        txtShippingLatName.setText(orderDetail.getShippingLastName());
        txtShippingState.setText(orderDetail.getShippingState());
        txtShippingCountry.setText(orderDetail.getShippingCountry());
        txtShippingZip.setText(orderDetail.getShippingZip());

        txtBilingPhone.setText(orderDetail.getBillingPhone());
        txtBillingFax.setText(orderDetail.getBillingFax());
        txtBillingEmail.setText(orderDetail.getBillingEmail());
        txtBillingAddress.setText(orderDetail.getBillingAddress1());
        txtBillingCity.setText(orderDetail.getBillingCity());
        txtBillingFirstName.setText(orderDetail.getBillingFirstName());
        txtBillingLatName.setText(orderDetail.getBillingLadtName());
        txtBillingState.setText(orderDetail.getBillingState());
        txtBillingCountry.setText(orderDetail.getBilllingCountry());
        txtBillingZip.setText(orderDetail.getBillingZip());

    }

    /**
     * The int becomes its decimal string, so 3 is sent as "3".
     */
    private void sendOrderStatus(int status){
        updateOrder(AppFactory.getProductManagerInstance().getOrder().getOrderId(), AppFactory.getUserManagerInstance().getUserId(requireActivity()),status+"");
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // A selection at position p is sent as status code p + 1. For example, choosing Shipped at
        // position 2 sends "3".
        if (isManual){
            sendOrderStatus(position+1);
        }
        // Set on every call, so after one skipped callback every later selection is sent.
        isManual = true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
