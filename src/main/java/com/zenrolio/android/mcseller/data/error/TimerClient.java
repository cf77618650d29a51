/*
 * Retrofit UrlConnectionClient that opens each connection through the parent class, then sets
 * connect and read timeouts of 30 seconds before returning it. It also has a helper that drains a
 * stream into one string.
 */
package com.zenrolio.android.mcseller.data.error;

import com.zenrolio.android.mcseller.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import retrofit.client.Request;
import retrofit.client.UrlConnectionClient;

public class TimerClient extends UrlConnectionClient {
    /**
     * Milliseconds, as HttpURLConnection expects, so 30000 is 30 seconds.
     */
    public static final int CONNECTION_TIME_OUT = 30000;
    public static final int CONNECTION_READ_TIME_OUT = 30000;

    @Override
    protected HttpURLConnection openConnection(Request request) throws IOException {
        HttpURLConnection connection = null;
        try {
            connection = super.openConnection(request);
        } catch (IOException e) {
            // The same exception is rethrown, so the timeouts below are applied only to a
            // connection that opened.
            e.printStackTrace();
            // Retrofit reports it as a network error.
            throw e;
        }
        connection.setConnectTimeout(CONNECTION_TIME_OUT);
        connection.setReadTimeout(CONNECTION_READ_TIME_OUT);
        return connection;
    }

    private String getStringFromInputStream(InputStream is) {
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            br = new BufferedReader(new InputStreamReader(is));
            while ((line = br.readLine()) != null) {
                // Lines are joined with no separator, so "a\nb" becomes "ab"; a read error keeps
                // what was read so far.
                sb.append(line);
            }
        } catch (IOException e) {
            LogUtils.LOGI("EXC", "exception");
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }
}
