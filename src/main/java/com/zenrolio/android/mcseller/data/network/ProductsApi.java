/*
 * Declares the product, category, order, refund, review and payment calls of the seller server as
 * a Retrofit interface; the adapter from ApiController joins each path to its end point. Every
 * method returns nothing and hands the raw Response to its Callback, whose body
 * DataParser.getPojofromResponse can turn into a model class. A fixed action_type sits in each
 * path, and the @Query arguments are appended after it in the URL.
 */
package com.zenrolio.android.mcseller.data.network;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface ProductsApi {

    @GET("/index.php?action_type=productlist")
    void getProducts(@Query(value = "seller_id") String artist_id, Callback<Response> callback);

    /**
     * A multipart request: each String goes as its own part under the name given, and the image
     * goes as a file part with its own MIME type.
     */
    @POST("/index.php?action_type=addProduct")
    @Multipart
    void addProduct(
            @Part(value = "pName") String product_name,
            @Part(value = "pCode") String product_code,
            @Part(value = "des") String description_arrays,
            @Part(value = "catId") String category_id,
            @Part(value = "section_id") String sections_id,
            @Part(value = "sellerId") String seller_id,
            @Part(value = "price") String price,
            @Part(value = "stock") String product_stocks,
            @Part(value = "shipWeight") String product_weight,
            @Part(value = "length") String product_length,
            @Part(value = "width") String product_width,
            @Part(value = "height") String product_height,
            @Part(value = "additionalPrice") String product_additional,
            @Part(value = "discount") String product_discount,
            @Part(value = "image") TypedFile file,
            Callback<Response> callback);


    @GET("/index.php?action_type=getLeafCategories")
    void getLeafCategories(@Query("category_id") String category_id, Callback<Response> callback);

    @GET("/index.php?action_type=deleteProduct")
    void removeProduct(@Query("product_id") String id, Callback<Response> callback);

    @GET("/index.php?action_type=getSectionOfCategory")
    void getSectionOfCategory(@Query("category_id") String id, Callback<Response> callback);

    @GET("/index.php?action_type=productdetail")
    void getproductDetail(@Query("seller_id") String seller_id, @Query("product_id") String product_id, Callback<Response> callback);


    /**
     * With encodeValue = false the product text is sent as given, without URL-encoding, so the
     * caller must pass text that is already form-encoded.
     */
    @POST("/index.php?action_type=updateproductdetail")
    @FormUrlEncoded
    void updateProduct(@Field(value = "product", encodeValue = false) String body, Callback<Response> callback);

    @GET("/index.php?action_type=orderlist")
    void getOrders(@Query("seller_id") String seller_id, Callback<Response> callback);

    /**
     * As in updateProduct, the refund text goes into the form without being encoded.
     */
    @POST("/index.php?action_type=changeRefundStatus")
    @FormUrlEncoded
    void changeRefundStatus(@Field(value = "refund", encodeValue = false) String body, Callback<Response> callback);


    /**
     * The order ids go out as a single query value named order_list.
     */
    @GET("/index.php?action_type=requestforpayment")
    void requestPayment(@Query("seller_id") String seller_id, @Query("order_list") String order_ID, Callback<Response> callback);


    @GET("/index.php?action_type=refundlist")
    void getRefundList(@Query("seller_id") String seller_id, Callback<Response> response);

    @GET("/index.php?action_type=reviewlist")
    void getReviewList(@Query("seller_id") String seller_id, Callback<Response> response);

    /**
     * Sends the same request as UserApi.filterRefundList.
     */
    @GET("/index.php?action_type=filterRefundlist")
    void filterRefundList(@Query("seller_id") String seller_id, @Query("refund_status") String refund_status, Callback<Response> response);


    /**
     * The amount and the user id travel in the URL query, not in a form or multipart body.
     */
    @POST("/stripes/cart-session.php")
    void getStripeIntent(
            @Query("amount") String total_amount,
            @Query("user_id") String user_id,
            Callback<Response> response);

    //        POST user_id, amount_paid, transaction_id, product_id
    @POST("/index.php?action_type=productListingFeePayment")
    @FormUrlEncoded
    void productListingFeePayment(
            @Field(value = "transaction_id") String transaction_id,
            @Field("user_id") String user_id,
            @Field("product_id") String product_id,
            @Field("amount_paid") String amount_paid,
            Callback<Response> response);

    /**
     * Takes no filter argument, so the whole category list is asked for.
     */
    @GET("/index.php?action_type=categoryList")
    void getCategories(Callback<Response> response);

}
