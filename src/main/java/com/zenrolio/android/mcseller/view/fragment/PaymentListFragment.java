/*
 * Lists the current seller's payments with a status dropdown, order-id search and pull-to-refresh.
 * A spinner choice either reloads the full list or asks the user manager for payments of one
 * status, and each successful response refills baseProducts and installs a fresh adapter. Typing
 * in the search box runs PaymentFilter over baseProducts, whose results either rebuild the adapter
 * or show a "No Items Found" card. Tapping a row stores that payment in the user manager and
 * starts the detail activity, which reads it back from there. Searching, clearing the search and
 * empty results all rebuild from baseProducts, so it must always hold the last list loaded from
 * the server.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.api.ResponseListener;
import com.zenrolio.android.mcseller.data.dto.Payment;
import com.zenrolio.android.mcseller.data.error.Error;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.zenrolio.android.mcseller.utils.DateUtils;
import com.zenrolio.android.mcseller.utils.GenericArrayAdapter;
import com.zenrolio.android.mcseller.utils.ListFilter;
import com.zenrolio.android.mcseller.utils.ProgressUtils;
import com.zenrolio.android.mcseller.utils.UIUtils;
import com.zenrolio.android.mcseller.view.activity.PaymentDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class PaymentListFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {

    SearchView searchView;
    SwipeRefreshLayout swipeRefreshLayout;
    Spinner spinner;
    ListView listPayments;
    /**
     * Last unfiltered server result; search results are computed from it and closing the search
     * restores it.
     */
    List<Payment> baseProducts = new ArrayList<>();
    /**
     * Null until the first successful load and again after a failed status filter; otherwise
     * replaced by a new instance on every load, filter result and search close.
     */
    PaymentListAdapter paymentListAdapter;
    /**
     * Card holding txtMsg; this class makes it visible only when a non-empty search matches
     * nothing.
     */
    CardView cardView;
    TextView txtMsg;

    public static PaymentListFragment newInstance() {
        return new PaymentListFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_payment_list, container, false);
        // Passes null as the payment count on the user count object each time this view is
        // created.
        AppFactory.getUserManagerInstance().getUserCount(requireActivity()).setPaymentCount(null);
        spinner = rootView.findViewById(R.id.payment_options);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(requireActivity(),
                R.array.options_array, android.R.layout.simple_spinner_item);
// Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
// Apply the adapter to the spinner
        spinner.setAdapter(adapter);
        // onCreateView never loads data itself; Android reports the spinner's initial selection
        // once it is laid out, and that callback at position 0 runs fetchPaymentList.
        spinner.setOnItemSelectedListener(this);
        searchView = rootView.findViewById(R.id.search_products);
        SearchManager searchManager = (SearchManager) requireActivity().getSystemService(Context.SEARCH_SERVICE);
        txtMsg = rootView.findViewById(R.id.txt_msg_box);

        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));
        searchView.setQueryRefinementEnabled(true);
        searchView.setQueryHint("Search by order id");
        searchView.setFocusable(false);


        // Submit and every keystroke run the same filter; returning false lets SearchView carry on
        // with its default handling.
        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {

            public boolean onQueryTextSubmit(String query) {
                searchPaymentList(query);
                return false;
            }

            public boolean onQueryTextChange(String newText) {
                searchPaymentList(newText);
                return false;
            }
        };
        searchView.setOnQueryTextListener(queryTextListener);
        // Closing the search reinstalls the full unfiltered list; returning false lets the view
        // clear and collapse as usual.
        searchView.setOnCloseListener(() -> {
            alterAdapter(baseProducts);
            return false;
        });
        cardView = rootView.findViewById(R.id.card_view);
        cardView.setVisibility(View.GONE);
        listPayments = rootView.findViewById(R.id.list_payments);
        swipeRefreshLayout = rootView.findViewById(R.id.payments_swipeContainer);

        // The item is taken from the current adapter, so while a search is active the position
        // refers to the filtered list, not baseProducts.
        listPayments.setOnItemClickListener((parent, itemView, position, id) -> {
            Payment payment = paymentListAdapter.getItem(position);
            AppFactory.getUserManagerInstance().setPayment(payment);
            startActivity(new Intent(requireActivity(), PaymentDetailActivity.class));
        });

        // A refresh always reloads the full list, even when the spinner shows a status filter. The
        // extra dialog appears only when the no-match card is showing, and fetchPaymentList then
        // shows its own dialog as well.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (cardView.getVisibility() == View.VISIBLE)
                ProgressUtils.showProgressDialog("", "Loading Payments", requireActivity(), false);
            fetchPaymentList();
        });
        return rootView;
    }


    /**
     * Android's Filter runs performFiltering off the main thread and then delivers the results to
     * PaymentFilter.publishResults on the UI thread.
     */
    private void searchPaymentList(String query) {
        paymentListAdapter.getFilter().filter(query);
    }

    private void fetchPaymentList() {
        // Search and the message card are hidden during loading and are shown again only on a
        // successful response.
        searchView.setVisibility(View.GONE);
        cardView.setVisibility(View.GONE);
        ProgressUtils.showProgressDialog("", "Loading PaymentList", requireActivity(), false);


        AppFactory.getUserManagerInstance().getpaymentList(AppFactory.getUserManagerInstance().getUserId(requireActivity()), new ResponseListener<List<Payment>>() {
            @Override
            public void onDataResponse(List<Payment> response) {
                // The refresh indicator and dialog are stopped before the isAdded check, so they
                // are cleared even after the fragment is detached; past that check requireActivity
                // would throw if the fragment were not attached.
                swipeRefreshLayout.setRefreshing(false);
                ProgressUtils.dismissProgressDialog();
                if (!isAdded()) return;
                // baseProducts keeps its own copy of the items, separate from the response list
                // handed to the adapter.
                baseProducts.clear();
                baseProducts.addAll(response);
                searchView.setVisibility(View.VISIBLE);
                listPayments.setVisibility(View.VISIBLE);
                paymentListAdapter = new PaymentListAdapter(requireActivity(), R.layout.list_row_paymen, response);
                listPayments.setAdapter(paymentListAdapter);

            }

            @Override
            public void onErrorResponse(Error error) {
                // On failure the previous list and adapter stay on screen, unlike the
                // status-filter error path.
                swipeRefreshLayout.setRefreshing(false);
                ProgressUtils.dismissProgressDialog();
                showErrorMessage(error);
            }
        });

    }

    /**
     * Position 0 reloads every payment, 1 requests status "P" and 2 requests status "C"; any other
     * position does nothing.
     */
    private void filterPaymentList(int position) {
        switch (position) {
            case 0:
                fetchPaymentList();
                break;
            case 1:
                filterpaymentByStatus("P");
                break;
            case 2:
                filterpaymentByStatus("C");
                break;
        }
    }

    /**
     * Same flow as fetchPaymentList, except that the filtering by status code happens on the
     * server.
     */
    private void filterpaymentByStatus(String status) {
        searchView.setVisibility(View.GONE);
        cardView.setVisibility(View.GONE);
        ProgressUtils.showProgressDialog("", "Loading PaymentList", requireActivity(), false);

        AppFactory.getUserManagerInstance().filterPaymentList(AppFactory.getUserManagerInstance().getUserId(requireActivity()), status, new ResponseListener<List<Payment>>() {
            @Override
            public void onDataResponse(List<Payment> response) {
                swipeRefreshLayout.setRefreshing(false);
                ProgressUtils.dismissProgressDialog();
                if (!isAdded()) return;
                baseProducts.clear();
                baseProducts.addAll(response);
                searchView.setVisibility(View.VISIBLE);
                listPayments.setVisibility(View.VISIBLE);
                paymentListAdapter = new PaymentListAdapter(requireActivity(), R.layout.list_row_paymen, response);
                listPayments.setAdapter(paymentListAdapter);
            }

            @Override
            public void onErrorResponse(Error error) {
                swipeRefreshLayout.setRefreshing(false);
                ProgressUtils.dismissProgressDialog();
                // Unlike the full-list error path, this empties the stored list, drops the adapter
                // and hides the list view.
                baseProducts.clear();
                paymentListAdapter = null;
                listPayments.setVisibility(View.GONE);
                showErrorMessage(error);
            }
        });

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        filterPaymentList(position);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public class PaymentListAdapter extends GenericArrayAdapter<Payment> implements Filterable {

        /**
         * Created together with the adapter. As an inner class of the fragment, it filters the
         * fragment's baseProducts rather than the adapter's own list.
         */
        PaymentFilter paymentFilter = new PaymentFilter();

        public PaymentListAdapter(Context context, int textViewResourceId, List<Payment> objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public Filter getFilter() {
            // The field is set when the adapter is constructed, so this branch matters only if it
            // is later reassigned to null.
            if (paymentFilter == null)
                paymentFilter = new PaymentFilter();
            return paymentFilter;
        }

        @Override
        public ViewHolder newViewHolderInstance() {
            return new PaymentViewHolder();
        }

        public class PaymentViewHolder extends ViewHolder {
            TextView txtOrderId, txtOrderTotal, txtOrderCommision, txtAmountRxc, txtpaid, txtStatus;

            public PaymentViewHolder() {
            }

            @Override
            public void bindViews(View row) {
                txtOrderId = row.findViewById(R.id.txt_order_id);
                txtOrderTotal = row.findViewById(R.id.txt_order_total);
                txtOrderCommision = row.findViewById(R.id.txt_commision);
                txtAmountRxc = row.findViewById(R.id.txt_amt_rxv);
                txtStatus = row.findViewById(R.id.txt_order_status);
                txtpaid = row.findViewById(R.id.txt_date_paid);
            }

            @Override
            public void loadDatats(Object data) {
                Payment payment = (Payment) data;
                txtOrderId.setText(payment.getOrderId());
                txtOrderTotal.setText(UIUtils.formatStringToDecimalPlaces(payment.getTotalAmount()));
                txtOrderCommision.setText(payment.getCommisionPercentage());
                txtAmountRxc.setText(UIUtils.formatStringToDecimalPlaces(payment.getAmountpaid()));
                txtpaid.setText(DateUtils.getDateTime(payment.getPaymentDate()));
                // Only status "P" shows Pending; any other value, including "C", shows Paid.
                if (payment.getPaymentStatus().equals("P"))
                    txtStatus.setText("Pending");
                else
                    txtStatus.setText("Paid");
            }
        }
    }

    /**
     * Builds a new adapter instead of updating the old one, so the list shows exactly the given
     * payments; it also hides the message card.
     */
    private void alterAdapter(List<Payment> payments) {
        listPayments.setVisibility(View.VISIBLE);
        cardView.setVisibility(View.GONE);
        paymentListAdapter = null;
        paymentListAdapter = new PaymentListAdapter(requireActivity(), R.layout.list_row_paymen, payments);
        listPayments.setAdapter(paymentListAdapter);
        paymentListAdapter.notifyDataSetChanged();
    }

    /**
     * Matching is a case-insensitive substring test on the order id. For example, query "ab1"
     * becomes "AB1" and matches order id "xab12", which becomes "XAB12". A null or empty query
     * returns the baseProducts list itself.
     */
    private class PaymentFilter extends ListFilter {
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            if (constraint != null && constraint.length() != 0) {

                List<Payment> filteredPayments = new ArrayList<Payment>();

                for (Payment payment : baseProducts) {
                    if (payment.getOrderId().toUpperCase().contains(constraint.toString().toUpperCase()))
                        filteredPayments.add(payment);
                }
                filterResults.values = filteredPayments;
                // values was just set to a non-null list, so the count is always
                // filteredPayments.size() here.
                filterResults.count = filterResults.values != null ? filteredPayments.size() : 0;
            } else {
                filterResults.values = baseProducts;
                filterResults.count = baseProducts.size();
            }
            return filterResults;
        }


        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // With an empty query the results are baseProducts itself, so a zero count there means
            // nothing is loaded. The else branch reinstalls that empty list, while a non-empty
            // query with no matches shows the card instead.
            if (results.count == 0) {
                // Concatenating with "" turns the query CharSequence into a String, so an empty
                // query gives "" and takes the else branch.
                if (!TextUtils.isEmpty("" + searchView.getQuery())) {
                    searchView.setVisibility(View.VISIBLE);
                    listPayments.setVisibility(View.GONE);
                    cardView.setVisibility(View.VISIBLE);
                    txtMsg.setText("No Items Found");
                } else {
                    listPayments.setVisibility(View.VISIBLE);
                    cardView.setVisibility(View.GONE);
                    searchView.setVisibility(View.VISIBLE);
                    paymentListAdapter = null;
                    paymentListAdapter = new PaymentListAdapter(requireActivity(), R.layout.list_row_paymen, baseProducts);
                    listPayments.setAdapter(paymentListAdapter);
                    paymentListAdapter.notifyDataSetChanged();
                }
            } else {
                // results.values is always a List<Payment> built by performFiltering, which makes
                // the unchecked cast hold.
                alterAdapter((List<Payment>) results.values);
                paymentListAdapter.notifyDataSetChanged();
            }
        }

    }
}
