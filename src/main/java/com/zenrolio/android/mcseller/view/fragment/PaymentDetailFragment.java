/*
 * Shows a read-only breakdown of one payment by inflating the layout, binding each text field and
 * filling them from the payment held in the user manager. The payment list stores that payment
 * just before it starts the detail activity, so this screen shows whatever payment was stored last
 * and makes no request of its own.
 */
package com.zenrolio.android.mcseller.view.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.data.dto.Payment;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.zenrolio.android.mcseller.utils.DateUtils;
import com.zenrolio.android.mcseller.utils.UIUtils;

public class PaymentDetailFragment extends Fragment {
    TextView txtSeller, txtOrderTotal, txtDateActualPayment, txtCommission, txtDateMarkedpayment;
    TextView txtOrderNo, txtTotalPayable, txtPaymentMethod;


    public PaymentDetailFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_payment_detail, container, false);
        txtSeller = rootView.findViewById(R.id.txt_seller_name);
        txtOrderNo = rootView.findViewById(R.id.txt_order_num);
        txtOrderTotal = rootView.findViewById(R.id.txt_order_total);
        txtCommission = rootView.findViewById(R.id.txt_seller_commsion);
        txtTotalPayable = rootView.findViewById(R.id.txt_total_payable);
        txtDateActualPayment = rootView.findViewById(R.id.txt_date_paid);
        txtDateMarkedpayment = rootView.findViewById(R.id.txt_date_marked);
        txtPaymentMethod = rootView.findViewById(R.id.txt_payment_method);
        // loadData writes into every TextView, so it must run only after all of them are bound;
        // calling it earlier would leave the fields null.
        loadData();
        return rootView;
    }

    private void loadData() {
        // The payment comes from shared state rather than fragment arguments, so it has to be set
        // before this view is created; if it is null, the getter calls below throw.
        Payment payment = AppFactory.getUserManagerInstance().getPayment();

        txtSeller.setText(payment.getArtistName());
        txtOrderNo.setText(payment.getOrderId());
        // Only the two amounts go through the decimal formatter; commission percentage, order id
        // and method are shown as returned, and both dates are converted by DateUtils.getDateTime.
        txtOrderTotal.setText(UIUtils.formatStringToDecimalPlaces(payment.getTotalAmount()));
        txtCommission.setText(payment.getCommisionPercentage());
        txtTotalPayable.setText(UIUtils.formatStringToDecimalPlaces(payment.getAmountpaid()));
        txtDateActualPayment.setText(DateUtils.getDateTime(payment.getPaymentDate()));
        txtDateMarkedpayment.setText(DateUtils.getDateTime(payment.getDatemarkedForpayment()));
        txtPaymentMethod.setText(payment.getPaymentMethod());
    }
}
