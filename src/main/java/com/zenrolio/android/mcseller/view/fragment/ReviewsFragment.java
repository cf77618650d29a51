/*
 * Shows the current user's reviews in a list that can be pulled to refresh, searched by name and
 * tapped to open a detail screen. onCreateView wires the views and calls fetchReviews, whose
 * callback copies the loaded reviews into baseProducts and binds a fresh ReviewAdapter. Typing in
 * the search view runs ReviewFilter over baseProducts, and its results either rebuild the adapter
 * through alterAdapter or replace the list with a no-results card. baseProducts is the full copy
 * that the filter, the close listener and the empty-query path all read back, and searchReview
 * skips filtering while it is empty.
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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.api.ResponseListener;
import com.zenrolio.android.mcseller.data.dto.Review;
import com.zenrolio.android.mcseller.data.error.Error;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.zenrolio.android.mcseller.utils.GenericArrayAdapter;
import com.zenrolio.android.mcseller.utils.ListFilter;
import com.zenrolio.android.mcseller.utils.ProgressUtils;
import com.zenrolio.android.mcseller.view.activity.ReviewDetailActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/********************************************************************************************************************************************************
 * Class contains implementation of displaying Review fragment
 ********************************************************************************************************************************************************/
public class ReviewsFragment extends BaseFragment {

    ListView listReview;
    ReviewAdapter reviewAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Full list from the last successful load; filtering always starts from this list rather than
     * from the adapter's current items, so a query can be narrowed and then widened again.
     */
    List<Review> baseProducts = new ArrayList<Review>();
    TextView txtMsg;
    CardView cardView;
    SearchView searchView;

    /*************************************************************************************************************************************************************
     * Returns new instance of this fragment
     *************************************************************************************************************************************************************/
    public static ReviewsFragment newInstance() {
        return new ReviewsFragment();
    }

    /*************************************************************************************************************************************************************
     * Overriding method of fragment class
     *
     * @params savedInstanceState the data most recently share of this fragment in
     *************************************************************************************************************************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /*************************************************************************************************************************************************************
     * Method is overriding method of fragment class
     *
     * @params inflate inflater is used to inflate the layout of the fragment
     * @params container parent of the fragment layout
     * @params savedInstanceState the data most recently share of this fragment in
     *************************************************************************************************************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {

        View view = inflate.inflate(R.layout.fragment_reviews, null);
        AppFactory.getUserManagerInstance().getUserCount(requireActivity()).setReviewCount(null);
        txtMsg = view.findViewById(R.id.txt_msg_box);
        cardView = view.findViewById(R.id.card_view);

        /* Initializing Search view */
        searchView = view.findViewById(R.id.search_review);
        searchView.setFocusable(false);
        SearchManager searchManager = (SearchManager) requireActivity().getSystemService(Context.SEARCH_SERVICE);
        // Links the view to the activity's searchable configuration from the system SearchManager;
        // because the listener below returns false on submit, SearchView also runs its own default
        // submit handling with this configuration.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));
        searchView.setQueryRefinementEnabled(true);
        searchView.setQueryHint("Search by product");


        // Submit and every keystroke run the same filter, so the list narrows while typing;
        // returning false leaves SearchView's default handling in place.
        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchReview(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchReview(newText);
                return false;
            }
        };

        searchView.setOnQueryTextListener(queryTextListener);
        // Closing the search restores the full list from baseProducts; returning false lets
        // SearchView still clear its text and collapse.
        searchView.setOnCloseListener(() -> {
            alterAdapter(baseProducts);
            return false;
        });

// configure swipe layout
        swipeRefreshLayout = view.findViewById(R.id.reviews_swipeContainer);
        // A pull gesture reruns the whole load; the spinner is stopped in both callbacks of
        // fetchReviews.
        swipeRefreshLayout.setOnRefreshListener(this::fetchReviews);


        //Initialise Review List View
        listReview = view.findViewById(R.id.list_reviews);
        listReview.requestFocus();

// Initialise list view click listener
        listReview.setOnItemClickListener((parent, v, position, id) -> {
            // The item comes from the adapter rather than from baseProducts, so a tap on a
            // filtered list picks the review shown at that position; it is handed to the detail
            // screen through the product manager before the activity starts.
            Review review = reviewAdapter.getItem(position);
            AppFactory.getProductManagerInstance().setReview(review);
            startActivity(new Intent(requireActivity(), ReviewDetailActivity.class));
        });
        fetchReviews();

        return view;
    }

    /**
     * Nothing is filtered while no reviews are loaded, so after an empty or failed load the screen
     * stays as it is.
     */
    private void searchReview(String query) {
        if (!baseProducts.isEmpty()) {
            reviewAdapter.getFilter().filter(query);
        }
    }

    /**
     * Used by the close action and by non-empty filter results; a new adapter is built each time
     * so its items always match the given list, and the message card is hidden again.
     */
    private void alterAdapter(List<Review> filterProduct) {
        listReview.setVisibility(View.VISIBLE);
        cardView.setVisibility(View.GONE);
        reviewAdapter = null; //Assigning null
        reviewAdapter = new ReviewAdapter(requireActivity(), R.layout.list_card_review, filterProduct);
        listReview.setAdapter(reviewAdapter);
        reviewAdapter.notifyDataSetChanged();
    }


    /*******************************************************************************************************************************************************
     * Method loads the reviews of the current user and fills the list
     *******************************************************************************************************************************************************/

    private void fetchReviews() {

        // Shows a progress dialog and hides any earlier message card before the request; both
        // callbacks dismiss the dialog again.
        ProgressUtils.showProgressDialog("", "Loading Reviews", requireActivity(), false);
        cardView.setVisibility(View.GONE);
        // Reviews are requested for the user id kept by the user manager; the answer may arrive
        // after the fragment has left its activity.
        AppFactory.getProductManagerInstance().getReviewList(AppFactory.getUserManagerInstance().getUserId(requireActivity()), new ResponseListener<List<Review>>() {
            @Override
            public void onDataResponse(List<Review> reviews) {
                swipeRefreshLayout.setRefreshing(false);

                // The dialog and spinner are stopped before the isAdded check so they do not stay
                // up when the fragment is gone; the check then keeps requireActivity from throwing
                // when there is no activity.
                ProgressUtils.dismissProgressDialog();
                if (!isAdded()) return;
                // baseProducts is refilled in place, not replaced, so it stays a separate copy
                // from the list the adapter receives below.
                baseProducts.clear();
                baseProducts.addAll(reviews);
                listReview.setVisibility(View.VISIBLE);
                reviewAdapter = new ReviewAdapter(requireActivity(), R.layout.list_card_review, reviews);
                listReview.setAdapter(reviewAdapter);

                // An empty result hides search, since searchReview would do nothing, and shows a
                // message through the base fragment.
                if (baseProducts.isEmpty()) {
                    searchView.setVisibility(View.GONE);
                    Error error = new Error();
                    error.setError("No reviews added.");
                    showErrorMessage(error);
                } else {
                    searchView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onErrorResponse(Error error) {
                // On failure search is hidden and the previous baseProducts and adapter are left
                // as they were.
                searchView.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                ProgressUtils.dismissProgressDialog();
                showErrorMessage(error);
            }

        });


    }


    /*******************************************************************************************************************************************************
     * This class contains implementation of the review adapter for display in the list view
     *******************************************************************************************************************************************************/


    public class ReviewAdapter extends GenericArrayAdapter<Review> implements Filterable {

        /**
         * Created in the constructor, so getFilter normally returns it directly; each adapter has
         * its own filter, and all of them read the fragment's baseProducts.
         */
        ReviewFilter reviewFilter;

        public ReviewAdapter(Context context, int resource, List<Review> objects) {
            super(context, resource, objects);
            reviewFilter = new ReviewFilter();
        }

        @Override
        public ViewHolder newViewHolderInstance() {
            // The generic adapter asks for one holder per row; ProductViewHolder looks up the
            // card's views once and refills them for each item.
            return new ProductViewHolder();
        }

        @Override
        public Filter getFilter() {
            if (reviewFilter == null) {
                reviewFilter = new ReviewFilter();
            }
            return reviewFilter;
        }


        /*******************************************************************************************************************************************************
         * This class contains method definition and initialisation of review attributes
         *******************************************************************************************************************************************************/


        public class ProductViewHolder extends ViewHolder {


            ImageView imageProduct;
            TextView txtProducttTitle;
            TextView txtProductCategory;
            TextView txtProductStock;
            TextView txtPrice;

            @Override
            public void bindViews(View view) {
                imageProduct = view.findViewById(R.id.img_product);
                txtProducttTitle = view.findViewById(R.id.txt_product_title);
                txtProductCategory = view.findViewById(R.id.txt_product_mode);
                txtProductStock = view.findViewById(R.id.txt_product_stock);
                txtPrice = view.findViewById(R.id.txt_product_price);
            }

            @Override
            public void loadDatats(Object o) {
                Review review = (Review) o;
                // A placeholder is set when there is no image URL, so a recycled row does not keep
                // the previous review's picture.
                if (review.getImage() != null && !TextUtils.isEmpty(review.getImage())) {
                    Picasso.get().load(review.getImage()).into(imageProduct);
                } else {
                    imageProduct.setImageResource(R.drawable.ic_placeholder);
                }
                // The review's description fills the title field and its name the price field; the
                // name is also what ReviewFilter matches against.
                txtProducttTitle.setText(review.getDes());
                txtPrice.setText(review.getName());

                // getActive holds a numeric string and only the value 1 shows the active label,
                // e.g. "1" gives active while "0" or "2" gives not active.
                if (Integer.parseInt(review.getActive()) == 1)
                    txtProductCategory.setText(R.string.active);
                else
                    txtProductCategory.setText(R.string.not_active);
            }
        } //end ProductViewHolder class


    } //end ReviewAdapter class

    private class ReviewFilter extends ListFilter {
        /**
         * Runs on the filter's worker thread and reads baseProducts; a null or empty query returns
         * the whole list, otherwise a case-insensitive substring match on the name, e.g. query
         * "ab" keeps a review named "Fabric" because "FABRIC" contains "AB".
         */
        @Override
        protected FilterResults performFiltering(CharSequence query) {
            FilterResults filterResults = new FilterResults();
            if (query == null || query.length() == 0) {
                filterResults.values = baseProducts;
                filterResults.count = baseProducts.size();

            } else {
                List<Review> filterList = new ArrayList<>();
                for (Review review : baseProducts) {
                    String name = review.getName().toUpperCase();

                    if (name.contains(query.toString().toUpperCase())) {
                        filterList.add(review);
                    }
                }
                filterResults.values = filterList;
                filterResults.count = filterList.size();

            }


            return filterResults;
        }

        /**
         * Runs on the UI thread: zero matches with an empty search box rebinds the full list, zero
         * matches with text shows the no-results card instead of the list, and any matches go
         * through alterAdapter.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results.count == 0) {
                // Appending an empty string turns the query into a String; the box's current text
                // is checked here rather than the constraint.
                String search = searchView.getQuery() + "";
                if (TextUtils.isEmpty(search)) {
                    listReview.setVisibility(View.VISIBLE);
                    cardView.setVisibility(View.GONE);
                    searchView.setVisibility(View.VISIBLE);
                    reviewAdapter = null; //Assigning null
                    reviewAdapter = new ReviewAdapter(requireActivity(), R.layout.list_card_review, baseProducts);
                    listReview.setAdapter(reviewAdapter);
                    reviewAdapter.notifyDataSetChanged();
                } else {
                    searchView.setVisibility(View.VISIBLE);
                    listReview.setVisibility(View.GONE);
                    cardView.setVisibility(View.VISIBLE);
                    txtMsg.setText(R.string.no_search_results_found);
                }
            } else {
                // values holds the list built in performFiltering, either baseProducts itself or a
                // new filtered list.
                alterAdapter((List<Review>) results.values);
                reviewAdapter.notifyDataSetChanged();
            }
        }
    }
}
