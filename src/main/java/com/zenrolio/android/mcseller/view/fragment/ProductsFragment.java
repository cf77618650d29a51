/*
 * Shows the seller's product list with a name search, a delete action per product and a card
 * payment for the listing fee, and opens the add-product and product-detail screens once their
 * data has been fetched. fetchProducts loads the list into baseProducts and a ProductAdapter. It
 * also keeps the whole response, whose enabled flag and single listing fee drive the add button
 * and every row's pay button. Searches run through ProductFilter, which filters baseProducts and
 * swaps in a new adapter over the result, so the list on screen and baseProducts can differ.
 * Paying is a chain: a confirm dialog, then stripeCheckout, getPaymentIntent and the PaymentSheet,
 * and only a Completed result reaches doPayment, which records the fee and marks the row.
 */
package com.zenrolio.android.mcseller.view.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.zenrolio.android.mcseller.data.dto.BaseResponse;
import com.zenrolio.android.mcseller.data.dto.CategoryReponse;
import com.zenrolio.android.mcseller.data.dto.ProductDetail;
import com.zenrolio.android.mcseller.data.dto.ProductResponse;
import com.zenrolio.android.mcseller.data.dto.Products;
import com.zenrolio.android.mcseller.data.error.Error;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.zenrolio.android.mcseller.data.model.StripePaymentIntentResponse;
import com.zenrolio.android.mcseller.utils.DialogUtils;
import com.zenrolio.android.mcseller.utils.GenericArrayAdapter;
import com.zenrolio.android.mcseller.utils.ListFilter;
import com.zenrolio.android.mcseller.utils.ProgressUtils;
import com.zenrolio.android.mcseller.utils.ToastUtils;
import com.zenrolio.android.mcseller.utils.UIUtils;
import com.zenrolio.android.mcseller.view.activity.AddProductFirstScreenActivity;
import com.zenrolio.android.mcseller.view.activity.ProductDetailActivity;
import com.squareup.picasso.Picasso;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PaymentSheetResult;

import java.util.ArrayList;
import java.util.List;

public  class ProductsFragment extends BaseFragment {
    ProductAdapter productAdapter;
    String TAG = "ProductFragment";
    ListView listProducts;
    TextView txtMsg;
    CardView cardView;
    Button btnAddProduct;
    /**
     * Full product list from the last successful fetch; every search filters this list, and the
     * close and empty-query paths restore it.
     */
    List<ProductResponse> baseProducts = new ArrayList<>();
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Latest list response, kept because its listing fee is shared by every row and by the payment
     * calls.
     */
    Products productResponse;
    SearchView searchView;
    /**
     * Created in onCreate with this fragment, so its result callback is registered before the
     * fragment starts; results arrive in onPaymentSheetResult.
     */
    PaymentSheet paymentSheet;
    private String paymentIntentClientSecret;
    PaymentSheet.CustomerConfiguration customerConfig;
    /**
     * The product and adapter position chosen for payment, held here because the PaymentSheet
     * result callback carries no product.
     */
    ProductResponse selectredProductResponse;
    int selectredProductPosition;

    public static ProductsFragment newInstance() {
        return new ProductsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launcher must be registered this early; building it after the fragment has started
        // would fail.
        paymentSheet = new PaymentSheet(this, this::onPaymentSheetResult);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_products, null);
        // Sets the product count on the user count object to null each time the view is created.
        AppFactory.getUserManagerInstance().getUserCount(requireActivity()).setProductCount(null);
        listProducts = root.findViewById(R.id.list_products);
        // The small image URL is stored on the product manager before the detail request, so both
        // are set when the detail screen opens.
        listProducts.setOnItemClickListener((adapterView, view, position, l) -> {
            ProductResponse product = (ProductResponse) listProducts.getItemAtPosition(position);
            AppFactory.getProductManagerInstance().setImageDetailUrl(product.getProductImageSmall());
            fetchProductDetail(product);
        });
        btnAddProduct = root.findViewById(R.id.btn_add);
        btnAddProduct.setOnClickListener(view -> fetchCategories());
        txtMsg = root.findViewById(R.id.txt_msg_box);
        cardView = root.findViewById(R.id.card_view);
        swipeRefreshLayout = root.findViewById(R.id.events_swipeContainer);
        searchView = root.findViewById(R.id.search_products);
        SearchManager searchManager = (SearchManager) requireActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));
        searchView.setQueryRefinementEnabled(true);
        searchView.setQueryHint("Search by product name");
        // Both callbacks filter on the text as it stands, so each keystroke refilters. Returning
        // false leaves the SearchView's default handling in place.
        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                searchProducts(newText);
                return false;
            }

            public boolean onQueryTextSubmit(String query) {
                searchProducts(query);
                return false;
            }
        };
        searchView.setOnQueryTextListener(queryTextListener);
        // Closing the search view rebuilds the adapter over the full baseProducts list.
        searchView.setOnCloseListener(() -> {
            alterAdapter(baseProducts);
            return false;
        });
        // The blocking dialog is added only when the message card is showing, that is, after an
        // error or an empty search; otherwise the swipe spinner alone shows the refresh.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (cardView.getVisibility() == View.VISIBLE)
                ProgressUtils.showProgressDialog("", "Fetching Products...", requireActivity(), false);
            fetchProducts();
        });
        // The first load runs as soon as the view is built, so the search and the add button stay
        // unused until the response arrives.
        ProgressUtils.showProgressDialog("", "Fetching Products...", requireActivity(), false);
        fetchProducts();
        return root;
    }

    private void fetchProducts() {
        // The search and message views stay hidden until a response arrives; onError shows the
        // card again on failure.
        searchView.setVisibility(View.GONE);
        cardView.setVisibility(View.GONE);
        AppFactory.getProductManagerInstance().getProducts(AppFactory.getUserManagerInstance().getUserId(requireActivity()), new ResponseListener<Products>() {
            @Override
            public void onDataResponse(Products productResponse) {
                // The spinner and dialog are cleared before the isAdded check, so they are reset
                // even when the fragment has been detached.
                swipeRefreshLayout.setRefreshing(false);
                ProgressUtils.dismissProgressDialog();
                if (!isAdded()) return;
                ProductsFragment.this.productResponse = productResponse;
                // An enabled flag of 0 hides the add button; any other value shows it.
                if (ProductsFragment.this.productResponse.getIsEnabled() == 0) {
                    btnAddProduct.setVisibility(View.GONE);
                } else {
                    btnAddProduct.setVisibility(View.VISIBLE);
                }
                // baseProducts is refilled as a separate list, while the adapter is built over the
                // response's own list, so later filtering never edits the master list.
                baseProducts.clear();
                baseProducts.addAll(productResponse.getProductResponses());
                searchView.setVisibility(View.VISIBLE);
                listProducts.setVisibility(View.VISIBLE);
                productAdapter = new ProductAdapter(requireActivity(), R.layout.list_card_products, ProductsFragment.this.productResponse.getProductResponses());
                // The publishable key from the list response is stored through the user manager;
                // payments use the key from the intent response instead.
                AppFactory.getUserManagerInstance().storeStipeKey(ProductsFragment.this.productResponse.getStripePublishKey(),requireActivity());
                listProducts.setAdapter(productAdapter);
            }

            @Override
            public void onErrorResponse(Error error) {
                onError(error);
            }
        });
    }

    public void fetchCategories() {
        ProgressUtils.showProgressDialog("", "Fetching product categories...", requireActivity(), false);
        AppFactory.getProductManagerInstance().getProductCategories(new ResponseListener<CategoryReponse>() {
            @Override
            public void onDataResponse(CategoryReponse reponse) {
                ProgressUtils.dismissProgressDialog();
                if (!isAdded()) return;
                // The categories go onto the shared product manager before the add-product screen
                // starts.
                AppFactory.getProductManagerInstance().setCategories(reponse.getCategories());
                Intent intent = new Intent(requireActivity(), AddProductFirstScreenActivity.class);
                requireActivity().startActivity(intent);
            }

            @Override
            public void onErrorResponse(Error error) {
                ProgressUtils.dismissProgressDialog();
                showErrorMessage(error);
            }
        });
    }

    /**
     * Row adapter that also serves as the Filterable source for the search view.
     */
    public class ProductAdapter extends GenericArrayAdapter<ProductResponse> implements Filterable {

        ProductFilter productFilter;

        public ProductAdapter(final Context context, final int resource, final List<ProductResponse> items) {
            super(context, resource, items);
            productFilter = new ProductFilter();
        }

        @Override
        public GenericArrayAdapter.ViewHolder newViewHolderInstance() {
            return new ProductViewHolder();
        }

        /**
         * The filter is made in the constructor; the null check rebuilds it only if it has been
         * cleared.
         */
        @Override
        public Filter getFilter() {
            if (productFilter == null) {
                productFilter = new ProductFilter();
            }
            return productFilter;
        }

        /**
         * Holds one row's views. bindViews wires the buttons for the item at the holder's
         * position, and loadDatats fills in the data.
         */
        public class ProductViewHolder extends GenericArrayAdapter.ViewHolder {
            ImageView imageProduct;
            TextView txtProductTitle;
            TextView txtProductStock;
            TextView txtProductCategory;
            TextView txtPrice;
            ImageView imageDelete;
            Button btnPayment;

            @Override
            public void bindViews(View view) {
                imageProduct = view.findViewById(R.id.img_product);
                txtProductTitle = view.findViewById(R.id.txt_product_title);
                txtProductCategory = view.findViewById(R.id.txt_product_mode);
                txtProductStock = view.findViewById(R.id.txt_product_stock);
                txtPrice = view.findViewById(R.id.txt_product_price);
                btnPayment = view.findViewById(R.id.btn_payment);
                // Status is matched case-insensitively, so "COMPLETED" set by doPayment also hides
                // the button. Otherwise the shared fee is parsed, for example "4.99" gives 4.99 >
                // 0, showing "Pay $4.99". A fee of "0" leaves the button invisible but still
                // taking space.
                if (productAdapter.getItem(position).getPrimaryStatus().equalsIgnoreCase("Completed")) {
                    btnPayment.setVisibility(View.GONE);
                } else
                if (Double.parseDouble(productResponse.getProductListingFee()) > 0) {
                    btnPayment.setVisibility(View.VISIBLE);
                    btnPayment.setText(String.format("Pay $%s", productResponse.getProductListingFee()));

                } else {
                    btnPayment.setVisibility(View.INVISIBLE);
                }
                // The pay button first asks for confirmation. Only the positive choice, delivered
                // as onDataResponse, starts checkout, and cancel does nothing.
                btnPayment.setOnClickListener(v -> DialogUtils.showDialog(requireActivity(), "Proceed to pay", "Pay $" + productResponse.getProductListingFee() + " to enlist your product", "Pay", "Cancel", new ResponseListener<String>() {

                    @Override
                    public void onDataResponse(String data) {
                        Log.d("Proceed to pay", "Proceed to pay");
                        stripeCheckout(productAdapter.getItem(position), position);
                    }

                    @Override
                    public void onErrorResponse(Error error) {

                    }
                }));

                imageDelete = view.findViewById(R.id.img_delete);
                // Deletion asks for confirmation with the same dialog helper and removes the item
                // at the holder's position on confirm.
                imageDelete.setOnClickListener(v -> DialogUtils.showDialog(requireActivity(), "Remove", getResources().getString(R.string.message_remove_product_confirm), "ok", "Cancel", new ResponseListener<String>() {
                    @Override
                    public void onDataResponse(String data) {
                        removeProduct(productAdapter.getItem(position), position);
                    }

                    @Override
                    public void onErrorResponse(Error error) {

                    }
                }));
            }


            /**
             * Called for each row with its item. It sets the image, the pay button visibility and
             * the texts, and leaves the button text set in bindViews as it is.
             */
            @Override
            public void loadDatats(Object item) {
                ProductResponse productData = (ProductResponse) item;


                // A null or empty URL shows the placeholder directly; otherwise Picasso shows the
                // placeholder until the image loads.
                if (productData.getProductImageSmall() != null && !TextUtils.isEmpty(productData.getProductImageSmall())) {
                    Picasso.get()
                            .load(productData.getProductImageSmall())
                            .placeholder(R.drawable.ic_placeholder)
                            .into(imageProduct);
                } else {
                    imageProduct.setImageResource(R.drawable.ic_placeholder);
                }

                // Repeats the pay button check from bindViews with other hidden states: a
                // completed row keeps its space (INVISIBLE), and a zero fee collapses it (GONE).
                if (productAdapter.getItem(position).getPrimaryStatus().equalsIgnoreCase("Completed")) {
                    btnPayment.setVisibility(View.INVISIBLE);
                } else
                if (Double.parseDouble(productResponse.getProductListingFee()) > 0) {
                    btnPayment.setVisibility(View.VISIBLE);
                } else {
                    btnPayment.setVisibility(View.GONE);

                }
                txtProductTitle.setText(productData.getProductName());
                // Stock 5, for example, shows as "In Stock : 5"; the price goes through UIUtils
                // for decimal formatting.
                txtProductStock.setText(String.format("In Stock : %s", productData.getProductStock()));
                txtPrice.setText(UIUtils.formatStringToDecimalPlaces(productData.getProductPrice()));
                txtProductCategory.setText(productData.getCategoryName());

            }
        }
    }

    /**
     * Nothing happens when the listing fee is null or empty, so no intent is requested for a
     * missing fee.
     */
    private void stripeCheckout(ProductResponse selectedObject, int pos) {
        if (productResponse.getProductListingFee() != null && !productResponse.getProductListingFee().isEmpty()) {
            selectredProductResponse = selectedObject;
            selectredProductPosition = pos;
            getPaymentIntent(productResponse.getProductListingFee());
        }
    }

    /**
     * The server is asked for a payment intent for the given fee amount, with the current user's
     * id.
     */
    private void getPaymentIntent(String productPrice) {
        ProgressUtils.showProgressDialog("", "Fetching stripe payment data", requireActivity(), false);
        AppFactory.getProductManagerInstance().getStripeIntent(AppFactory.getUserManagerInstance().getUserId(requireActivity()), productPrice, new ResponseListener() {
            @Override
            public void onDataResponse(Object data) {
                ProgressUtils.dismissProgressDialog();
                if (!isAdded()) return;
                // The raw listener delivers an Object, which is cast to the intent response type.
                StripePaymentIntentResponse spi = (StripePaymentIntentResponse) data;
                // The customer id and ephemeral key let the sheet act for that customer.
                customerConfig = new PaymentSheet.CustomerConfiguration(spi.getCustomer(), spi.getEphemeralKey());
                paymentIntentClientSecret = spi.getPaymentIntent();
                // The client library is set up with the publishable key from this response before
                // the sheet is shown.
                PaymentConfiguration.init(requireActivity().getApplicationContext(), spi.getPublishableKey());
                // Without a client secret the sheet is not shown, and the dialog has already been
                // dismissed.
                if (paymentIntentClientSecret != null) {
                    presentPaymentSheet();
                }
            }

            @Override
            public void onErrorResponse(Error error) {
                ProgressUtils.dismissProgressDialog();
                showErrorMessage(error);
            }
        });
    }

    /**
     * Builds the sheet configuration with the merchant display name, the customer and delayed
     * payment methods allowed, then shows the sheet for the stored intent.
     */
    private void presentPaymentSheet() {
        final PaymentSheet.Configuration configuration = new PaymentSheet.Configuration.Builder("Sample Shop,")
                .customer(customerConfig)
                .allowsDelayedPaymentMethods(true)
                .build();
        paymentSheet.presentWithPaymentIntent(paymentIntentClientSecret, configuration);
    }

    /**
     * Only a Completed result records the payment with the server. Canceled and Failed are logged,
     * and the remembered product stays until the next checkout replaces it.
     */
    private void onPaymentSheetResult(final PaymentSheetResult paymentSheetResult) {
        if (paymentSheetResult instanceof PaymentSheetResult.Canceled) {
            Log.d(TAG, "Canceled");
        } else if (paymentSheetResult instanceof PaymentSheetResult.Failed) {
            Log.e(TAG, "Got error: ", ((PaymentSheetResult.Failed) paymentSheetResult).getError());
        } else if (paymentSheetResult instanceof PaymentSheetResult.Completed) {
            Log.d(TAG, "Stripe Transaction Completed");
            // The remembered product and position from stripeCheckout, and the intent's client
            // secret, go to the server call.
            doPayment(selectredProductResponse, paymentIntentClientSecret, selectredProductPosition);
        }
    }

    /**
     * The position refers to the adapter that was showing when the pay button was tapped.
     */
    private void doPayment(ProductResponse v, String transactionId, int position) {

        ProgressUtils.showProgressDialog("", "Payment processing.", requireActivity(), false);
        // The PaymentIntent client secret is sent as the transaction id for this product, with the
        // listing fee that the intent was made for.
        AppFactory.getProductManagerInstance().doProductListingFeePayment(transactionId, AppFactory.getUserManagerInstance().getUserId(requireActivity()), v.getProductId(), productResponse.getProductListingFee(), new ResponseListener<BaseResponse>() {

            @Override
            public void onDataResponse(BaseResponse data) {
                ProgressUtils.dismissProgressDialog();
                if (!isAdded()) return;
                // Marking the adapter item "COMPLETED" lets the case-insensitive check in the row
                // hide the pay button on redraw, without a refetch.
                productAdapter.getItem(position).setPrimaryStatus("COMPLETED");
                productAdapter.notifyDataSetChanged();
                ToastUtils.showShortToast(requireActivity(), "Payment successfull");
            }

            @Override
            public void onErrorResponse(Error error) {
                ProgressUtils.dismissProgressDialog();
                showErrorMessage(error);
            }
        });

    }


    /**
     * The position is the row's index in the current adapter, which may be showing a filtered
     * list.
     */
    private void removeProduct(ProductResponse product, int position) {
        ProgressUtils.showProgressDialog("", "Removing product...", requireActivity(), false);
        AppFactory.getProductManagerInstance().removeProduct(product.getProductId(), new ResponseListener<BaseResponse>() {

            @Override
            public void onDataResponse(BaseResponse data) {
                // The product itself is removed from baseProducts, and its index from the adapter's
                // list, which may be a search's filtered list.
                baseProducts.remove(product);
                // After a search with no results the list may be hidden, so a successful delete
                // shows the list and the search again.
                if (listProducts.getVisibility() != View.VISIBLE) {
                    listProducts.setVisibility(View.VISIBLE);
                    searchView.setVisibility(View.VISIBLE);
                }
                // The list and adapter are updated before the isAdded check, and only the toast
                // and the empty message are skipped once the fragment is detached.
                productAdapter.remove(position);
                productAdapter.notifyDataSetChanged();
                ProgressUtils.dismissProgressDialog();
                if (!isAdded()) return;
                ToastUtils.showShortToast(requireActivity(), "Product Deleted Successfully.");
                // Deleting the seller's last product (baseProducts, not a search's filtered list)
                // switches to the message view with "No products added."
                if (baseProducts.isEmpty()) {
                    Error e = new Error();
                    e.setError("No products added.");
                    showErrorMessage(e);
                }
            }

            @Override
            public void onErrorResponse(Error error) {
                ProgressUtils.dismissProgressDialog();
                showErrorMessage(error);
            }
        });
    }

    /**
     * Loads the full detail of the tapped product and stores it on the product manager before
     * opening the detail screen.
     */
    private void fetchProductDetail(ProductResponse response) {
        ProgressUtils.showProgressDialog("", "Loading...", requireActivity(), false);
        AppFactory.getProductManagerInstance().getProductDetail(response.getProductId(), AppFactory.getUserManagerInstance().getUserId(requireActivity()), new ResponseListener<ProductDetail>() {

            @Override
            public void onDataResponse(ProductDetail data) {
                ProgressUtils.dismissProgressDialog();
                if (!isAdded()) return;
                AppFactory.getProductManagerInstance().setProductDetail(data);
                Intent intent = new Intent(requireActivity(), ProductDetailActivity.class);
                requireActivity().startActivity(intent);
            }

            @Override
            public void onErrorResponse(Error error) {
                ProgressUtils.dismissProgressDialog();
                showErrorMessage(error);
            }
        });
    }

    /**
     * Failure path for the list fetch only. It replaces the list and search with the message card;
     * the other requests report through showErrorMessage.
     */
    private void onError(Error error) {
        swipeRefreshLayout.setRefreshing(false);
        searchView.setVisibility(View.GONE);
        listProducts.setVisibility(View.GONE);
        ProgressUtils.dismissProgressDialog();
        cardView.setVisibility(View.VISIBLE);
        txtMsg.setText(error.getError());
    }

    /**
     * Does nothing before the first successful fetch has created an adapter. Filtering then runs
     * off the main thread and ends in publishResults.
     */
    private void searchProducts(final String strSearch) {
        if (productAdapter != null) {
            productAdapter.getFilter().filter(strSearch);
        }
    }

    /**
     * Replaces the adapter rather than changing its data. The new adapter gets its own
     * ProductFilter, which still filters baseProducts.
     */
    private void alterAdapter(List<ProductResponse> filteredList) {
        listProducts.setVisibility(View.VISIBLE);
        cardView.setVisibility(View.GONE); //Helpful to manage possible remaining error:related view
        productAdapter = null;
        productAdapter = new ProductAdapter(requireActivity(), R.layout.list_card_products, filteredList);
        listProducts.setAdapter(productAdapter);
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Filters over baseProducts and rebuilds the adapter with each result.
     */
    private class ProductFilter extends ListFilter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            final FilterResults filterResults = new FilterResults();
            if (constraint == null || constraint.length() == 0) {
                // An empty query returns a copy of baseProducts, so the full list comes back.
                filterResults.values = new ArrayList<>(baseProducts);
                filterResults.count = baseProducts.size();
            } else {
                List<ProductResponse> productArrayList = new ArrayList<>();
                // Both sides are upper-cased for a case-insensitive substring match. For example,
                // "mug" becomes "MUG" and matches "Coffee Mug".
                String filterPattern = constraint.toString().toUpperCase();
                for (ProductResponse p : baseProducts) {
                    if (p.getProductName().toUpperCase().contains(filterPattern)) {
                        productArrayList.add(p);
                    }
                }
                filterResults.values = productArrayList;
                filterResults.count = productArrayList.size();
            }
            return filterResults;
        }

        /**
         * Runs on the main thread with the result of performFiltering.
         */
        @Override
        protected void publishResults(final CharSequence constraint, final FilterResults results) {
            if (results.count == 0) {
                // Zero results with a typed query show the "No search results found" card. Zero
                // results with an empty query mean baseProducts itself is empty.
                if (!TextUtils.isEmpty("" + searchView.getQuery())) {
                    listProducts.setVisibility(View.GONE);
                    cardView.setVisibility(View.VISIBLE);
                    txtMsg.setText("No search results found");
                } else {
                    // The adapter is rebuilt over baseProducts itself rather than a copy, so the
                    // search and list show again.
                    listProducts.setVisibility(View.VISIBLE);
                    cardView.setVisibility(View.GONE);
                    searchView.setVisibility(View.VISIBLE);
                    productAdapter = null;
                    productAdapter = new ProductAdapter(requireActivity(), R.layout.list_card_products, baseProducts);
                    listProducts.setAdapter(productAdapter);
                    productAdapter.notifyDataSetChanged();
                }
            } else {
                // performFiltering always puts a List of ProductResponse in values, so the
                // unchecked cast holds. alterAdapter also hides any earlier no-results card.
                @SuppressWarnings("unchecked")
                List<ProductResponse> filtered = (List<ProductResponse>) results.values;
                alterAdapter(filtered);
                productAdapter.notifyDataSetChanged();
            }
        }
    }
}
