/*
 * Shows the seller's received orders in a searchable list and opens the detail screen for a tapped
 * order. fetchOrders loads orders for the current user and keeps them in baseProducts, the full
 * unfiltered list. Search text runs through PaymentFilter, which matches against baseProducts and
 * swaps a new OrdersAdapter into the list for each result. A message card takes the list's place
 * when a load fails, returns nothing, or a search finds no match. The selected order is handed to
 * the detail activity through the product manager.
 */
package com.zenrolio.android.mcseller.view.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.api.ResponseListener;
import com.zenrolio.android.mcseller.data.dto.Order;
import com.zenrolio.android.mcseller.data.error.Error;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.zenrolio.android.mcseller.utils.GenericArrayAdapter;
import com.zenrolio.android.mcseller.utils.ListFilter;
import com.zenrolio.android.mcseller.utils.ProgressUtils;
import com.zenrolio.android.mcseller.utils.UIUtils;
import com.zenrolio.android.mcseller.view.activity.ReceivedOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ReceivedOrdersFragment extends BaseFragment{
    /**
     * Full result of the last successful load; filters always search this list, never the
     * adapter's current contents.
     */
    List<Order> baseProducts = new ArrayList<>();
    ListView listOrders;
    SwipeRefreshLayout swipeRefreshLayout;
    SearchView searchView;
    CardView cardView;
    TextView txtMsg;
    OrdersAdapter ordersAdapter;

    public static ReceivedOrdersFragment newInstance(){
        return new ReceivedOrdersFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout params from the container are not applied; the
        // fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_received_orders, null);

        // Opening this screen resets the stored order count to null for the current user.
        AppFactory.getUserManagerInstance().getUserCount(requireActivity()).setOrderCount(null);

        txtMsg = view.findViewById(R.id.txt_msg_box);
        swipeRefreshLayout =view.findViewById(R.id.payments_swipeContainer);

        // A pull-to-refresh reloads from the server; when the message card is showing, the
        // progress dialog is raised first.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (cardView.getVisibility() == View.VISIBLE){
                ProgressUtils.showProgressDialog("", "Loading Orders", requireActivity(), false);
            }
            fetchOrders();
        });

        listOrders = view.findViewById(R.id.list_orders);

        listOrders.setOnItemClickListener((parent, itemView, position, id) -> {
            Order order = ordersAdapter.getItem(position);
            // The intent carries no extras, so the tapped order is placed on the product manager
            // before the detail activity starts.
            AppFactory.getProductManagerInstance().setOrder(order);
            Intent intent = new Intent(requireActivity(), ReceivedOrderDetailActivity.class);
            startActivity(intent);
        });

        searchView = view.findViewById(R.id.search_orders);
        searchView.setFocusable(false);

        SearchManager searchManager = (SearchManager) requireActivity().getSystemService(Context.SEARCH_SERVICE);
        // Ties the view to the hosting activity's searchable configuration, which the default
        // submit action relies on.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));

        searchView.setQueryRefinementEnabled(true);

        searchView.setQueryHint("Search by order id");

        SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchOrderList(query);
                // Returning false leaves the SearchView free to run its default submit action
                // after the list is filtered.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                //invokes everytime a character is pressed
                searchOrderList(query);
                return false;
            }
        };
        searchView.setOnQueryTextListener(queryListener);

        // Closing the search restores every loaded order; returning false keeps the default
        // clearing and collapsing of the field.
        searchView.setOnCloseListener(() -> {
            alterAdapter(baseProducts);
            return false;
        });

        cardView = view.findViewById(R.id.card_view);
        // Hidden until a load fails, finds nothing, or a search finds no match.
        cardView.setVisibility(View.GONE);

        fetchOrders();

        return view;
    }

    private void searchOrderList(String query) {
        // Filtering is skipped while the base list is empty, which covers the time before the
        // first successful load and a load that returned no orders.
        if (!baseProducts.isEmpty()) {
            ordersAdapter.getFilter().filter(query);
        }
    }

    private void fetchOrders(){
        // The swipe spinner is stopped at once because the modal progress dialog takes over as the
        // loading indicator.
        swipeRefreshLayout.setRefreshing(false);
        cardView.setVisibility(View.GONE);
        ProgressUtils.showProgressDialog("", "Loading Orders", requireActivity(), false);
        AppFactory.getProductManagerInstance().getOrders(AppFactory.getUserManagerInstance().getUserId(requireActivity()), new ResponseListener<List<Order>>() {
            @Override
            public void onDataResponse(List<Order> data) {
                swipeRefreshLayout.setRefreshing(false);
                baseProducts.clear();
                // The base list is refilled and the dialog dismissed before the isAdded check, so
                // the data is kept and the dialog closed even if the fragment has been detached.
                baseProducts.addAll(data);
                ProgressUtils.dismissProgressDialog();
                if (!isAdded()) return;
                listOrders.setVisibility(View.VISIBLE);
                // The adapter is built over the response list itself, while baseProducts keeps its
                // own copy for filtering.
                ordersAdapter = new OrdersAdapter(requireActivity(), R.layout.list_row_orders, data);
                listOrders.setAdapter(ordersAdapter);
                // An empty response hides search and shows a message instead of an empty list.
                if (baseProducts.isEmpty()){
                    searchView.setVisibility(View.GONE);
                    Error error = new Error();
                    error.setError("No orders received added.");
                    showErrorMessage(error);
                } else {
                    searchView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onErrorResponse(Error error) {
                searchView.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                ProgressUtils.dismissProgressDialog();
                showErrorMessage(error);
            }
        });
    }

    /**
     * Builds a fresh adapter over the given list rather than changing the current one; used for
     * filter results and for restoring the full list.
     */
    private void alterAdapter(List<Order> data){
        listOrders.setVisibility(View.VISIBLE);
        cardView.setVisibility(View.GONE);
        ordersAdapter = null;
        ordersAdapter = new OrdersAdapter(requireActivity(), R.layout.list_row_orders, data);
        listOrders.setAdapter(ordersAdapter);
        ordersAdapter.notifyDataSetChanged();
    }

    /**
     * Array adapter for order rows that also supplies the order-id filter.
     */
    public class OrdersAdapter extends GenericArrayAdapter<Order> implements Filterable {

        PaymentFilter paymentFilter;

        public OrdersAdapter(Context context, int rowLayoutResId, List<Order> data) {
            super(context, rowLayoutResId, data);
            paymentFilter = new PaymentFilter();
        }

        public class OrderViewHolder extends  ViewHolder{
            TextView txtOrderId;
            TextView txtOrderStatus;
            TextView txtOrderTotal;

            @Override
            public void bindViews(View convertView) {
                txtOrderId = convertView.findViewById(R.id.txt_order_id);
                txtOrderStatus = convertView.findViewById(R.id.txt_status);
                txtOrderTotal = convertView.findViewById(R.id.txt_order_total);
            }

            @Override
            public void loadDatats(Object object) {
                Order order = (Order) object;
                txtOrderId.setText(order.getOrderId());
                txtOrderStatus.setText(order.getStatus());
                txtOrderStatus.setTextColor(getColor(order.getStatus()));

                txtOrderTotal.setText(UIUtils.formatStringToDecimalPlaces(order.getOrderTotal()));
            }

            /**
             * Pending maps to red, Cancelled to black and any other status to green; status must
             * not be null, because a switch on a null string throws NullPointerException.
             */
            public int getColor(String status){
                int color = Color.RED;
                switch (status) {
                    case "Pending":
                        color = Color.RED;
                        break;
                    case "Cancelled":
                        color = Color.BLACK;
                        break;
                    default:
                        color = Color.GREEN;
                        break;
                }
                return color;
            }
        }

        @Override
        public OrdersAdapter.ViewHolder newViewHolderInstance() {
            return new OrderViewHolder();
        }

        @Override
        public Filter getFilter() {
            // The constructor already creates the filter; this recreates it only if the field has
            // been cleared.
            if (paymentFilter == null) {
                paymentFilter = new PaymentFilter();
            }
            return paymentFilter;
        }

    }

    /**
     * Filters by order id; performFiltering runs on a worker thread, and publishResults then
     * updates the views on the UI thread.
     */
    private class PaymentFilter extends ListFilter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            CharSequence text = constraint;
            FilterResults result = new FilterResults();
            // An empty or null query returns baseProducts itself, so clearing the search shows
            // every order.
            if (text == null || text.length() == 0) {
                result.count = baseProducts.size();
                result.values = baseProducts;
            } else {
                List<Order> newList = new ArrayList<>();
                for (Order order : baseProducts) {

                    // Matching is a case-insensitive substring test on the order id, so the query
                    // "a1" matches an id such as "ORD-A12"; every order id must be non-null.
                    if (order.getOrderId().toUpperCase().contains(text.toString().toUpperCase())) {
                        newList.add(order);
                    }

                }
                result.count = newList.size();
                result.values = newList;
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults result) {
            if (result.count == 0) {
                // The current text of the search box, rather than the constraint, decides which
                // empty case applies.
                String query = searchView.getQuery() + "";
                // Typed text with no match keeps the search box visible, hides the list and shows
                // the no-results card.
                if (!TextUtils.isEmpty(query)) {
                    searchView.setVisibility(View.VISIBLE);
                    listOrders.setVisibility(View.GONE);
                    cardView.setVisibility(View.VISIBLE);
                    txtMsg.setText("No search results found");
                } else {
                    // No query and no results means the base list itself is empty, so the list is
                    // rebuilt over it.
                    listOrders.setVisibility(View.VISIBLE);
                    cardView.setVisibility(View.GONE);
                    searchView.setVisibility(View.VISIBLE);
                    ordersAdapter = null;
                    ordersAdapter = new OrdersAdapter(requireActivity(), R.layout.list_row_orders, baseProducts);
                    listOrders.setAdapter(ordersAdapter);
                    ordersAdapter.notifyDataSetChanged();
                }
            } else {
                // A non-empty match replaces the adapter with one over the matching orders only.
                alterAdapter((List<Order>) result.values);
                ordersAdapter.notifyDataSetChanged();
            }
        }
    }
}
