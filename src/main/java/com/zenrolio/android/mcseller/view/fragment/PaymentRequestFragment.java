/*
 * Shows the seller's payment-request list and lets the user select rows and send a payment request
 * for them. The user manager supplies the list, which is copied into baseProducts and shown
 * through a PaymentRequestListAdapter that is rebuilt whenever the visible rows change. Searching
 * runs PaymentFilter over baseProducts by order id and shows either the matches or a "no results"
 * card. Selected order ids live in the product manager's order list, not in the adapter, so they
 * survive rebuilds and filtering. The request button and the row checkboxes both read from that
 * shared list.
 */
package com.zenrolio.android.mcseller.view.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.api.ResponseListener;
import com.zenrolio.android.mcseller.data.dto.BaseResponse;
import com.zenrolio.android.mcseller.data.dto.OrderDetailResponse;
import com.zenrolio.android.mcseller.data.dto.Requestpayment;
import com.zenrolio.android.mcseller.data.error.Error;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.zenrolio.android.mcseller.utils.GenericArrayAdapter;
import com.zenrolio.android.mcseller.utils.ListFilter;
import com.zenrolio.android.mcseller.utils.ProgressUtils;
import com.zenrolio.android.mcseller.utils.ToastUtils;
import com.zenrolio.android.mcseller.utils.UIUtils;
import com.zenrolio.android.mcseller.view.activity.OrderDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PaymentRequestFragment extends BaseFragment {


    public PaymentRequestFragment() {
    }

    /**
     * Puts nothing in a Bundle; the fragment loads everything itself once its view is created.
     */
    public static PaymentRequestFragment newInstance() {
        PaymentRequestFragment fragment = new PaymentRequestFragment();

        return fragment;
    }

    /**
     * Replaced by a fresh adapter after every fetch, request and filter result, so any older
     * reference points at rows that are no longer shown. It stays null until the first successful
     * fetch.
     */
    PaymentRequestListAdapter paymentListAdapter;
    ListView listPayments;
    SearchView searchView;
    CardView cardView;
    Button btnRequest;
    TextView txtMsg;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The full list from the last successful fetch, less any orders removed after a request. The
     * filter always searches this list, never the adapter's current subset, so clearing the query
     * brings back every row.
     */
    List<Requestpayment> baseProducts = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout params are not resolved against the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_payment_request, null);
        listPayments = rootView.findViewById(R.id.list_payment_req);
        searchView = rootView.findViewById(R.id.search_products);
        btnRequest = rootView.findViewById(R.id.btn_req_payment);
        txtMsg = rootView.findViewById(R.id.txt_msg_box);
        // The selection is read from the product manager's shared order list, which the row
        // checkboxes fill.
        btnRequest.setOnClickListener(v -> {
            if (AppFactory.getProductManagerInstance().getOrderList().isEmpty()) {
                ToastUtils.showShortToast(requireActivity(), "Please select a payment");
            } else {
                requestPayment();
            }
        });

        final SearchManager searchManager = (SearchManager) requireActivity().getSystemService(Context.SEARCH_SERVICE);

        // Binds the SearchView to the hosting activity's searchable configuration.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));
        searchView.setQueryRefinementEnabled(true);
        searchView.setQueryHint("Search by order id");

        // The list is filtered on every keystroke as well as on submit. Returning false keeps the
        // SearchView's default handling.
        SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchPaymentList(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                searchPaymentList(text);
                return false;
            }
        };
        searchView.setOnQueryTextListener(queryListener);

        // Closing the search restores the whole baseProducts list. Returning false lets the
        // SearchView clear and collapse as usual.
        searchView.setOnCloseListener(() -> {
            alterAdapter(baseProducts);
            return false;
        });
        cardView = rootView.findViewById(R.id.card_view);
        // The card holds the message text and stays hidden until a search finds nothing.
        cardView.setVisibility(View.GONE);
        swipeRefreshLayout = rootView.findViewById(R.id.payments_swipeContainer);
        listPayments.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes the current adapter, which may hold only a filtered subset of
            // baseProducts.
            Requestpayment requestpayment = paymentListAdapter.getItem(position);

            getOrderDetail(requestpayment.getOrderId(), AppFactory.getUserManagerInstance().getUserId(requireActivity()));
        });

        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (cardView.getVisibility() == View.VISIBLE) {
                ProgressUtils.showProgressDialog("", "Loading Payments", requireActivity(), false);
            }

            fetchPaymentList();
        });


        // Loads the list each time the view is created, not only on the first creation.
        fetchPaymentList();
        return rootView;
    }


    /**
     * Only the user id goes into the call; the orders to request are whatever the product
     * manager's order list holds. On success, every matching order is removed locally. For
     * example, selection {A, C} turns rows [A, B, C] into [B].
     */
    private void requestPayment() {
        ProgressUtils.showProgressDialog("", "Sending Requests", requireActivity(), false);
        AppFactory.getProductManagerInstance().requestPayment(AppFactory.getUserManagerInstance().getUserId(requireActivity()), new ResponseListener<BaseResponse>() {
            @Override
            public void onDataResponse(BaseResponse baseResponse) {
                ProgressUtils.dismissProgressDialog();

                // drop the requested orders from the list
                for (String orderid : AppFactory.getProductManagerInstance().getOrderList()) {
                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that removing inside a for-each would cause. The scan continues after a
                    // match, so duplicate rows for one id are all dropped.
                    Iterator<Requestpayment> iterator = baseProducts.iterator();
                    while (iterator.hasNext()) {
                        Requestpayment requestpayment = iterator.next();
                        if (orderid.equals(requestpayment.getOrderId())) {
                            iterator.remove();
                        }
                    }
                }
                // The requested orders are no longer selected, whether or not the screen is still
                // there.
                AppFactory.getProductManagerInstance().clearOrderList();
                // Returns only after baseProducts and the selection have been updated, so the
                // shared state stays consistent even if the view is gone.
                if (!isAdded()) return;
                searchView.setVisibility(baseProducts.isEmpty() ? View.GONE : View.VISIBLE);
                listPayments.setVisibility(View.VISIBLE);
                // This adapter wraps baseProducts itself, so the adapter and the filter's source
                // share one list until the next fetch.
                paymentListAdapter = new PaymentRequestListAdapter(requireActivity(), R.layout.list_row_payment_req, baseProducts);
                listPayments.setAdapter(paymentListAdapter);
                ToastUtils.showShortToast(requireActivity(), baseResponse.getData());


            }

            @Override
            public void onErrorResponse(Error error) {
                ProgressUtils.dismissProgressDialog();
                showErrorMessage(error);
            }
        });
    }

    /**
     * Nothing goes into the Intent. The detail response is handed over only by storing it on the
     * user manager before the activity starts.
     */
    private void getOrderDetail(final String orderId, final String userId) {
        ProgressUtils.showProgressDialog("", "Loading Details", requireActivity(), false);
        AppFactory.getUserManagerInstance().getOrderDetails(orderId, userId, new ResponseListener<OrderDetailResponse>() {
            @Override
            public void onDataResponse(OrderDetailResponse orderDetailResponse) {
                ProgressUtils.dismissProgressDialog();
                // Returns after the dialog is dismissed, so a detached fragment leaves no progress
                // dialog behind.
                if (!isAdded()) return;
                AppFactory.getUserManagerInstance().setOrderDetailResponse(orderDetailResponse);
                Intent intent = new Intent(requireActivity(), OrderDetailActivity.class);
                startActivity(intent);
            }

            @Override
            public void onErrorResponse(Error error) {
                ProgressUtils.dismissProgressDialog();
                showErrorMessage(error);
            }
        });
    }


    private void searchPaymentList(String text) {
        // Android filtering is asynchronous: performFiltering runs on a worker thread, and
        // publishResults later runs on the UI thread.
        paymentListAdapter.getFilter().filter(text);

    }

    /**
     * Hides the search box and the message card until data arrives, so neither acts on a stale
     * list during the reload.
     */
    private void fetchPaymentList() {

        searchView.setVisibility(View.GONE);
        cardView.setVisibility(View.GONE);

        ProgressUtils.showProgressDialog("", "Loading Payments", requireActivity(), false);
        AppFactory.getUserManagerInstance().getRequestPaymentList(AppFactory.getUserManagerInstance().getUserId(requireActivity()), new ResponseListener<List<Requestpayment>>() {
            @Override
            public void onDataResponse(List<Requestpayment> requestpaymentList) {
                // The pull-to-refresh spinner is stopped on both paths, before any check on
                // whether the fragment is still attached.
                swipeRefreshLayout.setRefreshing(false);
                ProgressUtils.dismissProgressDialog();
                if (!isAdded()) return;
                baseProducts.clear();
                baseProducts.addAll(requestpaymentList);
                searchView.setVisibility(View.VISIBLE);
                listPayments.setVisibility(View.VISIBLE);

                // Wraps the response list rather than baseProducts. The adapter and the filter's
                // source are therefore separate lists that hold the same items.
                paymentListAdapter = new PaymentRequestListAdapter(requireActivity(), R.layout.list_row_payment_req, requestpaymentList);
                listPayments.setAdapter(paymentListAdapter);

                // This decides the final visibility of the search box: an empty response hides
                // search altogether.
                searchView.setVisibility(baseProducts.size() == 0 ? View.GONE : View.VISIBLE);

            }

            @Override
            public void onErrorResponse(Error error) {
                swipeRefreshLayout.setRefreshing(false);
                ProgressUtils.dismissProgressDialog();
                showErrorMessage(error);
            }
        });
    }

    /**
     * Builds a fresh adapter over the given list instead of mutating the current one, and replaces
     * any "no results" card with the list.
     */
    private void alterAdapter(List<Requestpayment> paymentList) {
        listPayments.setVisibility(View.VISIBLE);
        cardView.setVisibility(View.GONE);
        paymentListAdapter = null;
        paymentListAdapter = new PaymentRequestListAdapter(getActivity(), R.layout.list_row_payment_req, paymentList);
        listPayments.setAdapter(paymentListAdapter);
        paymentListAdapter.notifyDataSetChanged();
    }

    /**
     * Reads baseProducts in performFiltering, so the matching runs against the full list even
     * while the adapter shows a subset.
     */
    private class PaymentFilter extends ListFilter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();


            // An empty query returns the baseProducts object itself as the result.
            if (constraint == null || constraint.length() == 0) {

                results.values = baseProducts;
                results.count = baseProducts.size();

            } else {

                List<Requestpayment> filterList = new ArrayList<Requestpayment>();

                for (Requestpayment requestpayment : baseProducts) {
                    // The match is a case-insensitive substring test, so "ab" matches an order id
                    // such as "ORD-AB12". Each order id must be non-null.
                    if (requestpayment.getOrderId().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filterList.add(requestpayment);
                    }
                }

                results.values = filterList;
                results.count = filterList.size();
            }

            return results;

        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, final FilterResults results) {

            // A zero count means either a query with no matches, which shows the message card, or
            // an empty query over an empty baseProducts, which shows the empty full list.
            if (results.count == 0) {
                //search with no results found
                if (!TextUtils.isEmpty("" + searchView.getQuery())) {
                    searchView.setVisibility(View.VISIBLE);
                    listPayments.setVisibility(View.GONE);
                    cardView.setVisibility(View.VISIBLE);


                    txtMsg.setText("No search results found");
                } else {

                    listPayments.setVisibility(View.VISIBLE);
                    cardView.setVisibility(View.GONE);
                    searchView.setVisibility(View.VISIBLE);
                    paymentListAdapter = null;
                    paymentListAdapter = new PaymentRequestListAdapter(requireActivity(), R.layout.list_row_payment_req, baseProducts);
                    listPayments.setAdapter(paymentListAdapter);
                    paymentListAdapter.notifyDataSetChanged();
                }
            } else {
                alterAdapter((List<Requestpayment>) results.values);
                paymentListAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * The filter is created with the adapter. The null check in getFilter only matters if that
     * field is later cleared.
     */
    public class PaymentRequestListAdapter extends GenericArrayAdapter<Requestpayment> implements Filterable {

        PaymentFilter paymentFilter = new PaymentFilter();

        public PaymentRequestListAdapter(Context context, int layoutResourceId, List<Requestpayment> data) {
            super(context, layoutResourceId, data);

        }

        @Override
        public Filter getFilter() {
            if (paymentFilter == null) {
                paymentFilter = new PaymentFilter();
            }
            return paymentFilter;
        }

        @Override
        public ViewHolder newViewHolderInstance() {
            return new PaymentViewHolder();
        }

        public class PaymentViewHolder extends ViewHolder {
            TextView txtOrderId;
            TextView txtOrderTotal;
            TextView txtOrderCommision;
            TextView txtAmountRxc;
            TextView txtStatus;
            TextView txtpaid;
            CheckBox paymentChkBox;


            @Override
            public void bindViews(View view) {
                txtOrderId = view.findViewById(R.id.txt_order_id);
                txtOrderTotal = view.findViewById(R.id.txt_order_total);
                txtOrderCommision = view.findViewById(R.id.txt_commision);
                txtAmountRxc = view.findViewById(R.id.txt_amt_rxv);
                txtStatus = view.findViewById(R.id.txt_order_status);
                txtpaid = view.findViewById(R.id.txt_date_paid);
                paymentChkBox = view.findViewById(R.id.payment_chk_box);

                // The row is looked up through the fragment's current adapter at this holder's
                // position, so it resolves to the row as currently shown, even in a filtered view.
                paymentChkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Requestpayment requestpayment = paymentListAdapter.getItem(position);
                        addOrRemovePayment(requestpayment);
                    }
                });
            }

            /**
             * Toggles the order id in the product manager and mirrors the state on the item's
             * isSelected flag. The full data-set refresh then rebinds every row so each checkbox
             * reflects the store.
             */
            private void addOrRemovePayment(Requestpayment requestpayment) {
                if (!AppFactory.getProductManagerInstance().isOrderIdSelected(requestpayment.getOrderId())) {
                    AppFactory.getProductManagerInstance().addOrderId(requestpayment.getOrderId());
                    requestpayment.setIsSelected(true);
                } else {
                    AppFactory.getProductManagerInstance().removeOrderId(requestpayment.getOrderId());
                    requestpayment.setIsSelected(false);
                }
                paymentListAdapter.notifyDataSetChanged();
            }

            @Override
            public void loadDatats(Object data) {

                Requestpayment requestpayment = (Requestpayment) data;

                txtOrderId.setText(requestpayment.getOrderId());
                txtOrderTotal.setText(UIUtils.formatStringToDecimalPlaces(requestpayment.getNamount()));
                txtOrderCommision.setText(UIUtils.formatStringToDecimalPlaces(requestpayment.getAdminCount()));
                txtAmountRxc.setText(UIUtils.formatStringToDecimalPlaces(requestpayment.getAmountRecevable()));

                // Only "P" shows as pending; any other value shows as paid. A null status is not
                // allowed here.
                if (requestpayment.getPaymentCompletedStatus().equals("P")) {
                    txtStatus.setText(R.string.pending);
                } else {
                    txtStatus.setText(R.string.paid);
                }

                // The checked state comes from the product manager's selection, not from
                // isSelected, so it stays correct after filtering or after the adapter is rebuilt.
                paymentChkBox.setChecked(AppFactory.getProductManagerInstance().isOrderIdSelected(requestpayment.getOrderId()));
            }
        }
    }
}
