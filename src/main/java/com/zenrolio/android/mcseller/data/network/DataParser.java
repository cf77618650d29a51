package com.zenrolio.android.mcseller.data.network;

import com.zenrolio.android.mcseller.api.ResponseListener;
import com.zenrolio.android.mcseller.data.error.Error;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import retrofit.client.Response;

public class DataParser {

    Gson gson = new Gson();
    static DataParser dataParser;

    public DataParser getDataParserInstance() {
        if (dataParser == null) {
            dataParser = new DataParser();
        }
        return dataParser;
    }

    /**
     * This will parse the response and fill the pojo based upon our desired class
     *
     * @param response a response object
     * @param tClass   class that we desire to return
     * @param listener response listener that receives the pojo or the error
     * @param <T>      a class of type
     */
    public <T> void getPojofromResponse(Response response, Class<T> tClass, ResponseListener listener) {
        String bodyResult = "";
        try {
            bodyResult = fromStream(response.getBody().in());
            listener.onDataResponse(gson.fromJson(bodyResult, tClass));
        } catch (IOException e) {
            Error error = new Error();
            error.setError("Something went wrong on IO");
            listener.onErrorResponse(error);
        } catch (JsonSyntaxException e) {
            listener.onErrorResponse(toError(bodyResult));
        } catch (JsonParseException e) {
            listener.onErrorResponse(toError(bodyResult));
        } catch (Exception e) {
            Error error = new Error();
            error.setError("" + e.getMessage());
            listener.onErrorResponse(error);
        }

    }


    /**
     * Reads the server's failure answer into an Error. A body that is none (empty, plain text, an
     * error page) gives an Error of its own, so the listener always hears of the failure.
     */
    public Error toError(String body) {
        Error error = null;
        try {
            error = gson.fromJson(body, Error.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        if (error == null) {
            error = new Error();
            error.setError("Unexpected answer from the server");
        }
        return error;
    }

    public String fromStream(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder out = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            out.append(line);
            out.append("\r\n");
        }
        return out.toString();
    }


}
