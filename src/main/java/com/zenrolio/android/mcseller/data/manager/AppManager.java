package com.zenrolio.android.mcseller.data.manager;

import com.zenrolio.android.mcseller.api.ResponseListener;
import com.zenrolio.android.mcseller.data.error.Error;
import com.zenrolio.android.mcseller.data.network.ApiController;
import com.zenrolio.android.mcseller.data.network.DataParser;
import java.io.IOException;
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
        // A failure with a server response is read as a body holding an Error JSON. Network
        // failures, and unexpected ones that have no response, get a fixed message instead.
        if (!retrofitError.isNetworkError() && retrofitError.getResponse() != null) {
            resolveResponseBody(retrofitError.getResponse().getBody(), responseListener);
        } else {
            Error error = new Error();
            error.setError("Oops! It seems the Network God's have left you.\nCheck Your Connection !");
            responseListener.onErrorResponse(error);
        }
    }

    /**
     * Reads the whole body, then hands the parsed Error to the listener; a body that holds none
     * still gives an Error. If the body can't be read, the exception is printed and the listener
     * gets an Error all the same. The stream is closed either way.
     */
    protected void resolveResponseBody(TypedInput typedInput, ResponseListener responseListener) {
        InputStream in = null;
        try {
            in = typedInput.in();
            String body = getDataParser().fromStream(in);
            responseListener.onErrorResponse(getDataParser().toError(body));
        } catch (Exception ex) {
            try {
                throw new ConversionException(ex);
            } catch (ConversionException e) {
                e.printStackTrace();
            }
            onError(responseListener, "Something went wrong on IO");
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
