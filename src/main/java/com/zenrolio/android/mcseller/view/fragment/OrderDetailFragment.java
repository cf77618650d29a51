/*
 * Renders one order in detail from the OrderDetailResponse kept in the user manager, so that
 * response must be stored before this view is created. The order summary comes first, with the
 * shipping, order and tax totals passed through UIUtils.formatStringToDecimalPlaces and the order
 * date through DateUtils.getDateTime. Each ProductDetailWrapper is unwrapped into an
 * OrderDetailProduct, and one inflated row per product is added to productDetailLayout. The
 * shipping and billing contact fields are then copied into their text views unchanged.
 */
package com.zenrolio.android.mcseller.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.data.dto.OrderDetail;
import com.zenrolio.android.mcseller.data.dto.OrderDetailProduct;
import com.zenrolio.android.mcseller.data.dto.OrderDetailResponse;
import com.zenrolio.android.mcseller.data.dto.ProductDetailWrapper;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.zenrolio.android.mcseller.utils.DateUtils;
import com.zenrolio.android.mcseller.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailFragment extends BaseFragment {

    TextView txtShippingtotal;
    TextView txtOrderBy;
    TextView txtOrdernum;
    TextView txtOrderTotal;
    TextView txtOrderStatus;
    TextView txtTaxTotal;
    TextView txtOrderDate;
    TextView txtShippingPhone;
    TextView txtShippingFax;
    TextView txtShippingEmail;
    TextView txtShippingAddress;
    TextView txtShippingCity;
    TextView txtShippingFirstName;
    TextView txtShippingLatName;
    TextView txtShippingState;
    TextView txtShippingCountry;
    TextView txtShippingZip;
    TextView txtBilingPhone;
    TextView txtBillingFax;
    TextView txtBillingEmail;
    TextView txtBillingAddress;
    TextView txtBillingCity;
    TextView txtBillingFirstName;
    TextView txtBillingLatName;
    TextView txtBillingState;
    TextView txtBillingCountry;
    TextView txtBillingZip;
    /**
     * Container that receives one inflated row for each ordered product.
     */
    LinearLayout productDetailLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_detail, container, false);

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


        // Runs after every view is bound, because loadData writes to all of them.
        loadData();
        return view;
    }

    private void loadData() {

        // Taken from the host activity and used to inflate every product row below.
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        OrderDetailResponse response = AppFactory.getUserManagerInstance().getOrderDetailResponse();
        // Every field set below comes from this stored response.
        OrderDetail orderDetail = response.getOrderDetail();

        // Totals arrive as strings and are formatted for display before they are set.
        txtShippingtotal.setText(UIUtils.formatStringToDecimalPlaces(response.getOrderDetail()
                .getOrderShippingTotal()));
        txtOrderBy.setText(orderDetail.getOrderBy());
        txtOrdernum.setText(orderDetail.getOrderId());
        // Reaches the same stored response through the user manager again instead of through
        // orderDetail.
        txtOrderTotal.setText(UIUtils.formatStringToDecimalPlaces(AppFactory.getUserManagerInstance()
                .getOrderDetailResponse().getOrderDetail().getOrderTotalPrice()));
        txtTaxTotal.setText(UIUtils.formatStringToDecimalPlaces(AppFactory.getUserManagerInstance()
                .getOrderDetailResponse().getOrderDetail().getTaxTotal()));
        txtOrderStatus.setText(orderDetail.getOrderStatus());

        // Passed through DateUtils for display instead of being shown as received.
        String date = DateUtils.getDateTime(orderDetail.getOrderDate());
        txtOrderDate.setText(date);

        List<ProductDetailWrapper> wrappers = orderDetail.getProductDetailWrappers();
        // A flat list of products, so the rows can be numbered by index.
        List<OrderDetailProduct> detailProducts = new ArrayList<>();

        // A null wrapper list adds no product rows, but the rest of the screen is still filled.
        if (wrappers != null) {
            for (ProductDetailWrapper w : wrappers) {
                detailProducts.add(w.getOrderDetailProduct());
            }


            // Rows are numbered from one: at i = 0 a product named "Pen" is labelled "(1) Pen".
            for (int i = 0; i < detailProducts.size(); i++) {
                LinearLayout listRow =
                        (LinearLayout) inflater.inflate(R.layout.list_row_product_detail, null);
                TextView txtProductName = listRow.findViewById(R.id.txt_product_name);
                TextView txtProductCode = listRow.findViewById(R.id.txt_product_code);
                TextView txtProductDesc = listRow.findViewById(R.id.txt_product_desc);
                TextView txtProductRate = listRow.findViewById(R.id.txt_product_rate);
                TextView txtProductDiscount = listRow.findViewById(R.id.txt_product_discount);
                TextView txtProductTotal = listRow.findViewById(R.id.txt_product_total);
                TextView txtProductQty = listRow.findViewById(R.id.txt_product_qty);

                txtProductName.setText("(" + (i + 1) + ")" + " " + detailProducts.get(i).getProductName());
                txtProductCode.setText(detailProducts.get(i).getProductCode());
                // The description view also shows the product name.
                txtProductDesc.setText(detailProducts.get(i).getProductName());
                txtProductRate.setText(UIUtils.formatStringToDecimalPlaces(detailProducts.get(i).getPrice
                        ()));
                txtProductTotal.setText(UIUtils.formatStringToDecimalPlaces(detailProducts.get(i).getTotal
                        ()));
                // Discount and quantity are set as received, while price and total are formatted.
                txtProductDiscount.setText(detailProducts.get(i).getDiscount());
                txtProductQty.setText(detailProducts.get(i).getProductQuantity());

                // Inserting at index i puts the product rows at the front, in order, ahead of any
                // children the layout already held. With two products they land at indices 0 and
                // 1.
                productDetailLayout.addView(listRow, i);
            }
        }

        // Shipping contact fields are copied without formatting.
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

        // Billing fields follow the same unformatted copy as the shipping fields.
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


}
