package com.zenrolio.android.mcseller.data.manager;

import com.zenrolio.android.mcseller.api.ResponseListener;
import com.zenrolio.android.mcseller.data.error.Error;
import com.zenrolio.android.mcseller.data.network.ApiController;
import com.zenrolio.android.mcseller.data.network.DataParser;
import com.google.gson.Gson;

import java.io.InputStream;

import retrofit.RetrofitError;
import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

/**
 * Base for the managers: holds the API controller and parser, and turns failures into Error
 * callbacks on a ResponseListener.
 */
public abstract class AppManager {
    static AppManager appManager;
    ApiController apiController = new ApiController();
    DataParser dataParser = new DataParser();

    /**
     * Created on the first call, then reused.
     */
    public static AppManager getInstance() {
        if (appManager == null) {
            // An anonymous subclass is needed because the class is abstract. The overrides only
            // forward to the base methods.
            appManager = new AppManager() {
                public ApiController getApiController() {
                    return super.getApiController();
                }

                public void setApiController(ApiController aApiController) {
                    super.setApiController(aApiController);
                }


            };
        }
        return appManager;
    }

    protected AppManager() {
    }

    public DataParser getDataParser() {
        return this.dataParser;
    }

    public void setDataParser(DataParser dataParser) {
        this.dataParser = dataParser;
    }

    public ApiController getApiController() {
        return this.apiController;
    }

    public void setApiController(ApiController apiController) {
        this.apiController = apiController;
    }

    /**
     * Wraps a plain message in an Error and reports it through onErrorResponse.
     */
    protected void onError(ResponseListener responseListener, String errorString) {
        Error error = new Error();
        error.setError(errorString);
        responseListener.onErrorResponse(error);
    }

    protected void onRetrofitError(ResponseListener responseListener, RetrofitError retrofitError) {
        // Anything other than a network failure is read as a server body holding an Error JSON.
        // Network failures get a fixed message instead.
        if (!retrofitError.isNetworkError()) {
            resolveResponseBody(retrofitError.getResponse().getBody(), responseListener);
        } else {
            Error error = new Error();
            error.setError("Oops! It seems the Network God's have left you.\nCheck Your Connection !");
            responseListener.onErrorResponse(error);
        }
    }

    /**
     * Reads the whole body, closes the stream, then hands the parsed Error to the listener. If any
     * step throws, the listener gets no callback and the exception is only printed.
     */
    protected void resolveResponseBody(TypedInput typedInput, ResponseListener responseListener) {
        InputStream in = null;
        try {
            in = typedInput.in();
            String strData = getDataParser().fromStream(in);
            in.close();
            // Gson returns null for an empty body, so the listener can receive a null Error.
            responseListener.onErrorResponse((Error) new Gson().fromJson(strData, Error.class));
        } catch (Exception ex) {
            try {
                throw new ConversionException(ex);
            } catch (ConversionException e) {
                e.printStackTrace();
            }
        }
    }
}
