/*
 * Shows the seller's refund requests in a list. A spinner narrows the list by status, and a search
 * box narrows it by order id. Each spinner choice, swipe and flagged resume goes through
 * filterPaymentList. That method either fetches the full list or asks the user manager for one
 * status, and both success paths refill baseProducts and bind a new PaymentListAdapter. Typed
 * queries run PaymentFilter over baseProducts, so a search only narrows what the last load
 * returned. Tapping a row or an empty status badge stores that Refund in the product manager, then
 * starts the detail or update activity.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.api.ResponseListener;
import com.zenrolio.android.mcseller.data.dto.Refund;
import com.zenrolio.android.mcseller.data.error.Error;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.zenrolio.android.mcseller.utils.DateUtils;
import com.zenrolio.android.mcseller.utils.GenericArrayAdapter;
import com.zenrolio.android.mcseller.utils.ListFilter;
import com.zenrolio.android.mcseller.utils.ProgressUtils;
import com.zenrolio.android.mcseller.view.activity.RefundDetailActivity;
import com.zenrolio.android.mcseller.view.activity.RefundUpdateActivity;

import java.util.ArrayList;
import java.util.List;

public class RefundFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {

    ListView listPayments;
    SearchView searchView;
    CardView cardView;
    TextView txtMsg;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Replaced on every load, search result and search close; the row click and the status badge
     * both read this field.
     */
    PaymentListAdapter paymentListAdapter;
    Spinner spinner;
    /**
     * Holds the last loaded list as its own list object. PaymentFilter searches it and closing
     * search rebinds it, so it is refilled in place on each successful load.
     */
    List<Refund> baseProducts = new ArrayList<>();
    /**
     * Static so RefundUpdateFragment can set it without a reference to this fragment. While it is
     * true, every onResume fetches the list the spinner shows again.
     */
    public static boolean fromRefundUpdate;

    public static RefundFragment newInstance() {
        return new RefundFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refunds, null);
        // Sets the refund count held for the user to null each time this view is built.
        AppFactory.getUserManagerInstance().getUserCount(requireActivity()).setRefundCount(null);
        spinner = view.findViewById(R.id.payment_options);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(requireActivity(), R.array.refund_array,
                android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinner.setAdapter(adapter);
        // Set after the adapter. The spinner reports its first selection once laid out, and
        // onItemSelected then starts the first load.
        spinner.setOnItemSelectedListener(this);
        searchView = view.findViewById(R.id.search_refund);
        SearchManager searchManager = (SearchManager) requireActivity().getSystemService(Context.SEARCH_SERVICE);
        txtMsg = view.findViewById(R.id.txt_msg_box);
        // Ties the search box to the searchable configuration of the hosting activity.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));
        searchView.setQueryRefinementEnabled(true);
        searchView.setQueryHint("Search by order id");

        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchPaymentList(query);
                // Returning false leaves the default submit handling to SearchView; the list has
                // already been filtered by then.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke, so results follow the text without a submit.
                searchPaymentList(newText);
                return false;
            }
        };
        searchView.setOnQueryTextListener(queryTextListener);
        searchView.setOnCloseListener(() -> {
            // Closing search rebinds the whole last loaded list without running the filter.
            alterAdapter(baseProducts);
            return false;
        });
        searchView.setFocusable(false);
        cardView = view.findViewById(R.id.card_view);
        // The no-results card starts hidden; PaymentFilter shows it when a non-empty query matches
        // nothing.
        cardView.setVisibility(View.GONE);
        listPayments = view.findViewById(R.id.list_payments);
        swipeRefreshLayout = view.findViewById(R.id.payments_swipeContainer);

        listPayments.setOnItemClickListener((parent, v, position, id) -> {
            // Reads the item from the field, so paymentListAdapter must be the adapter currently
            // bound to the list, or the position would point into a different list.
            Refund refund = paymentListAdapter.getItem(position);
            AppFactory.getProductManagerInstance().setRefund(refund);
            startActivity(new Intent(requireActivity(), RefundDetailActivity.class));
        });

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // A dialog is shown here only while the no-results card is up; both load methods
            // called next show their own dialog as well.
            if (cardView.getVisibility() == View.VISIBLE) {
                ProgressUtils.showProgressDialog("", "Loading Payments", requireActivity(), false);
            }
            // Reloads what the spinner shows: all refunds, or those of its status.
            filterPaymentList(spinner.getSelectedItemPosition());
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fromRefundUpdate) {
            filterPaymentList(spinner.getSelectedItemPosition());
        }
    }

    private void searchPaymentList(String query) {
        // The adapter is null until the first load succeeds, so typing before then does nothing.
        if (paymentListAdapter != null)
            paymentListAdapter.getFilter().filter(query);
    }

    private void fetchPaymentList() {
        // Search and the no-results card are hidden until a response comes; only a successful
        // response shows search again.
        searchView.setVisibility(View.GONE);
        cardView.setVisibility(View.GONE);
        ProgressUtils.showProgressDialog("", "Loading Refund Requests", requireActivity(), false);
        AppFactory.getProductManagerInstance().getRefundList(AppFactory.getUserManagerInstance().getUserId(requireActivity()),
                new ResponseListener<List<Refund>>() {
                    @Override
                    public void onDataResponse(List<Refund> response) {
                        // The refresh indicator and dialog are cleared before the isAdded check,
                        // so they end even when the fragment is detached; data and views change
                        // only while attached.
                        swipeRefreshLayout.setRefreshing(false);
                        ProgressUtils.dismissProgressDialog();
                        if (!isAdded()) return;
                        // baseProducts is refilled in place, while the adapter is given the
                        // response list itself.
                        baseProducts.clear();
                        baseProducts.addAll(response);
                        searchView.setVisibility(View.VISIBLE);
                        listPayments.setVisibility(View.VISIBLE);
                        paymentListAdapter = new PaymentListAdapter(requireActivity(), R.layout.list_row_refund, response);
                        listPayments.setAdapter(paymentListAdapter);
                    }

                    @Override
                    public void onErrorResponse(Error error) {
                        swipeRefreshLayout.setRefreshing(false);
                        ProgressUtils.dismissProgressDialog();
                        // The previous list stays as it was, and search stays hidden after a
                        // failed full fetch.
                        showMessage("No refunds found.", view -> {
                        });
                    }
                });
    }

    private void filterPaymentList(int pos) {

        // Reads the spinner by position, not by text: 0 loads all refunds, 1 sends "Replace", 2
        // sends "Repair" and 3 sends "Refund". Any other position loads nothing. For example,
        // choosing position 2 calls filterpaymentByStatus("Repair").
        switch (pos) {
            case 0:
                fetchPaymentList();
                break;
            case 1:
                String status = "Replace";
                filterpaymentByStatus(status);
                break;
            case 2:
                status = "Repair";
                filterpaymentByStatus(status);
                break;
            case 3:
                status = "Refund";
                filterpaymentByStatus(status);
                break;
        }
    }


    /**
     * Follows the same flow as fetchPaymentList, but the server filters by status through the user
     * manager instead of the product manager.
     */
    private void filterpaymentByStatus(String status) {
        searchView.setVisibility(View.GONE);
        cardView.setVisibility(View.GONE);
        ProgressUtils.showProgressDialog("", "Loading Refund Requests", requireActivity(), false);
        AppFactory.getUserManagerInstance().filterRefundList(AppFactory.getUserManagerInstance().getUserId(requireActivity()),
                status, new ResponseListener<List<Refund>>() {
                    @Override
                    public void onDataResponse(List<Refund> response) {
                        swipeRefreshLayout.setRefreshing(false);
                        ProgressUtils.dismissProgressDialog();
                        if (!isAdded()) return;
                        baseProducts.clear();
                        baseProducts.addAll(response);
                        searchView.setVisibility(View.VISIBLE);
                        listPayments.setVisibility(View.VISIBLE);
                        paymentListAdapter = new PaymentListAdapter(requireActivity(), R.layout.list_row_refund, response);
                        listPayments.setAdapter(paymentListAdapter);
                    }

                    @Override
                    public void onErrorResponse(Error error) {
                        swipeRefreshLayout.setRefreshing(false);
                        ProgressUtils.dismissProgressDialog();
                        // Only this exact error text empties baseProducts and hides the list, so a
                        // later search finds nothing. Other errors keep the previous list on
                        // screen, and the error is shown in both cases.
                        if (TextUtils.equals("No results found", error.getError())) {
                            baseProducts.clear();
                            listPayments.setVisibility(View.GONE);
                        }
                        showErrorMessage(error);
                    }
                });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Runs on every selection, including the first one, so each choice reloads from the
        // server.
        filterPaymentList(pos);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Builds a new adapter over the given list and stores it in the field, so row clicks and the
     * next search use it. baseProducts is left unchanged, so later searches still run over the
     * full last load.
     */
    private void alterAdapter(List<Refund> filteredOrderList) {
        listPayments.setVisibility(View.VISIBLE);
        cardView.setVisibility(View.GONE);
        paymentListAdapter = null;
        paymentListAdapter = new PaymentListAdapter(requireActivity(), R.layout.list_row_refund, filteredOrderList);
        listPayments.setAdapter(paymentListAdapter);
        paymentListAdapter.notifyDataSetChanged();
    }

    /**
     * Inner and non-static, so holders can call requireActivity and read the fragment's
     * paymentListAdapter. Each instance gets its own PaymentFilter, which still searches the
     * fragment's baseProducts.
     */
    public class PaymentListAdapter extends GenericArrayAdapter<Refund> implements Filterable {

        PaymentFilter paymentFilter;

        public PaymentListAdapter(Context context, int resource, List<Refund> items) {
            super(context, resource, items);
            paymentFilter = new PaymentFilter();
        }

        @Override
        public Filter getFilter() {
            // A fallback only; the constructor always sets a filter.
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

            TextView txtOrderId, txtRefundId, txtProduct, txtBuyerName, txtStatus, txtDate;


            @Override
            public void bindViews(View v) {
                txtOrderId = v.findViewById(R.id.txt_order_id);
                txtRefundId = v.findViewById(R.id.txt_refund_id);
                txtProduct = v.findViewById(R.id.txt_product);
                txtBuyerName = v.findViewById(R.id.txt_buyer_name);
                txtStatus = v.findViewById(R.id.txt_order_status);
                txtDate = v.findViewById(R.id.txt_date_paid);
            }

            @Override
            public void loadDatats(Object object) {
                Refund refund = (Refund) object;
                txtOrderId.setText(refund.getOrderId());
                txtRefundId.setText(refund.getRefundId());
                txtProduct.setText(refund.getProduct());
                txtBuyerName.setText(refund.getBuyerName());
                txtDate.setText(DateUtils.getDateTime(refund.getDate()));
                // An empty status turns the badge into a clickable "Change Status" button;
                // getStatus must not be null here. Rows are reused, so the else branch resets the
                // background, color and clickability set by this branch.
                if (refund.getStatus().isEmpty()) {
                    txtStatus.setText("Change Status");
                    txtStatus.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.theme_primary));

                    txtStatus.setTextColor(ContextCompat.getColor(requireActivity(), R.color.default_color));

                    txtStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stores the refund from the current adapter before starting the
                            // update screen; RefundUpdateFragment reads it back through getRefund.
                            AppFactory.getProductManagerInstance().setRefund(paymentListAdapter.getItem(position));
                            Intent intent = new Intent(requireActivity(), RefundUpdateActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    txtStatus.setText(refund.getStatus());
                    txtStatus.setBackground(null);
                    txtStatus.setTextColor(ContextCompat.getColor(requireActivity(), R.color.accent));
                    // Keeps taps on a reused row from opening the update screen through the
                    // listener set in the other branch.
                    txtStatus.setClickable(false);
                }
            }
        }
    }

    /**
     * Driven by the search text. performFiltering runs on a worker thread and publishResults runs
     * on the main thread, and both read the fragment's baseProducts.
     */
    private class PaymentFilter extends ListFilter {

        @Override
        protected FilterResults performFiltering(final CharSequence keyword) {

            FilterResults filterResults = new FilterResults();

            // A null or empty keyword returns baseProducts itself, not a copy.
            if (keyword == null || keyword.length() == 0) {
                filterResults.values = baseProducts;
                filterResults.count = baseProducts.size();
                return filterResults;
            }
            List<Refund> list = new ArrayList<>();
            for (Refund item : baseProducts) {
                // Does a case-insensitive substring match on the order id: the keyword "ab12"
                // becomes "AB12" and matches the order id "XAB123". getOrderId must not be null.
                if (item.getOrderId().toUpperCase().contains(keyword.toString().toUpperCase())) {
                    list.add(item);
                }
            }

            filterResults.values = list;
            filterResults.count = list.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence keyword, FilterResults results) {
            // With no matches, the current SearchView text decides the outcome, not keyword. If
            // there is text, the list is hidden and the card reads "No search results found". If
            // the text is empty, as with an empty baseProducts and a cleared query, a new adapter
            // over baseProducts is bound and the card is hidden.
            if (results.count == 0) {
                String query = "" + searchView.getQuery();
                if (!TextUtils.isEmpty(query)) {
                    searchView.setVisibility(View.VISIBLE);
                    listPayments.setVisibility(View.GONE);
                    cardView.setVisibility(View.VISIBLE);
                    txtMsg.setText("No search results found");
                } else {
                    listPayments.setVisibility(View.VISIBLE);
                    cardView.setVisibility(View.GONE);
                    searchView.setVisibility(View.VISIBLE);
                    paymentListAdapter = null;
                    paymentListAdapter = new PaymentListAdapter(requireActivity(), R.layout.list_row_refund,
                            baseProducts);
                    listPayments.setAdapter(paymentListAdapter);
                    paymentListAdapter.notifyDataSetChanged();

                }

            } else {
                //noinspection unchecked
                alterAdapter((List<Refund>) results.values);
                paymentListAdapter.notifyDataSetChanged();
            }
        }
    }
}
