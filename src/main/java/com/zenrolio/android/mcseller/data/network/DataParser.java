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
            listener.onErrorResponse(gson.fromJson(bodyResult, Error.class));
        } catch (JsonParseException e) {
            listener.onErrorResponse(gson.fromJson(bodyResult, Error.class));
        } catch (Exception e) {
            Error error = new Error();
            error.setError("" + e.getMessage());
            listener.onErrorResponse(error);
        }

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
