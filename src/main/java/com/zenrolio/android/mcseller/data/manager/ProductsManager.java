/*
 * Wraps the seller product, order, refund, review and payment endpoints of ProductsApi behind
 * listener-based calls, and holds screen-to-screen state such as the product draft being built,
 * the selected order ids and the current order, refund, review and product detail. Each request
 * method builds the API proxy from the inherited API controller and sends the request with a
 * Retrofit Callback. On success it hands the raw response to the inherited data parser with the
 * target DTO class, then forwards a filtered result to the caller's listener. Network failures go
 * to the inherited onRetrofitError together with the same listener. requestPayment and addProduct
 * read fields of this object, so that state must be filled before either is called.
 */
package com.zenrolio.android.mcseller.data.manager;

import android.content.Context;
import android.text.TextUtils;

import com.zenrolio.android.mcseller.api.ResponseListener;
import com.zenrolio.android.mcseller.data.dto.AddProduct;
import com.zenrolio.android.mcseller.data.dto.BaseResponse;
import com.zenrolio.android.mcseller.data.dto.Category;
import com.zenrolio.android.mcseller.data.dto.CategoryReponse;
import com.zenrolio.android.mcseller.data.dto.Order;
import com.zenrolio.android.mcseller.data.dto.OrderListResponse;
import com.zenrolio.android.mcseller.data.dto.ProductDetail;
import com.zenrolio.android.mcseller.data.dto.ProductDetailResponse;
import com.zenrolio.android.mcseller.data.dto.Products;
import com.zenrolio.android.mcseller.data.dto.Refund;
import com.zenrolio.android.mcseller.data.dto.RefundListResponse;
import com.zenrolio.android.mcseller.data.dto.Review;
import com.zenrolio.android.mcseller.data.dto.ReviewResponse;
import com.zenrolio.android.mcseller.data.dto.Section;
import com.zenrolio.android.mcseller.data.dto.SectionResponse;
import com.zenrolio.android.mcseller.data.dto.SubCategoryResponse;
import com.zenrolio.android.mcseller.data.error.Error;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.zenrolio.android.mcseller.data.model.StripePaymentIntentResponse;
import com.zenrolio.android.mcseller.data.network.ProductsApi;
import com.zenrolio.android.mcseller.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * One instance carries both the request methods and the mutable state shared between screens, so
 * callers that share an instance see each other's changes to the draft, the selection and the
 * current items.
 */
public class ProductsManager extends AppManager {
    /**
     * Draft of the product being created; callers fill it through getAddProduct, and addProduct
     * reads every field from it when the request is sent.
     */
    AddProduct addProduct = new AddProduct();
    /**
     * Order ids chosen by the seller, kept in insertion order; requestPayment sends them as one
     * comma-joined string.
     */
    List<String> orderList = new ArrayList<>();
    /**
     * Starts as an empty object rather than null, so getProductDetail returns a usable instance
     * before any setter call.
     */
    ProductDetail productDetail = new ProductDetail();
    /**
     * Starts empty; setCategories swaps in the caller's list rather than copying into this one.
     */
    List<Category> categories = new ArrayList<>();
    ArrayList<Section> sectionArrayList = new ArrayList<>();
    /**
     * These hold the item a screen is working on; all three stay null until their setter is
     * called.
     */
    Order order;
    Refund refund;
    Review review;
    /**
     * Null until setImageDetailUrl is called; nothing in this class reads it.
     */
    String imageDetailUrl;

    public String getImageDetailUrl() {
        return imageDetailUrl;
    }

    public void setImageDetailUrl(String imageDetailUrl) {
        this.imageDetailUrl = imageDetailUrl;
    }

    /**
     * Returns the live list, so changes made through it affect what requestPayment sends.
     */
    public List<String> getOrderList() {
        return orderList;
    }

    /**
     * No duplicate check: adding "12" twice stores it twice, and it is then sent twice.
     */
    public void addOrderId(String orderId) {
        orderList.add(orderId);
    }

    /**
     * ArrayList.remove(Object) drops only the first equal entry, so one id added twice needs two
     * removals before isOrderIdSelected returns false.
     */
    public void removeOrderId(String orderId) {
        orderList.remove(orderId);
    }

    /**
     * Compares with String.equals, so the id must match exactly, including case and whitespace.
     */
    public boolean isOrderIdSelected(String orderId) {
        return orderList.contains(orderId);
    }

    /**
     * Empties the selection in place; requestPayment does not clear it, so this is the only way to
     * reset it.
     */
    public void clearOrderList() {
        orderList.clear();
    }

    public Review getReview() {
        return review;
    }

    public void setReview(Review review) {
        this.review = review;
    }

    public Refund getRefund() {
        return refund;
    }

    public void setRefund(Refund refund) {
        this.refund = refund;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public ProductDetail getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(ProductDetail productDetail) {
        this.productDetail = productDetail;
    }

    /**
     * There is no setter, so the same draft object is returned on every call and keeps its values
     * after addProduct sends them.
     */
    public AddProduct getAddProduct() {
        return addProduct;
    }

    public List<Category> getCategories() {
        return categories;
    }

    /**
     * Stores the given reference, so later changes the caller makes to that list show through
     * getCategories.
     */
    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public ArrayList<Section> getsectionArrayList() {
        return sectionArrayList;
    }

    /**
     * Replaces the reference, so the list returned earlier by getsectionArrayList no longer
     * matches this field.
     */
    public void setsectionArrayList(ArrayList<Section> sectionArrayList) {
        this.sectionArrayList = sectionArrayList;
    }

    /**
     * The listener is raw, so onDataResponse receives the whole Products wrapper as an Object and
     * the caller must cast it.
     */
    public void getProducts(String sellerId, final ResponseListener responseListener) {
        // A new proxy is created from the shared rest adapter on each call; the request runs
        // asynchronously and this method returns at once.
        getApiController().getRestAdapter().create(ProductsApi.class).getProducts(sellerId, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response, Products.class, new ResponseListener<Products>() {
                    @Override
                    public void onDataResponse(final Products reponse) {
                        // Only status 1 reaches the caller's listener; any other status produces
                        // no callback on either method of the listener.
                        if (reponse.getStatus() == 1) {
                            responseListener.onDataResponse(reponse);
                        }
                    }

                    @Override
                    public void onErrorResponse(final Error error) {
                        // Parser failures are passed on unchanged, so the caller sees the same
                        // Error type for parse and server-side problems.
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(final RetrofitError error) {
                // Transport and HTTP errors are handed to the inherited onRetrofitError with the
                // caller's listener.
                onRetrofitError(responseListener, error);
            }
        });
    }

    /**
     * Unlike getProducts, a status other than 1 is reported to the caller as an error.
     */
    public void removeProduct(String productId, final ResponseListener responseListener) {
        getApiController().getRestAdapter().create(ProductsApi.class).removeProduct(productId, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response, BaseResponse.class, new ResponseListener<BaseResponse>() {
                    @Override
                    public void onDataResponse(final BaseResponse reponse) {
                        if (reponse.getStatus() == 1) {
                            responseListener.onDataResponse(reponse);
                        } else {
                            // The Error is built from the response's data field, so the caller's
                            // onErrorResponse gets that payload as its error text.
                            Error error = new Error();
                            error.setError(reponse.getData());
                            responseListener.onErrorResponse(error);
                        }
                    }

                    @Override
                    public void onErrorResponse(final Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(final RetrofitError error) {
                onRetrofitError(responseListener, error);
            }
        });
    }

    /**
     * On status 1 the caller receives the whole CategoryReponse object, not a list, and must
     * unwrap the categories itself.
     */
    public void getProductCategories(final ResponseListener responseListener) {
        getApiController().getRestAdapter().create(ProductsApi.class).getCategories(new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response, CategoryReponse.class, new ResponseListener<CategoryReponse>() {
                    @Override
                    public void onDataResponse(final CategoryReponse reponse) {
                        if (reponse.getStatus() == 1) {
                            responseListener.onDataResponse(reponse);
                        }
                    }

                    @Override
                    public void onErrorResponse(final Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(final RetrofitError error) {
                onRetrofitError(responseListener, error);
            }
        });
    }

    /**
     * The four ids are passed straight through in the same order ProductsApi takes them; on status
     * 1 the BaseResponse goes to onDataResponse, otherwise its data field is wrapped in an Error.
     */
    public void doProductListingFeePayment(String sellerId, String productId, String paymentId, String paymentMethod, final ResponseListener responseListener) {
        getApiController().getRestAdapter().create(ProductsApi.class).productListingFeePayment(sellerId, productId, paymentId, paymentMethod, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response, BaseResponse.class, new ResponseListener<BaseResponse>() {
                    @Override
                    public void onDataResponse(final BaseResponse reponse) {
                        if (reponse.getStatus() == 1) {
                            responseListener.onDataResponse(reponse);
                        } else {
                            Error error = new Error();
                            error.setError(reponse.getData());
                            responseListener.onErrorResponse(error);
                        }
                    }

                    @Override
                    public void onErrorResponse(final Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(final RetrofitError error) {
                onRetrofitError(responseListener, error);
            }
        });
    }
    /**
     * The API is called with user_id first and productId second, the reverse of this method's
     * parameter order.
     */
    public void getStripeIntent(String productId,String user_id,final ResponseListener responseListener) {
        getApiController().getRestAdapter().create(ProductsApi.class).getStripeIntent(user_id,productId, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response2, StripePaymentIntentResponse.class, new ResponseListener<StripePaymentIntentResponse>() {
                    @Override
                    public void onDataResponse(final StripePaymentIntentResponse reponse) {
                        // No status check is applied here, so the parsed
                        // StripePaymentIntentResponse is forwarded whatever status it carries.
                        responseListener.onDataResponse(reponse);
                    }

                    @Override
                    public void onErrorResponse(final Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(final RetrofitError error) {

            }
        });
    }

    /**
     * The caller receives reponse.getSubCategories(), the list itself, rather than the
     * SubCategoryResponse wrapper.
     */
    public void getLeafCategories(String categoryId, final ResponseListener responseListener) {
        getApiController().getRestAdapter().create(ProductsApi.class).getLeafCategories(categoryId, new Callback<Response>() {

            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response, SubCategoryResponse.class, new ResponseListener<SubCategoryResponse>() {
                    @Override
                    public void onDataResponse(final SubCategoryResponse reponse) {
                        if (reponse.getStatus() == 1) {
                            responseListener.onDataResponse(reponse.getSubCategories());
                        }
                    }

                    @Override
                    public void onErrorResponse(final Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(final RetrofitError error) {
                onRetrofitError(responseListener, error);
            }
        });
    }

    /**
     * The caller receives the value of getSection() from the wrapper; it is not stored in
     * sectionArrayList by this method.
     */
    public void getSectionOfCategory(String categoryId, final ResponseListener responseListener) {
        getApiController().getRestAdapter().create(ProductsApi.class).getSectionOfCategory(categoryId, new Callback<Response>() {

            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response, SectionResponse.class, new ResponseListener<SectionResponse>() {
                    @Override
                    public void onDataResponse(final SectionResponse reponse) {
                        if (reponse.getStatus() == 1) {
                            responseListener.onDataResponse(reponse.getSection());
                        }
                    }

                    @Override
                    public void onErrorResponse(final Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(final RetrofitError error) {
                onRetrofitError(responseListener, error);
            }
        });
    }

    /**
     * The context is used only to look up the seller id through the user manager; all product
     * fields come from the addProduct draft.
     */
    public void addProduct(Context context, final ResponseListener responseListener) {
        // Logs the draft values and the seller id before sending, which calls
        // findCategoryIdFromSubCategoryId and getUserId again.
        LogUtils.LOGI("LOG", "name " + addProduct.getProductName() + " code " + addProduct.getProductCode() + " catId " + addProduct.findCategoryIdFromSubCategoryId() + " seller " + AppFactory.getUserManagerInstance().getUserId(context) + "subcategory :" + addProduct.findCategoryIdFromSubCategoryId() + " sections: " + addProduct.getSectionIDs());

        // Fields are read from the draft at this moment, so edits made after the call starts are
        // not sent; the category argument is the value of findCategoryIdFromSubCategoryId, and the
        // image goes as getImgTypedFile.
        getApiController().getRestAdapter().create(ProductsApi.class).addProduct(addProduct.getProductName(), addProduct.getProductCode(), addProduct.getProductDesc(), addProduct.findCategoryIdFromSubCategoryId(), addProduct.getSectionIDs(), AppFactory.getUserManagerInstance().getUserId(context),
                addProduct.getPrice(), addProduct.getProductStock(), addProduct.getShipweight(), addProduct.getLength(), addProduct.getWidth(), addProduct.getHeight(), addProduct.getAdditionalprice(), addProduct.getDiscount(), addProduct.getImgTypedFile(), new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response, BaseResponse.class, new ResponseListener<BaseResponse>() {
                    @Override
                    public void onDataResponse(final BaseResponse reponse) {
                        // Status 1 passes the BaseResponse through; any other status is turned
                        // into an Error carrying the response's data field.
                        if (reponse.getStatus() == 1) {
                            responseListener.onDataResponse(reponse);
                        } else {
                            Error error = new Error();
                            error.setError(reponse.getData());
                            responseListener.onErrorResponse(error);
                        }
                    }

                    @Override
                    public void onErrorResponse(final Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(final RetrofitError error) {
                onRetrofitError(responseListener, error);
            }
        });
    }

    /**
     * The API receives productId first and userId second, the reverse of this method's parameter
     * order.
     */
    public void getProductDetail(String userId, String productId, final ResponseListener responseListener) {
        getApiController().getRestAdapter().create(ProductsApi.class).getproductDetail(productId, userId, new Callback<Response>() {

            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response, ProductDetailResponse.class, new ResponseListener<ProductDetailResponse>() {
                    @Override
                    public void onDataResponse(final ProductDetailResponse reponse) {
                        if (reponse.getStatus() == 1) {
                            // On status 1 only the ProductDetail inside the response is forwarded;
                            // the productDetail field is not updated here.
                            responseListener.onDataResponse(reponse.getProductDetail());
                        }
                    }

                    @Override
                    public void onErrorResponse(final Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(final RetrofitError error) {
                onRetrofitError(responseListener, error);
            }
        });
    }

    /**
     * The caller receives the list from getOrders() and has to cast it, because the listener is
     * raw.
     */
    public void getOrders(String userId, final ResponseListener responseListener) {
        getApiController().getRestAdapter().create(ProductsApi.class).getOrders(userId, new Callback<Response>() {

            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response, OrderListResponse.class, new ResponseListener<OrderListResponse>() {
                    @Override
                    public void onDataResponse(final OrderListResponse reponse) {
                        if (reponse.getStatus() == 1) {
                            responseListener.onDataResponse(reponse.getOrders());
                        }
                    }

                    @Override
                    public void onErrorResponse(final Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(final RetrofitError error) {
                onRetrofitError(responseListener, error);
            }
        });
    }

    /**
     * Forwards only the refund list from the wrapper, and only when status is 1.
     */
    public void getRefundList(String userId, final ResponseListener responseListener) {
        getApiController().getRestAdapter().create(ProductsApi.class).getRefundList(userId, new Callback<Response>() {

            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response, RefundListResponse.class, new ResponseListener<RefundListResponse>() {
                    @Override
                    public void onDataResponse(final RefundListResponse reponse) {
                        if (reponse.getStatus() == 1) {
                            responseListener.onDataResponse(reponse.getRefundList());
                        }
                    }

                    @Override
                    public void onErrorResponse(final Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(final RetrofitError error) {
                onRetrofitError(responseListener, error);
            }
        });
    }

    /**
     * Forwards only the review list from the wrapper, and only when status is 1.
     */
    public void getReviewList(String userId, final ResponseListener responseListener) {
        getApiController().getRestAdapter().create(ProductsApi.class).getReviewList(userId, new Callback<Response>() {

            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response, ReviewResponse.class, new ResponseListener<ReviewResponse>() {
                    @Override
                    public void onDataResponse(final ReviewResponse reponse) {
                        if (reponse.getStatus() == 1) {
                            responseListener.onDataResponse(reponse.getReviewList());
                        }
                    }

                    @Override
                    public void onErrorResponse(final Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(final RetrofitError error) {
                onRetrofitError(responseListener, error);
            }
        });
    }

    /**
     * Only the product id is sent; no draft or detail fields of this class are included in the
     * request.
     */
    public void updateProduct(String productId, final ResponseListener responseListener) {
        getApiController().getRestAdapter().create(ProductsApi.class).updateProduct(productId, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                // Writes a progress entry to the app log before parsing; the next one records the
                // parsed status.
                LogUtils.WriteLog("ProductsManager: success: 666: product update 3");
                getDataParser().getPojofromResponse(response, BaseResponse.class, new ResponseListener<BaseResponse>() {
                    @Override
                    public void onDataResponse(final BaseResponse reponse) {
                        LogUtils.WriteLog("ProductsManager: onDataResponse: 672: product update 4: " + reponse.getStatus());

                        // A status other than 1 is not reported to the listener, even though it is
                        // logged above.
                        if (reponse.getStatus() == 1) {
                            responseListener.onDataResponse(reponse);
                        }
                    }

                    @Override
                    public void onErrorResponse(final Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(final RetrofitError error) {
                onRetrofitError(responseListener, error);
            }
        });
    }

    /**
     * Joins the selected ids with commas and no spaces, e.g. ["12", "15"] becomes "12,15"; an
     * empty selection is sent as an empty string.
     */
    private String getStringFromArrayList() {
        return TextUtils.join(",", orderList);
    }

    /**
     * The id list is read when the request is built, not when the response arrives, and the
     * selection is left in place afterwards.
     */
    public void requestPayment(String userId, final ResponseListener responseListener) {
        getApiController().getRestAdapter().create(ProductsApi.class).requestPayment(userId, getStringFromArrayList(), new Callback<Response>() {

            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response, BaseResponse.class, new ResponseListener<BaseResponse>() {
                    @Override
                    public void onDataResponse(final BaseResponse reponse) {
                        // On status 1 the BaseResponse goes to the caller; other statuses produce
                        // no callback.
                        if (reponse.getStatus() == 1) {
                            responseListener.onDataResponse(reponse);
                        }
                    }

                    @Override
                    public void onErrorResponse(final Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(final RetrofitError error) {
                onRetrofitError(responseListener, error);
            }
        });
    }

    /**
     * Only the refund id is sent; on status 1 the caller gets the BaseResponse, and the refund
     * field of this class is left unchanged.
     */
    public void changeRefundStatus(String refundId, final ResponseListener responseListener) {
        getApiController().getRestAdapter().create(ProductsApi.class).changeRefundStatus(refundId, new Callback<Response>() {

            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response, BaseResponse.class, new ResponseListener<BaseResponse>() {
                    @Override
                    public void onDataResponse(final BaseResponse reponse) {
                        if (reponse.getStatus() == 1) {
                            responseListener.onDataResponse(reponse);
                        }
                    }

                    @Override
                    public void onErrorResponse(final Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(final RetrofitError error) {
                // Failures follow the same inherited onRetrofitError route as the other requests.
                onRetrofitError(responseListener, error);
            }
        });
    }


}
