/*
 * Declares the account, message, order, profile and payment-list calls as a Retrofit interface for
 * the adapter built by ApiController. Each method returns nothing and passes the raw Response to
 * its Callback. Only login and changePassword are form posts; every other call here is a GET with
 * all its arguments in the URL query. Java parameters named artist_id mostly go out under the
 * query name seller_id.
 */
package com.zenrolio.android.mcseller.data.network;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface UserApi {

    //Method to output login from server; the password goes in the form body, not in the URL
    @FormUrlEncoded
    @POST("/index.php?action_type=login")
    void login(@Query(value = "username") String name, @Field(value = "password") String password, @Query(value = "device_id") String device_id, @Query(value = "device_type") String device_type, Callback<Response> callback);

    //Method to change password; both passwords go in the form body, not in the URL
    @FormUrlEncoded
    @POST("/index.php?action_type=changepassword")
    void changePassword(@Query(value = "artist_id") String user_id, @Field(value = "old_password") String old_password, @Field(value = "new_password") String new_password, Callback<Response> callback);

    /**
     * message_id picks the one message the request acts on.
     */
    @GET("/index.php?action_type=deleteMessage")
    void deleteMessage(@Query(value = "message_id") String message_id, Callback<Response> callback);

    /**
     * The email address travels in the URL query of a GET.
     */
    @GET("/index.php?action_type=forgotpassword")
    void forgotPassword(@Query(value = "email") String e_mail, Callback<Response> callback);

    @GET("/index.php?action_type=getUnreadCount")
    void getUnreadCount(@Query(value = "seller_id") String artist_id, Callback<Response> callback);

    @GET("/index.php?action_type=sellerProfile")
    void getSellerProfile(@Query(value = "seller_id") String user_id, Callback<Response> callback);

    @GET("/index.php?action_type=messagelist")
    void getMessages(@Query(value = "seller_id") String artist_id, Callback<Response> callback);

    @GET("/index.php?action_type=orderdetails")
    void getOrderDetails(@Query(value = "order_id") String order_id, @Query(value = "seller_id") String artist_id, Callback<Response> callback);


    /**
     * Every profile field, both email addresses included, goes into the URL query. Retrofit leaves
     * out any query argument passed as null.
     */
    @GET("/index.php?action_type=editSellerProfile")
    void editSellerProfile(@Query(value = "seller_id") String seller_id,@Query(value = "artist_name") String artist_name,@Query(value = "first_name") String first_name,@Query(value = "last_name") String last_name,@Query(value = "phone") String phone,@Query(value = "address1") String address1,@Query(value = "city") String city,@Query(value = "email") String email,@Query(value = "company") String company,@Query(value = "paypalemail") String paypalemail,@Query(value = "storename") String storename,
                           @Query(value = "state") String state,@Query(value = "country") String country,@Query(value = "zip") String zip, Callback<Response> callback);

    /**
     * status_id is the new status for the order that the two other ids pick.
     */
    @GET("/index.php?action_type=updateorderstatus")
    void updateOrder(@Query(value = "order_id") String order_id, @Query(value = "seller_id") String artist_id,@Query(value = "status_id") String status_id, Callback<Response> callback);

    /**
     * Sends the same request as ProductsApi.filterRefundList.
     */
    @GET("/index.php?action_type=filterRefundlist")
    void filterRefundList(@Query(value = "seller_id") String artist_id,@Query(value = "refund_status") String refund_status, Callback<Response> callback);

    /**
     * status narrows the seller's payment list to payments with that status.
     */
    @GET("/index.php?action_type=filterpaymentlist")
    void filterPaymentList(@Query(value = "seller_id") String artist_id,@Query(value = "status") String status, Callback<Response> callback);

    @GET("/index.php?action_type=subCategoryList")
    void getSubCategory(@Query(value = "category_id") String category_id, Callback<Response> callback);

    @GET("/index.php?action_type=paymentlist")
    void getpaymentList(@Query(value = "seller_id") String artist_id, Callback<Response> callback);

    /**
     * Differs from ProductsApi.requestPayment in its action_type, and takes only the seller id.
     */
    @GET("/index.php?action_type=requestforpaymentlist")
    void requestpaymentList(@Query(value = "seller_id") String artist_id, Callback<Response> callback);


}
