/*
 * Shows one refund's details, which it reads from the product manager when the view is created,
 * without any network call. The refund's date, buyer name, email, product, quantity, status and
 * return reason go into plain text views, and the buyer and seller comments go into text views
 * that scroll.
 */
package com.zenrolio.android.mcseller.view.fragment;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.data.dto.Refund;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.zenrolio.android.mcseller.utils.DateUtils;

public class RefundDetailFragment extends BaseFragment{
    TextView txtDate;
    TextView txtName;
    TextView txtEmail;
    TextView txtProductName;
    TextView txtQty;
    TextView txtStatus;
    TextView txtReturnComment;
    TextView txtBuyerComment;
    TextView txtSellerComment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refund_detail, container, false);
        txtDate = view.findViewById(R.id.txt_order_id);
        txtName = view.findViewById(R.id.txt_refund_id);
        txtEmail = view.findViewById(R.id.txt_product);
        txtProductName = view.findViewById(R.id.txt_buyer_name);
        txtQty = view.findViewById(R.id.txt_date_paid);
        txtStatus = view.findViewById(R.id.txt_order_status);
        txtReturnComment = view.findViewById(R.id.txt_reason);
        txtBuyerComment = view.findViewById(R.id.buyer_comment);
        txtBuyerComment.setVerticalScrollBarEnabled(true);
        // A scrolling movement method lets a long comment scroll inside its fixed-size view, and
        // the enabled scroll bar shows where the reader is in the text.
        txtBuyerComment.setMovementMethod(new ScrollingMovementMethod());
        txtSellerComment = view.findViewById(R.id.seller_remarks);
        txtSellerComment.setVerticalScrollBarEnabled(true);
        txtSellerComment.setMovementMethod(new ScrollingMovementMethod());

       // Runs only after every view is bound, because loadData writes to all of them.
       loadData();

        return view;
    }

    private void loadData(){
        // A refund must already be on the product manager before this view is created; each field
        // is copied as-is except the date, which is formatted by DateUtils.getDateTime.
        Refund refund = AppFactory.getProductManagerInstance().getRefund();
        txtDate.setText(DateUtils.getDateTime(refund.getDate()));
        txtName.setText(refund.getBuyerName());
        txtEmail.setText(refund.getEmail());
        txtProductName.setText(refund.getProduct());
        txtQty.setText(refund.getQty());
        txtStatus.setText(refund.getStatus());
        txtReturnComment.setText(refund.getReturnReason());
        txtBuyerComment.setText(refund.getBuyerComment());
        txtSellerComment.setText(refund.getSellerRemarks());
    }
}
