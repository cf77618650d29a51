/*
 * Keeps the seller's session state and wraps the seller-side server requests. Each request method
 * builds a UserApi from the shared rest adapter and parses the raw Retrofit response with the data
 * parser into a DTO that carries a status. When that status is 1 it passes the payload to the
 * caller's ResponseListener, and transport failures go to onRetrofitError. The artist id, Stripe
 * key, device id and a JSON-encoded unread count are saved in the private "user_preference"
 * SharedPreferences file. Login needs a set order: getGcmIdAndDoLogin stores the credentials, then
 * setGcmDeviceId uses them to call doLogin.
 */
package com.zenrolio.android.mcseller.data.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrolio.android.mcseller.api.ResponseListener;
import com.zenrolio.android.mcseller.data.dto.BaseResponse;
import com.zenrolio.android.mcseller.data.dto.CountResponse;
import com.zenrolio.android.mcseller.data.dto.Login;
import com.zenrolio.android.mcseller.data.dto.LoginResponse;
import com.zenrolio.android.mcseller.data.dto.Message;
import com.zenrolio.android.mcseller.data.dto.MessageResponse;
import com.zenrolio.android.mcseller.data.dto.OrderDetailResponse;
import com.zenrolio.android.mcseller.data.dto.Payment;
import com.zenrolio.android.mcseller.data.dto.PaymentResponse;
import com.zenrolio.android.mcseller.data.dto.ProductCount;
import com.zenrolio.android.mcseller.data.dto.Profile;
import com.zenrolio.android.mcseller.data.dto.ProfileRespnse;
import com.zenrolio.android.mcseller.data.dto.RefundListResponse;
import com.zenrolio.android.mcseller.data.dto.RequestPaymentResponse;
import com.zenrolio.android.mcseller.data.dto.SubCategory;
import com.zenrolio.android.mcseller.data.dto.SubCategoryResponse;
import com.zenrolio.android.mcseller.data.error.Error;
import com.zenrolio.android.mcseller.data.network.UserApi;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Extends AppManager for the API controller, the data parser and the onError and onRetrofitError
 * helpers that the request methods use.
 */
public class UserManager extends AppManager {
    /**
     * Name of the private preferences file that every store and read method here uses; the other
     * four constants are keys inside it.
     */
    public static final String USER_PREFERENCE = "user_preference";
    public static final String USER_INFO = "user_info";
    public static final String USER_COUNT = "user_count";
    public static final String STRIPE_KEY = "stripe_key";
    public static final String USER_DEV_ID = "user_dev_id";
    /**
     * Credentials held in memory from getGcmIdAndDoLogin (or the setters) until setGcmDeviceId
     * passes them to doLogin; no method in this class writes them to preferences.
     */
    String userName;
    String password;
    /**
     * Last token given to setGcmDeviceId; doLogin takes its token as a parameter and does not read
     * this field.
     */
    String gcmDeviceId;
    /**
     * Starts as an empty list, so getSubCategories returns a non-null list until a setter replaces
     * it; getSubCategory hands its result to the listener and does not fill this field.
     */
    ArrayList<SubCategory> subCategories=new ArrayList<>();
    /**
     * In-memory holders filled only through their setters; no request method in this class writes
     * profile, message or payment.
     */
    Profile profile;
    Message message;
    Payment payment;


    /**
     * Also set only by setOrderDetailResponse; getOrderDetails passes its parsed response to the
     * listener and leaves this field unchanged.
     */
    OrderDetailResponse orderDetailResponse;

    public ArrayList<SubCategory> getSubCategories() {
        return subCategories;
    }

    public void setSubCategories(ArrayList<SubCategory> subCategories) {
        this.subCategories = subCategories;
    }


    public OrderDetailResponse getOrderDetailResponse() {
        return orderDetailResponse;
    }

    public void setOrderDetailResponse(OrderDetailResponse orderDetailResponse) {
        this.orderDetailResponse = orderDetailResponse;
    }
    public Payment getPayment() {
        return payment;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }
    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public String getGcmDeviceId() {
        return gcmDeviceId;
    }

    /**
     * Storing the token also starts a login with the userName and password already held, so
     * getGcmIdAndDoLogin (or both setters) must run first, or doLogin is sent nulls. The result
     * reaches responseListener as described on doLogin.
     */
    public void setGcmDeviceId(String gcmDeviceId,ResponseListener responseListener) {
        this.gcmDeviceId = gcmDeviceId;
        doLogin(userName,password,gcmDeviceId,responseListener);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Only records the credentials; no token is fetched and no request is made here. The login
     * happens when setGcmDeviceId is called later.
     */
    public void getGcmIdAndDoLogin(String userName,String password){
        this.userName=userName;
        this.password=password;
    }

    /**
     * Saves only the artist id from the login result, under USER_INFO; commit writes to disk
     * synchronously before it returns.
     */
    public void storeUserInfo(LoginResponse loginResponse, Context context) {

        SharedPreferences.Editor editor = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE).edit();
        editor.putString(USER_INFO, loginResponse.getArtistId());
        editor.commit();
    }
    /**
     * Reads the artist id saved by storeUserInfo, or an empty string if no login has been stored
     * yet.
     */
    public String getUserId(Context context) {

        SharedPreferences preferences = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
     return    preferences.getString(USER_INFO, "");
    }

    /**
     * Saves the key unchanged under STRIPE_KEY in the same preferences file; geStipeKey reads it
     * back and returns an empty string when none was saved.
     */
    public void storeStipeKey(String key, Context context) {

        SharedPreferences.Editor editor = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE).edit();
        editor.putString(STRIPE_KEY, key );
        editor.commit();
    }
    public String geStipeKey(Context context) {

        SharedPreferences preferences = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        return    preferences.getString(STRIPE_KEY, "");
    }

    /**
     * The token is sent as the device token and the device type is always "Android". Only a parsed
     * status of 1 reaches onDataResponse, and what it receives is the nested LoginResponse rather
     * than the Login wrapper. Other statuses, parse errors and network failures reach
     * onErrorResponse.
     */
    public void doLogin(String userName, String password, String token, final ResponseListener responseListener) {

        String deviceType = "Android";

        // Each call creates a new UserApi proxy from the shared rest adapter. The
        // Callback<Response> gets the raw body, which is parsed below by the data parser rather
        // than by Retrofit; every request method in this class follows this pattern.
        getApiController().getRestAdapter().create(UserApi.class).login(userName, password, token, deviceType, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response, Login.class, new ResponseListener<Login>() {
                    @Override
                    public void onDataResponse(Login login) {
                        // Status 1 is the server's success flag. Any other status is a refused
                        // login.
                        if (login.getStatus() == 1)
                            responseListener.onDataResponse(login.getLoginResponse());
                        else
                            onError(responseListener, "Login failed");
                    }

                    @Override
                    public void onErrorResponse(Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                onRetrofitError(responseListener, error);
            }
        });


    }

    /**
     * On status 1 the listener receives only the server's data field, not the whole BaseResponse.
     * Any other status puts that same data field into a new Error, so the server's text is passed
     * on either way.
     */
    public void forgotPassword(String email,final ResponseListener responseListener){

        getApiController().getRestAdapter().create(UserApi.class).forgotPassword(email, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response, BaseResponse.class, new ResponseListener<BaseResponse>() {
                    @Override
                    public void onDataResponse(BaseResponse response) {
                        if (response.getStatus() == 1)
                            responseListener.onDataResponse(response.getData());
                        else {
                            Error error=new Error();
                            error.setError(response.getData());
                            responseListener.onErrorResponse(error);
                        }
                    }

                    @Override
                    public void onErrorResponse(Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                onRetrofitError(responseListener, error);
            }
        });
    }


    /**
     * Unlike forgotPassword, success passes the whole BaseResponse, so the caller reads its data
     * field itself; a status other than 1 wraps the data field in an Error the same way.
     */
    public void changePassword(String artistId,String currentPassword,String newPassword, final ResponseListener responseListener){

        getApiController().getRestAdapter().create(UserApi.class).changePassword(artistId,currentPassword,newPassword, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response, BaseResponse.class, new ResponseListener<BaseResponse>() {
                    @Override
                    public void onDataResponse(BaseResponse response) {
                        if (response.getStatus() == 1)
                            responseListener.onDataResponse(response);
                        else {
                            Error error=new Error();
                            error.setError(response.getData());
                            responseListener.onErrorResponse(error);
                        }
                    }

                    @Override
                    public void onErrorResponse(Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                onRetrofitError(responseListener, error);
            }
        });
    }

    /**
     * Only a parsed status of 1 calls the listener, and it passes just the nested Profile; the
     * profile field is not updated. A parsed response with any other status calls neither listener
     * method.
     */
    public void getSellerProfile(String userId ,final ResponseListener responseListener) {

        getApiController().getRestAdapter().create(UserApi.class).getSellerProfile(userId, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response, ProfileRespnse.class, new ResponseListener<ProfileRespnse>() {

                    @Override
                    public void onDataResponse(ProfileRespnse response) {
                        if (response.getStatus() == 1)
                            responseListener.onDataResponse(response.getProfile());

                    }

                    @Override
                    public void onErrorResponse(Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                onRetrofitError(responseListener, error);
            }
        });
    }

    /**
     * Sends each Profile field as a separate positional argument, so their order must match the
     * parameters of editSellerProfile. profile must be non-null, because its getters run before
     * any request is sent.
     */
    public void updateSellerProfile(String userId,Profile profile,final ResponseListener responseListener){

        getApiController().getRestAdapter().create(UserApi.class).editSellerProfile(userId,
                profile.getUserName(),
                profile.getFirstName(),
                profile.getLastName(),
                profile.getPhone(),
                profile.getAddress(),
                profile.getCity(),
                profile.getEmail(),
                profile.getCompany(),
                profile.getPayPalEmail(),
                profile.getStoreName(),
                profile.getState(),
                profile.getCountry(),
                profile.getZip()
                ,new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                // The listener receives the server's BaseResponse, whose data is its message.
                getDataParser().getPojofromResponse(response, BaseResponse.class, new ResponseListener<BaseResponse>() {

                    @Override
                    public void onDataResponse(BaseResponse response) {
                        // A refused update goes to the inherited onError with the server's data
                        // field as its message; success passes the full BaseResponse.
                        if (response.getStatus() == 1)
                            responseListener.onDataResponse(response);
                        else
                            onError(responseListener, response.getData());

                    }

                    @Override
                    public void onErrorResponse(Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                onRetrofitError(responseListener, error);
            }
        });

    }


    /**
     * Requests by mainCategoryId and passes the nested subcategory list on status 1; other
     * statuses call neither listener method.
     */
    public void getSubCategory(String userId ,String mainCategoryId,final ResponseListener responseListener) {

        getApiController().getRestAdapter().create(UserApi.class).getSubCategory(mainCategoryId, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response, SubCategoryResponse.class, new ResponseListener<SubCategoryResponse>() {
                    @Override
                    public void onDataResponse(SubCategoryResponse response) {
                        if (response.getStatus() == 1)
                            responseListener.onDataResponse(response.getSubCategories());

                    }

                    @Override
                    public void onErrorResponse(Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                onRetrofitError(responseListener, error);
            }
        });
    }

    /**
     * Passes only the nested message collection, and only on status 1. Parse errors go to
     * onErrorResponse and transport failures to onRetrofitError; other statuses call neither.
     */
    public void getMessages(String userId,final ResponseListener responseListener){
        getApiController().getRestAdapter().create(UserApi.class).getMessages(userId, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response, MessageResponse.class, new ResponseListener<MessageResponse>() {
                    @Override
                    public void onDataResponse(MessageResponse response) {
                        if (response.getStatus() == 1)
                            responseListener.onDataResponse(response.getMessages());

                    }
                    @Override
                    public void onErrorResponse(Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                onRetrofitError(responseListener, error);
            }
        });
    }

    /**
     * Same shape as updateOrderStatus: the full BaseResponse on status 1, otherwise onError with
     * the server's data field.
     */
    public void deleteMessage(String messageId,final ResponseListener responseListener){

        getApiController().getRestAdapter().create(UserApi.class).deleteMessage(messageId, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response, BaseResponse.class, new ResponseListener<BaseResponse>() {
                    @Override
                    public void onDataResponse(BaseResponse response) {
                        if (response.getStatus() == 1)
                            responseListener.onDataResponse(response);
                        else
                            onError(responseListener, response.getData());

                    }
                    @Override
                    public void onErrorResponse(Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                onRetrofitError(responseListener, error);
            }
        });


    }
    /**
     * Passes the nested payment list from PaymentResponse on status 1; filterPaymentList parses
     * the same DTO and differs only by also sending a status filter.
     */
    public void getpaymentList(String sellerId,final ResponseListener responseListener){
        getApiController().getRestAdapter().create(UserApi.class).getpaymentList(sellerId, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response, PaymentResponse.class, new ResponseListener<PaymentResponse>() {

                    @Override
                    public void onDataResponse(PaymentResponse response) {
                        if (response.getStatus() == 1)
                            responseListener.onDataResponse(response.getPaymentList());

                    }
                    @Override
                    public void onErrorResponse(Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                onRetrofitError(responseListener, error);
            }
        });
    }
    /**
     * The status string goes to the server unchanged as the filter. The listener receives only the
     * nested refund list, and only when status is 1.
     */
    public void filterRefundList(String sellerId,String status,final ResponseListener responseListener){

        getApiController().getRestAdapter().create(UserApi.class).filterRefundList(sellerId, status, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response, RefundListResponse.class, new ResponseListener<RefundListResponse>() {
                    @Override
                    public void onDataResponse(RefundListResponse response) {
                        if (response.getStatus() == 1)
                            responseListener.onDataResponse(response.getRefundList());

                    }

                    @Override
                    public void onErrorResponse(Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                onRetrofitError(responseListener, error);
            }
        });
    }

    /**
     * Same parsing as getpaymentList, with status sent unchanged as the server-side filter.
     */
    public void filterPaymentList(String sellerId, String status, final ResponseListener responseListener) {

        getApiController().getRestAdapter().create(UserApi.class).filterPaymentList(sellerId, status, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response, PaymentResponse.class, new ResponseListener<PaymentResponse>() {
                    @Override
                    public void onDataResponse(PaymentResponse response) {
                        if (response.getStatus() == 1)
                            responseListener.onDataResponse(response.getPaymentList());

                    }

                    @Override
                    public void onErrorResponse(Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                onRetrofitError(responseListener, error);
            }
        });
    }

    /**
     * Calls requestpaymentList and passes its nested request-payment list when status is 1.
     */
    public void getRequestPaymentList(String sellerId,final ResponseListener responseListener){

        getApiController().getRestAdapter().create(UserApi.class).requestpaymentList(sellerId, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response, RequestPaymentResponse.class, new ResponseListener<RequestPaymentResponse>() {
                    @Override
                    public void onDataResponse(RequestPaymentResponse response) {
                        if (response.getStatus() == 1)
                            responseListener.onDataResponse(response.getRequestpayments());

                    }

                    @Override
                    public void onErrorResponse(Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                onRetrofitError(responseListener, error);
            }
        });
    }

    /**
     * On status 1 the caller gets the whole OrderDetailResponse rather than a nested field; the
     * orderDetailResponse field stays as it was.
     */
    public void getOrderDetails(String orderId,String sellerId, final ResponseListener responseListener){
        getApiController().getRestAdapter().create(UserApi.class).getOrderDetails(orderId,sellerId, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response, OrderDetailResponse.class, new ResponseListener<OrderDetailResponse>() {
                    @Override
                    public void onDataResponse(OrderDetailResponse response) {
                        if (response.getStatus() == 1)
                            responseListener.onDataResponse(response);

                    }

                    @Override
                    public void onErrorResponse(Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                onRetrofitError(responseListener, error);
            }
        });
    }
    /**
     * orderStatus is sent as given. Success passes the full BaseResponse, and a refused update
     * goes to onError with the server's data text.
     */
    public void updateOrderStatus(String orderId,String sellerId, String orderStatus,final ResponseListener responseListener){
        getApiController().getRestAdapter().create(UserApi.class).updateOrder(orderId,sellerId,orderStatus, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response, BaseResponse.class, new ResponseListener<BaseResponse>() {
                    @Override
                    public void onDataResponse(BaseResponse response) {
                        if (response.getStatus() == 1)
                            responseListener.onDataResponse(response);
                        else
                            onError(responseListener, response.getData());

                    }

                    @Override
                    public void onErrorResponse(Error error) {
                        responseListener.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                onRetrofitError(responseListener, error);
            }
        });

    }

    /**
     * The listener is only called with a parsed status-1 CountResponse, passed whole; no other
     * outcome calls it. Saving the count is left to storeUnreadCount.
     */
    public void getUnreadCount(String sellerId , final ResponseListener responseListener) {
        getApiController().getRestAdapter().create(UserApi.class).getUnreadCount(sellerId, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                getDataParser().getPojofromResponse(response, CountResponse.class, new ResponseListener<CountResponse>() {
                    @Override
                    public void onDataResponse(CountResponse response) {
                        if (response.getStatus() == 1)
                            responseListener.onDataResponse(response);

                    }

                    @Override
                    public void onErrorResponse(Error error) {

                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * Turns the whole ProductCount into JSON with Gson and stores that string under USER_COUNT,
     * replacing any earlier value; getUserCount reverses this.
     */
    public void storeUnreadCount(ProductCount productCount, Context context) {
        Gson gson=new Gson();
        String json=gson.toJson(productCount);
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE).edit();
        editor.putString(USER_COUNT, json);
        editor.commit();
    }
    /**
     * Gson returns null for the empty default, so this returns null before any storeUnreadCount
     * call and callers must check for it. Fields missing from older stored JSON keep their Java
     * defaults after parsing.
     */
    public ProductCount getUserCount(Context context) {
        SharedPreferences preferences= context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
       String json= preferences.getString(USER_COUNT, "");
        Gson gson=new Gson();
        return    gson.fromJson(json,ProductCount.class);
    }

    /**
     * Returns the id saved by storeDevId, or an empty string if none. It is kept apart from the
     * in-memory gcmDeviceId, which setGcmDeviceId does not save.
     */
    public String getDevId(Context context) {

        SharedPreferences preferences = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        return    preferences.getString(USER_DEV_ID, "");
    }

    /**
     * Overwrites any earlier id under USER_DEV_ID with a synchronous commit.
     */
    public void storeDevId(String deviceId, Context context) {

        SharedPreferences.Editor editor = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE).edit();
        editor.putString(USER_DEV_ID, deviceId );
        editor.commit();
    }
}
